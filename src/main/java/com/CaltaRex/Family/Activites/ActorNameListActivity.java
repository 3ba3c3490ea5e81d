/*
 * Shows a sectioned, searchable list of actor names read from a local cache under the category
 * "Profile_Actor". If a flag in ThemeHelper says a full download has finished and the cache is not
 * empty, the cache is shown straight away. Otherwise request 11 replaces the cache with the first
 * page and shows it, and a chain of request-22 pages, each starting at offset loadedCount, appends
 * to the cache and refills the adapter. An empty page sets the flag. Tapping a name opens
 * ActorProfileActivity for it, and the search bar filters the adapter in place of the header bar.
 */
package com.CaltaRex.Family.Activites;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.network.ActorProfileTask;
import app.network.ActorProfileTask.ActorProfileListener;

import app.core.data.database.DialogueDatabase;

import com.CaltaRex.Family.Adapter.NameSectionAdapter;
import com.CaltaRex.Family.Application.BaseActivity;
import com.CaltaRex.Family.Application.MyApplication;
import com.CaltaRex.Family.CustomClass.ThemeHelper;
import com.CaltaRex.Family.MoedlClass.Option;
import com.CaltaRex.Family.MoedlClass.SelectedItem;
import com.CaltaRex.Family.R;
import com.CaltaRex.Family.UtilClass.AppConstant;
import com.CaltaRex.Family.UtilClass.AppUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import lb.library.PinnedHeaderListView;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActorNameListActivity extends BaseActivity implements ActorProfileListener {

    @BindView(R.id.pin_listview) PinnedHeaderListView listView;
    @BindView(R.id.ll_main) LinearLayout ll_main;
    @BindView(R.id.ll_search) LinearLayout ll_search;
    @BindView(R.id.iv_search_back) ImageView iv_search_back;
    @BindView(R.id.tv_header_name) TextView tv_header;
    @BindView(R.id.swipe_refresh_hint) SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.et_search) EditText et_search;
    @BindView(R.id.linearlayout) LinearLayout linearlayout;

    private AdView adView;

    MyApplication app;
    Context context;
    AppUtils networkHelper;
    /**
     * The single source of the displayed names. Downloads write to it, and showActors and page
     * handling read it back.
     */
    DialogueDatabase cacheDatabase;
    ArrayList<Option> actors;
    ProgressDialog progressDialog;
    JSONArray actorArray;
    JSONObject actorJson;
    InputMethodManager inputMethodManager;
    View focusedView;
    LayoutInflater layoutInflater;
    NameSectionAdapter adapter;
    ActorProfileTask actorTask;
    /**
     * Names stored since the last reset, sent as the offset of the next page. On the cache path it
     * stays 0.
     */
    int loadedCount=0;

    @OnClick(R.id.iv_back_home)
    public void SetBack() {
        onBackPressed();
    }

    /**
     * Clearing the text also reruns the filter with an empty query, which brings back the section
     * headers.
     */
    @OnClick(R.id.iv_search_back)
    public void SetSearchBack() {
        hideKeyboard();
        ll_main.setVisibility(View.VISIBLE);
        ll_search.setVisibility(View.GONE);
        et_search.setText("");
    }

    @OnClick(R.id.iv_search)
    public void setSearch(){
        ll_main.setVisibility(View.GONE);
        ll_search.setVisibility(View.VISIBLE);
        showKeyboard();
        et_search.requestFocus();
    }

    @OnClick(R.id.iv_search_back)
    public void setSearchBack(){
        ll_main.setVisibility(View.VISIBLE);
        ll_search.setVisibility(View.GONE);
        hideKeyboard();
    }

    @OnClick(R.id.iv_search_canclce)
    public void setSearchCancel(){
        // matches("") holds only for empty text. With text present, the first tap clears it and a
        // second tap closes the search.
        if(et_search.getText().toString().matches(""))
            SetSearchBack();
        else
            et_search.setText("");
    }

    private void initViews(){
        app = (MyApplication) getApplication();
        context=this;
        networkHelper = new AppUtils(this);
        cacheDatabase = new DialogueDatabase(this);
        tv_header.setText(getResources().getString(R.string.actor_profile_header));
        iv_search_back.setImageResource(R.drawable.vac_back);
        iv_search_back.setPadding(10,10,10,10);
        progressDialog =new ProgressDialog(this, R.style.MyTheme);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(true);
        // Shown before loadActors chooses a path. The cache path, the offline path and every
        // response or error dismiss it.
        progressDialog.show();

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Offline, the refresh only stops its indicator and the list keeps the cached
                // names.
                if(networkHelper.isNetworkConnected()) {
                    // A chain still running is cancelled, so only this download fills the cache.
                    if(actorTask!=null)
                        actorTask.cancel(false);
                    loadedCount=0;
                    // Cleared until an empty page sets it again, so a download cut short is not
                    // later taken for a complete cache.
                    ThemeHelper.setActorListLoaded(ActorNameListActivity.this,false);
                    actorTask=new ActorProfileTask(AppConstant.GetAppPackage(context),
                            app.getIpAddress(),AppConstant.allProfileActor,
                            Integer.toString(loadedCount),11,ActorNameListActivity.this);
                    actorTask.execute();
                }else{
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    private void loadActors(){
        // Use the cached names when the full list was already downloaded
        if(ThemeHelper.isActorListLoaded(this) && cacheDatabase.getNamesByCategory("Profile_Actor").size()>0) {
            progressDialog.dismiss();
            showActors();
        }else if(networkHelper.isNetworkConnected()){
            // Request 11 fetches the first page. loadedCount is 0 here, because this path runs
            // only from onCreate.
            actorTask=new ActorProfileTask(AppConstant.GetAppPackage(context),
                    app.getIpAddress(),AppConstant.allProfileActor,Integer.toString(loadedCount),
                    11,this);
            actorTask.execute();
        }else{
            progressDialog.dismiss();
            networkHelper.showSnackbar(linearlayout,getResources().getString(R.string.no_internet));
        }
    }

    /**
     * Builds a new adapter over the whole cached list each time, with colours for the current
     * night mode.
     */
    private void showActors(){
        actors=cacheDatabase.getNamesByCategory("Profile_Actor");
        layoutInflater = LayoutInflater.from(this);
        adapter=new NameSectionAdapter(this,actors, layoutInflater);
        int color_text =0,bg_color=0;
        if(ThemeHelper.getNightMode(this)==0) {
            color_text=R.color.text_color_black;
            // bg_color must be a colour resource id, because it is passed to
            // ContextCompat.getColor below.
            bg_color=DialoguesByActorActivity.getThemeResourceId(this, android.R.attr.colorBackground);
        }else{
            color_text=R.color.night_white;
            bg_color=R.color.night_background;
        }

        adapter.setTextColor(ContextCompat.getColor(this, color_text));

        int header_bg_color = ContextCompat.getColor(this, bg_color);
        adapter.setHeaderBackgroundColor(header_bg_color);

        View pinnedHeaderView = layoutInflater.inflate(R.layout.pinned_header_listview_side_header, listView, false);
        listView.setPinnedHeaderView(pinnedHeaderView);

        listView.setAdapter(adapter);
        // The adapter receives scroll events itself, alongside being the data source.
        listView.setOnScrollListener(adapter);
        listView.setEnableHeaderTransparencyChanges(false);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> listView, final View v, final int pos, long id) {
                Intent intent=new Intent(ActorNameListActivity.this, ActorProfileActivity.class);
                // The label of the tapped item becomes the "Actor_name" extra the profile screen
                // receives.
                intent.putExtra("Actor_name",adapter.getItemAt(pos).getLabel());
                startActivity(intent);
            }
        });

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The query is lowercased and trimmed, so "  Tom " filters with "tom".
                String filterText=s.toString().toLowerCase().trim();
                adapter.getFilter().filter(filterText);
                // Section headers and fast scroll are shown only while the search text is empty.
                adapter.setHeaderViewVisible(TextUtils.isEmpty(s));
                listView.setFastScrollEnabled(s.length() == 0);
                listView.setFastScrollAlwaysVisible(s.length() == 0);
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_actor_name_list);
        ButterKnife.bind(this);
        // The banner ad loads with a default request before the list is set up.
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        initViews();
        loadActors();
    }

    @Override
    public void onError(String response, int requestType,SelectedItem selectedItem) {
        swipeRefreshLayout.setRefreshing(false);
        progressDialog.dismiss();
        networkHelper.sendErrorReport(app.getIpAddress(),response,"OnErrorThrow",selectedItem);
    }

    @Override
    public void onResponse(String response, int requestType,SelectedItem selectedItem) {
        swipeRefreshLayout.setRefreshing(false);
        progressDialog.dismiss();
        if (requestType == 11) {
            try {
                // An exact "[]\n" reply to the first request returns without clearing the cache or
                // showing the list.
                if (response.equals("[]\n")) {
                    return;
                }
                actorArray = new JSONArray(response);
                // The cache is cleared only after the reply has parsed as a JSON array, so a
                // malformed reply leaves the old names in place.
                cacheDatabase.deleteByCategory("Profile_Actor");
                for (int i = 0; i < actorArray.length(); i++) {
                    actorJson = actorArray.getJSONObject(i);
                    if (actorJson == null)
                        continue;
                    // Html.fromHtml decodes entities, so "&amp;" is stored as "&". optString
                    // stores an empty name when "ActorName" is missing.
                    cacheDatabase.insertName(Html.fromHtml(actorJson.optString("ActorName")).toString(),"Profile_Actor");
                    loadedCount++;
                }
                showActors();
                // Starts the page chain at the count just stored. For example, 50 names on the
                // first page make the next request ask from "50".
                if (networkHelper.isNetworkConnected()) {
                    actorTask = new ActorProfileTask(AppConstant.GetAppPackage(context),
                            app.getIpAddress(), AppConstant.allProfileActor, Integer.toString(loadedCount),
                            22,ActorNameListActivity.this);
                    actorTask.execute();
                }
            } catch (Exception e) {
                e.printStackTrace();
                networkHelper.sendErrorReport(app.getIpAddress(),e.toString(),"OnResultCome",selectedItem);
            }
        }
        // Each request 22 page triggers the next one. The chain stops on an empty page, an error,
        // an exception, lost connectivity, a refresh or the screen closing.
        if (requestType == 22) {
            // adapter is always set here, because request 22 is sent only after showActors has run
            // for request 11.
            try {
                // An empty page means every name has been downloaded
                if (response.equals("[]\n")) {
                    // Marks the cache as complete, so later launches show it without downloading.
                    ThemeHelper.setActorListLoaded(ActorNameListActivity.this,true);
                    return;
                }

                actorArray = new JSONArray(response);
                for (int i = 0; i < actorArray.length(); i++) {
                    actorJson = actorArray.getJSONObject(i);
                    if (actorJson == null)
                        continue;
                    cacheDatabase.insertName(Html.fromHtml(actorJson.optString("ActorName")).toString(),"Profile_Actor");
                    loadedCount++;
                }
                // Only the first visible row is restored, not its pixel offset. The adapter, with its
                // colours and scroll listening, is refilled from the whole cache.
                int index = listView.getFirstVisiblePosition();
                actors=cacheDatabase.getNamesByCategory("Profile_Actor");
                adapter.setItems(actors);
                listView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                listView.setSelection(index);
                // Offline, the chain stops with the flag still false.
                if (networkHelper.isNetworkConnected()) {
                    actorTask = new ActorProfileTask(AppConstant.GetAppPackage(context),
                            app.getIpAddress(), AppConstant.allProfileActor, Integer.toString(loadedCount),
                            22,ActorNameListActivity.this);
                    actorTask.execute();
                }
            } catch (Exception e) {
                e.printStackTrace();
                networkHelper.sendErrorReport(app.getIpAddress(),e.toString(),"OnResultCome",selectedItem);
            }
        }

    }

    @Override
    protected void onDestroy() {
        // The dialog closes with the screen, and a download still running no longer calls back.
        progressDialog.dismiss();
        if(actorTask!=null)
            actorTask.cancel(false);
        super.onDestroy();
    }

    /**
     * Acts only when some view has focus, and uses that view's window token.
     */
    public void hideKeyboard(){
        focusedView = getCurrentFocus();
        if (focusedView != null) {
            inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
        }
    }

    public void showKeyboard(){
        focusedView = getCurrentFocus();
        if (focusedView != null) {
            inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // toggleSoftInput with SHOW_FORCED opens the keyboard even if no text field has
            // accepted input yet.
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    @Override
    public void onBackPressed() {
        // While the search bar is open, back closes it and clears the query instead of leaving the
        // screen.
        if(ll_main.getVisibility()==View.VISIBLE)
            super.onBackPressed();

        else {
            ll_main.setVisibility(View.VISIBLE);
            ll_search.setVisibility(View.GONE);
            et_search.setText("");
        }
    }
}
