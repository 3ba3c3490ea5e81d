/*
 * Shows a scrollable, indexed list of singers backed by the local singer table and filled from the
 * server in pages. A start uses the table when a saved fetched-all flag is set and rows exist;
 * otherwise a first-page request replaces the table and rebuilds the list. Reaching the last row
 * while scrolling sends a next-page request whose rows are appended to both the table and the
 * adapter's list, until an empty reply sets the saved flag. The loading field keeps scroll paging
 * to one request at a time, and page carries the row offset sent with each request.
 */
package com.CaltaRex.Family.Fragment.Profile;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.network.SingerProfileTask;

import app.base.common.listener.ProfileClickListener;
import app.core.data.database.DialogueDatabase;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.CaltaRex.Family.Activites.SingerProfileActivity;
import com.CaltaRex.Family.Adapter.RecyclerAdapter.ProfileListAdapter;
import com.CaltaRex.Family.Application.MyApplication;
import com.CaltaRex.Family.CustomClass.ThemeHelper;
import com.CaltaRex.Family.MoedlClass.SelectedItem;
import com.CaltaRex.Family.MoedlClass.SingerModel;
import com.CaltaRex.Family.R;
import com.CaltaRex.Family.UtilClass.AppConstant;
import com.CaltaRex.Family.UtilClass.PinHeader.IndexLayoutManager;
import com.CaltaRex.Family.UtilClass.AppUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lists singers from the local singer table. SingerProfileTask reports back through onSuccess3 and
 * onFailure2, tagged 33 for a first-page request or 44 for a next-page request.
 */
public class SingerNameListFragment extends Fragment implements SingerProfileTask.SingerProfileListener, ProfileClickListener
{
    /**
     * Inflated once and reused, so a later onCreateView skips binding and loading.
     */
    View rootView;
    public static String category = "Singer";
    JSONArray jsonItems;
    JSONObject currentItem;
    ProgressDialog progressDialog;
    Context context;
    /**
     * While true the scroll listener requests nothing. It is set before each request, cleared by a
     * successful reply, and left true after a failure or an empty reply.
     */
    boolean loading= false;
    /**
     * Offset in rows, not pages: each stored singer adds one, so after a first page of 30 rows the
     * next request sends 30.
     */
    int page = 0;
    ProfileListAdapter adapter;
    /**
     * Same list the adapter shows; next-page rows are appended here before the adapter is
     * refreshed.
     */
    ArrayList<SingerModel> singers;
    /**
     * The last next-page request. A refresh cancels it, so its reply cannot land on the new rows.
     */
    SingerProfileTask loadMoreTask;

    MyApplication app;
    DialogueDatabase dbHelper;
    AppUtils connectionHelper;

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.frameLayout_name_list_fragment)
    FrameLayout frameLayout;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.index_layout)
    IndexLayoutManager indexLayoutManager;

    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;

    @BindView(R.id.ll_no_internet)
    LinearLayout ll_no_internet;

    private void initViews()
    {
        app = (MyApplication) getActivity().getApplication();
        context= getActivity();

        connectionHelper = new AppUtils(getActivity());
        dbHelper = new DialogueDatabase(getActivity());

        // Shown straight away; loadData dismisses it when it answers from the table or finds no
        // network, otherwise a reply callback does.
        progressDialog = new ProgressDialog(getActivity(), R.style.MyTheme);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(true);
        progressDialog.show();

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh()
            {
                if(connectionHelper.isNetworkConnected())
                {
                    // Refresh drops the pending next page and restarts at offset 0; the first-page
                    // reply then clears the table and rebuilds the list.
                    if (loadMoreTask != null) loadMoreTask.cancel(true);
                    page = 0;
                    loading=true;

                    SingerProfileTask task = new SingerProfileTask(AppConstant.GetAppPackage(context),app.getIpAddress(),AppConstant.allProfileSinger,Integer.toString(page),33,SingerNameListFragment.this);
                    task.execute();
                }
                else
                {
                    // Offline: the spinner stops and the shown rows stay.
                    swipeRefreshLayout.setRefreshing(false);
                }

            }
        });
    }

    /**
     * initViews must run before loadData, which uses the dialog and helpers it creates.
     */
    private void setup()
    {
        initViews();
        loadData();
    }

    private void loadData()
    {
        ll_no_internet.setVisibility(View.GONE);
        swipeRefreshLayout.setVisibility(View.VISIBLE);

        // Both conditions are needed: with the flag set but an empty table, the start still goes
        // to the network.
        if(ThemeHelper.isSingerProfilesLoaded(getActivity()) && dbHelper.getAllSingers().size()>0)
        {
            progressDialog.dismiss();
            // Paging continues after the cached rows, e.g. 60 stored singers make the next request
            // send 60.
            page = dbHelper.getAllSingers().size();
            setupList();
        }
        else
        {
            if(connectionHelper.isNetworkConnected())
            {
                progressDialog.show();
                SingerProfileTask task = new SingerProfileTask(AppConstant.GetAppPackage(context),app.getIpAddress(),AppConstant.allProfileSinger,Integer.toString(page),33,this);
                task.execute();
                loading=true;
            }
            else
            {
                // No network and nothing usable cached: the list is replaced by the no-internet
                // panel, whose retry button runs this method again.
                progressDialog.dismiss();
                ll_no_internet.setVisibility(View.VISIBLE);
                swipeRefreshLayout.setVisibility(View.GONE);

                connectionHelper.showSnackbar(frameLayout, getResources().getString(R.string.no_internet));
            }
        }
    }

    /**
     * Only the scroll listener calls this, so setupList has already filled singers before a tag-44
     * reply appends to it.
     */
    private void loadMore()
    {
        if(connectionHelper.isNetworkConnected())
        {
            loading=true;
            SingerProfileTask task = new SingerProfileTask(AppConstant.GetAppPackage(context),app.getIpAddress(),AppConstant.allProfileSinger,Integer.toString(page),44,this);
            task.execute();
            loadMoreTask = task;
        }
        else
        {
            // Clearing loading lets a later scroll event try again.
            loading=false;
        }
    }


    /**
     * Rebuilds the list from the whole table with a new adapter and scroll listener, replacing
     * earlier ones; it runs after a cached start and after each first-page reply.
     */
    private void setupList()
    {
        singers = dbHelper.getAllSingers();
        LinearLayoutManager layoutManager =  new LinearLayoutManager(getActivity());

        recyclerView.setLayoutManager(layoutManager);

        adapter = new ProfileListAdapter(getActivity(),singers);
        recyclerView.setAdapter(adapter);
        adapter.listener = this;

        indexLayoutManager.attachToRecyclerView(recyclerView);

        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy)
            {
                super.onScrolled(recyclerView, dx, dy);

                int totalItemCount = layoutManager.getItemCount();
                int lastVisibleItemPosition =  layoutManager.findLastVisibleItemPosition();

                // True once the last row is on screen: 30 rows with last visible position 29 gives
                // 30 <= 30. loading is set before the call so further scroll events send nothing.
                if(!loading && totalItemCount <= lastVisibleItemPosition + 1)
                {
                    loading=true;
                    loadMore();
                }
            }
        });
    }


    public static SingerNameListFragment newInstance() {

        return new SingerNameListFragment();
    }

    /**
     * Retry after a failed first page: a tag-33 request with the current offset, not reset to 0;
     * success replaces the table.
     */
    @OnClick(R.id.btn_retry)
    public void SetRetry()
    {
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        ll_no_internet.setVisibility(View.GONE);
        ll_no_data.setVisibility(View.GONE);
        if(connectionHelper.isNetworkConnected())
        {
            progressDialog.show();
            SingerProfileTask task = new SingerProfileTask(AppConstant.GetAppPackage(context),app.getIpAddress(),AppConstant.allProfileSinger,Integer.toString(page),33,this);
            task.execute();
            loading=true;
        }
        else
        {
            ll_no_internet.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.btn_retry_internet)
    public void SetRetryInternet()
    {
        // Repeats the whole start-up choice between the table and the network.
        loadData();
    }

    @Override
    public void openProfile(String singerName)
    {
        Intent intent = new Intent(getContext(), SingerProfileActivity.class);
        intent.putExtra("Singer_name",singerName);
        startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        if (rootView == null)
        {
            rootView = inflater.inflate(R.layout.fragment_name_list, container, false);
            // Views are bound before setup, which uses them.
            ButterKnife.bind(this, rootView);

            setup();
        }

        return  rootView;
    }

    @Override
    public void onFailure2(String errorMsg,  int msgFrom, SelectedItem selectedCategory)
    {
        swipeRefreshLayout.setRefreshing(false);
        progressDialog.dismiss();
        // Only a first-page failure hides the list behind the no-data panel; after a next-page
        // failure the shown rows remain.
        if(msgFrom == 33)
        {
            ll_no_data.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
        }
        // Paging stays blocked after any failure until a later success clears it.
        loading= true;
        connectionHelper.sendErrorReport(app.getIpAddress(),errorMsg,"OnErrorThrow",selectedCategory);
    }

    @Override
    public void onSuccess3(String response, int msgFrom, SelectedItem selectedCategory)
    {
        swipeRefreshLayout.setRefreshing(false);
        progressDialog.dismiss();
        ll_no_data.setVisibility(View.GONE);
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        // Cleared before the tag checks, so a successful reply re-enables paging unless an empty
        // reply sets it again.
        loading= false;

        // 33: first page from the server, replaces the cached singers
        if(msgFrom == 33)
        {
            try {

                // Compared as exact text, trailing newline included; anything else, even [] alone,
                // is parsed. An empty first page blocks paging and keeps the table and list as
                // they were.
                if (response.equals("[]\n")) {
                    loading = true;
                } else {
                    jsonItems = new JSONArray(response);
                    // Deleting only after the array parses means a malformed reply leaves the old
                    // rows in place.
                    dbHelper.deleteAllSingers();
                    for (int i = 0; i < jsonItems.length(); i++) {

                        currentItem = jsonItems.getJSONObject(i);
                        if (currentItem != null) {
                            SingerModel singerModel = new SingerModel();
                            singerModel.name = Html.fromHtml(currentItem.optString("SingerName")).toString();
                            singerModel.dateOfBirth = currentItem.optString("DateOfBirth");
                            singerModel.id = currentItem.optInt("SingerID");

                            dbHelper.insertSinger(singerModel);
                            // Adds this reply's row count to the offset; a refresh from 0 that
                            // stores 30 rows leaves 30.
                            page++;
                        }
                    }

                    setupList();
                }

            } catch (Exception e) {
                e.printStackTrace();

                // Any parse or storage error hides the list behind the no-data panel and reports
                // it.
                ll_no_data.setVisibility(View.VISIBLE);
                swipeRefreshLayout.setVisibility(View.GONE);
                connectionHelper.sendErrorReport(app.getIpAddress(), e.toString(), "OnSingerProfileResultCome -> Constant.LOAD_FROM_SERVER_SINGER", selectedCategory);

            }
        }

        // 44: next page while scrolling
        if(msgFrom == 44)
        {
            try {

                if (response.equals("[]\n")) {
                    // An empty next page means every singer is stored: the flag lets later starts
                    // skip the request, and loading stays true so scrolling stops asking.
                    ThemeHelper.setSingerProfilesLoaded(getActivity(),true);
                    loading = true;
                } else {
                    jsonItems = new JSONArray(response);
                    for (int i = 0; i < jsonItems.length(); i++) {

                        currentItem = jsonItems.getJSONObject(i);
                        if (currentItem != null) {
                            SingerModel singerModel = new SingerModel();
                            singerModel.name = Html.fromHtml(currentItem.optString("SingerName")).toString();
                            singerModel.dateOfBirth = currentItem.optString("DateOfBirth");
                            singerModel.id = currentItem.optInt("SingerID");

                            dbHelper.insertSinger(singerModel);
                            // Stored and appended to the shown list, so new rows appear without a
                            // new adapter.
                            singers.add(singerModel);
                            page++;
                        }
                    }
                    adapter.refreshItems();
                }

            } catch (Exception e) {
                e.printStackTrace();
                // A failed next page keeps the rows; loading was cleared above, so the next scroll
                // tries again.
                connectionHelper.sendErrorReport(app.getIpAddress(), e.toString(), "OnSingerProfileResultCome -> Constant.LOAD_MORE_DATA_SINGER", selectedCategory);
            }
        }
    }

}
