/*
 * Shows a scrollable, indexed list of actors that is read from the local actor table and filled
 * from the server in pages. On first display it uses the table when a saved flag says every page
 * was fetched and rows exist. Otherwise it requests a first page, which replaces the table and
 * rebuilds the list. Scrolling to the last row requests the next page, whose rows are appended to
 * both the table and the adapter's list; an empty next page sets the saved flag. The loading field
 * gates paging, and page holds the running row offset sent with each ActorProfileTask request.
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

import app.network.ActorProfileTask;

import app.base.common.listener.ProfileClickListener;
import app.core.data.database.DialogueDatabase;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.CaltaRex.Family.Activites.ActorProfileActivity;
import com.CaltaRex.Family.Adapter.RecyclerAdapter.ActorListAdapter;
import com.CaltaRex.Family.Application.MyApplication;
import com.CaltaRex.Family.CustomClass.ThemeHelper;
import com.CaltaRex.Family.MoedlClass.ActorModel;
import com.CaltaRex.Family.MoedlClass.SelectedItem;
import com.CaltaRex.Family.R;
import com.CaltaRex.Family.UtilClass.AppConstant;
import com.CaltaRex.Family.UtilClass.PinHeader.IndexLayoutManager;
import com.CaltaRex.Family.UtilClass.AppUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActorNameListFragment extends Fragment implements ActorProfileTask.ActorProfileListener, ProfileClickListener
{
    /**
     * Inflated once and kept, so a later onCreateView returns the same view without binding or
     * loading again.
     */
    View rootView;
    public static String category = "Actor";

    JSONArray jsonItems;
    JSONObject currentItem;
    ProgressDialog progressDialog;
    Context context;
    /**
     * Gates scroll paging: while true the scroll listener sends nothing. It is set before each
     * request, cleared by a successful reply, and left true after an error or an empty reply.
     */
    boolean loading= false;
    /**
     * Offset counted in rows, not pages: it grows by one per stored actor, so after a first page
     * of 20 rows the next request sends 20.
     */
    int page = 0;
    ActorListAdapter adapter;
    /**
     * Same list the adapter shows; next-page replies append here and then ask the adapter to
     * refresh.
     */
    ArrayList<ActorModel> actors;
    /**
     * The last next-page request. A refresh cancels it, so its reply cannot land on the new rows.
     */
    ActorProfileTask loadMoreTask;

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

        // Shown at once; loadData dismisses it when it answers from the table or finds no network,
        // otherwise a reply callback does.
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
                    // Refresh restarts from offset 0 with a first-page request, whose reply clears
                    // the table and rebuilds the list; the swipe spinner serves as the progress
                    // sign here.
                    if (loadMoreTask != null) loadMoreTask.cancel(true);
                    page = 0;
                    loading=true;

                    ActorProfileTask task = new ActorProfileTask(AppConstant.GetAppPackage(context),app.getIpAddress(),AppConstant.allProfileActor,Integer.toString(page), 11,ActorNameListFragment.this);
                    task.execute();
                }
                else
                {
                    // Offline: only stops the spinner, and the current rows stay.
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });

    }

    /**
     * initViews must run first, since loadData uses the helpers and the dialog it creates.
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

        // The table is used only when the fetched-all flag is set and rows exist; an empty table
        // falls through to the network even with the flag set.
        if(ThemeHelper.isActorProfilesLoaded(getActivity()) && dbHelper.getAllActors().size()>0)
        {
            progressDialog.dismiss();
            // Paging resumes after the stored rows, e.g. 45 cached actors make the next request
            // send 45.
            page = dbHelper.getAllActors().size();
            setupList();
        }
        else
            {
            if(connectionHelper.isNetworkConnected())
            {
                progressDialog.show();
                ActorProfileTask task = new ActorProfileTask(AppConstant.GetAppPackage(context),app.getIpAddress(),AppConstant.allProfileActor,Integer.toString(page), 11,this);
                task.execute();
                loading=true;
            }
            else
            {
                // Offline with nothing usable cached: the list is swapped for the no-internet
                // panel, whose retry button runs this method again.
                progressDialog.dismiss();
                ll_no_internet.setVisibility(View.VISIBLE);
                swipeRefreshLayout.setVisibility(View.GONE);

                connectionHelper.showSnackbar(frameLayout, getResources().getString(R.string.no_internet));
            }
        }
    }

    /**
     * Reached only from the scroll listener, so setupList has already run and actors is non-null
     * when the tag-22 reply appends to it.
     */
    private void loadMore()
    {
        if(connectionHelper.isNetworkConnected())
        {
            loading=true;
            ActorProfileTask task = new ActorProfileTask(AppConstant.GetAppPackage(context),app.getIpAddress(),AppConstant.allProfileActor,Integer.toString(page), 22,this);
            task.execute();
            loadMoreTask = task;
            loading=true;
        }
        else
        {
           // Clearing loading lets the next scroll event try again.
           loading=false;
        }
    }


    /**
     * Reloads every row from the table and builds a fresh adapter and scroll listener, replacing
     * earlier ones; it runs after a cached start and after each first-page reply.
     */
    private void setupList()
    {
        actors = dbHelper.getAllActors();
        LinearLayoutManager layoutManager =  new LinearLayoutManager(getActivity());

        recyclerView.setLayoutManager(layoutManager);

        adapter = new ActorListAdapter(getActivity(),actors);
        recyclerView.setAdapter(adapter);
        adapter.listener = ActorNameListFragment.this;

        indexLayoutManager.attachToRecyclerView(recyclerView);

        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy)
            {
                super.onScrolled(recyclerView, dx, dy);

                int totalItemCount = layoutManager.getItemCount();
                int lastVisibleItemPosition =  layoutManager.findLastVisibleItemPosition();

                // Fires once the last row is visible: with 20 rows and last visible position 19,
                // 20 <= 20 holds. Setting loading first stops further scroll events from sending
                // duplicate requests.
                if(!loading && totalItemCount <= lastVisibleItemPosition + 1)
                {
                    loading=true;
                    loadMore();
                }
            }
        });
    }


    public static ActorNameListFragment newInstance() {

        return new ActorNameListFragment();
    }

    /**
     * Retries after a first-page failure with a tag-11 request that keeps the current offset
     * instead of resetting it to 0; a success replaces the table.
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
            ActorProfileTask task = new ActorProfileTask(AppConstant.GetAppPackage(context),app.getIpAddress(),AppConstant.allProfileActor,Integer.toString(page), 11,this);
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
        // Runs the full start-up choice again, between the table and the network.
        loadData();
    }

    @Override
    public void openProfile(String actorName)
    {
        Intent intent = new Intent(getContext(), ActorProfileActivity.class);
        intent.putExtra("Actor_name",actorName);
        startActivity(intent);
    }




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        if (rootView == null)
        {
            rootView = inflater.inflate(R.layout.fragment_name_list, container, false);
            // Fields are bound before setup, which needs them.
            ButterKnife.bind(this, rootView);

            setup();
        }

        return  rootView;
    }

    @Override
    public void onError(String errorMsg, int msgFrom, SelectedItem selectedCategory)
    {
        swipeRefreshLayout.setRefreshing(false);
        progressDialog.dismiss();
        // Paging stays blocked after any failure until a later successful reply clears the flag.
        loading= true;

        // Only a first-page failure swaps the list for the no-data panel; a next-page failure
        // keeps the rows already shown.
        if(msgFrom == 11)
        {
            ll_no_data.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
        }

        connectionHelper.sendErrorReport(app.getIpAddress(),errorMsg,"OnErrorThrow",selectedCategory);
    }

    @Override
    public void onResponse(String response, int msgFrom, SelectedItem selectedItem)
    {
        swipeRefreshLayout.setRefreshing(false);
        ll_no_data.setVisibility(View.GONE);
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        progressDialog.dismiss();
        // Cleared before the tag checks, so a successful reply re-enables paging unless an empty
        // reply sets it again below.
        loading= false;
        // 11: first page from the server, replaces the cached actors
        if(msgFrom == 11)
        {
            try {

                // Exact match on the reply text, trailing newline included; any other text, even
                // [] without it, goes to the parser. An empty first page blocks paging and leaves
                // the table and list as they were.
                if (response.equals("[]\n")) {
                    loading = true;
                } else {
                    jsonItems = new JSONArray(response);
                    // The table is cleared only after the reply parses as an array, so a malformed
                    // reply keeps the old rows.
                    dbHelper.deleteAllActors();
                    for (int i = 0; i < jsonItems.length(); i++) {

                        currentItem = jsonItems.getJSONObject(i);
                        if (currentItem != null) {
                            ActorModel actor = new ActorModel();
                            actor.name = Html.fromHtml(currentItem.optString("ActorName")).toString();
                            actor.dateOfBirth = currentItem.optString("DateOfBirth");
                            actor.id = currentItem.optInt("ActorID");

                            dbHelper.insertActor(actor);
                            // Adds this reply's row count to the offset; after a refresh from 0
                            // and 20 rows it is 20.
                            page++;
                        }
                    }

                    setupList();
                }

            } catch (Exception e) {
                e.printStackTrace();

                // A parse or storage error swaps the list for the no-data panel and reports it.
                ll_no_data.setVisibility(View.VISIBLE);
                swipeRefreshLayout.setVisibility(View.GONE);
                connectionHelper.sendErrorReport(app.getIpAddress(), e.toString(), "OnActorProfileResultCome -> Constant.LOAD_FROM_SERVER_ACTOR", selectedItem);

            }
        }

        // 22: next page while scrolling
        if(msgFrom == 22)
        {
            try {

                if (response.equals("[]\n")) {
                    // An empty next page means every row is stored: the saved flag lets later
                    // starts use the table without a request, and loading stays true so scrolling
                    // stops asking.
                    ThemeHelper.setActorProfilesLoaded(getActivity(),true);
                    loading = true;
                } else {
                    jsonItems = new JSONArray(response);
                    for (int i = 0; i < jsonItems.length(); i++) {

                        currentItem = jsonItems.getJSONObject(i);
                        if(currentItem!=null)
                        {
                            ActorModel actor = new ActorModel();
                            actor.name = Html.fromHtml(currentItem.optString("ActorName")).toString();
                            actor.dateOfBirth = currentItem.optString("DateOfBirth");
                            actor.id = currentItem.optInt("ActorID");

                            dbHelper.insertActor(actor);
                            // Added to both the table and the adapter's list, so the new rows
                            // appear without rebuilding the adapter.
                            actors.add(actor);
                            page++;
                        }
                    }
                    adapter.refreshItems();
                }

            } catch (Exception e) {
                e.printStackTrace();
                // A failed next page keeps the list; loading was already cleared above, so the
                // next scroll tries again.
                connectionHelper.sendErrorReport(app.getIpAddress(), e.toString(), "OnActorProfileResultCome -> Constant.LOAD_MORE_DATA_ACTOR", selectedItem);
            }
        }

    }
}
