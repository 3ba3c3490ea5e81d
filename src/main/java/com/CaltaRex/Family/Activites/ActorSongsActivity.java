/*
 * Shows the songs of one actor as a list that loads more rows as the user scrolls. onCreate loads
 * the banner ad, binds the views, prepares helpers and the spinner dialog, then installs
 * swipe-to-refresh and starts the first request. Each SongSearchTask asks for pageLimit songs
 * starting at the shared offset and reports back through onSuccess or onFailure. The offset counts
 * songs received so far. The isLoading flag keeps the scroll listener from starting a second
 * next-page request while one is pending or after the server has run out of records.
 */
package com.CaltaRex.Family.Activites;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.network.SongSearchTask;

import app.core.data.database.DialogueDatabase;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.CaltaRex.Family.Adapter.SongListAdapter;
import com.CaltaRex.Family.Application.BaseActivity;
import com.CaltaRex.Family.Application.MyApplication;
import com.CaltaRex.Family.MoedlClass.Song;
import com.CaltaRex.Family.MoedlClass.SelectedItem;
import com.CaltaRex.Family.R;
import com.CaltaRex.Family.UtilClass.AppConstant;
import com.CaltaRex.Family.UtilClass.AppUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lists the songs of the actor named by the "Actor_name" intent extra, loaded page by page through
 * SongSearchTask. Request type 1 loads the first page and type 2 appends the next one.
 */
public class ActorSongsActivity extends BaseActivity implements SongSearchTask.SearchListener {
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.lv_movie_list)
    ListView listview;
    @BindView(R.id.tv_header_name)
    TextView tv_header_name;
    @BindView(R.id.linearlayout)
    LinearLayout linearLayout;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    /**
     * The three placeholder panels are for no connection, an empty result ("No Record Found") and
     * a failed or unparsable first page; whichever one is shown, the swipe layout is hidden.
     */
    @BindView(R.id.ll_no_internet)
    LinearLayout ll_no_internet;
    @BindView(R.id.ll_no_record)
    LinearLayout ll_no_record;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    private AdView adView;
    AppUtils appUtils;
    MyApplication app;
    Context context;
    /**
     * Footer row shown while a next page loads; inflated once in initViews and added to the list
     * at most once.
     */
    View loadingView;
    String actorName="";
    /**
     * True while a next-page request is pending, and left true after the server answers "No Record
     * Found", so onScroll starts no request until a first page succeeds again and resets it.
     */
    boolean isLoading = false;
    /**
     * Number of songs parsed so far, sent as the start of the next request. For example, with a
     * page size of 20 and two pages received it is 40, so the third request starts at 40.
     */
    int offset =0;
    LayoutInflater inflater;
    /**
     * Scratch fields reused by every parse in onSuccess.
     */
    JSONObject songObject;
    JSONArray songsArray;
    /**
     * List the adapter displays: replaced by each first page and appended to by each next page.
     */
    ArrayList<Song> songs;
    SongListAdapter songAdapter;
    ProgressDialog progressDialog;
    /**
     * Most recent request, kept so a swipe refresh can cancel it.
     */
    SongSearchTask searchTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_actor_songs);
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // Binding must happen before initViews, which writes to tv_header_name and iv_search.
        ButterKnife.bind(this);
        initViews();
        setupRefreshListener();
    }
    private void initViews()
    {
        app=(MyApplication)getApplication();
        context=this;
        appUtils=new AppUtils(context);
        new DialogueDatabase(context);
        actorName= getIntent().getStringExtra("Actor_name");
        // The header is the actor name followed by the song-list string resource.
        tv_header_name.setText(actorName+getResources().getString(R.string.s_song_list));
        iv_search.setVisibility(View.GONE);
        inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent because it is attached later as the list footer.
        loadingView = inflater.inflate(R.layout.listview_loading_layout, null);
        progressDialog = new ProgressDialog(this, R.style.MyTheme);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(false);
        // The user can dismiss the spinner with back; this does not stop the request, which still
        // calls back.
        progressDialog.setCancelable(true);
    }
    private void setupRefreshListener() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe refresh restarts counting, so the first-page request asks from offset 0. A
                // page still pending for the old list is cancelled.
                if(searchTask!=null)
                    searchTask.cancel(false);
                offset=0;
                loadFirstPage();
            }
        });
        // Initial load at creation, with offset still 0.
        loadFirstPage();
    }

    private void loadFirstPage() {
        // Panels are reset first so a retry after an error starts from a clean screen.
        ll_no_internet.setVisibility(View.GONE);
        ll_no_data.setVisibility(View.GONE);
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        if(appUtils.isNetworkConnected()) {
            progressDialog.show();
            // Arguments are app package, device IP, actor name, query type, page size, start
            // offset and request type 1. It uses the current offset; only the swipe refresh sets
            // it to 0 first.
            searchTask=new SongSearchTask(AppConstant.GetAppPackage(context),app.getIpAddress(),actorName,AppConstant.songByActorName,Integer.toString(AppConstant.pageLimit),Integer.toString(offset),1);
            // The listener is set before execute so the callbacks reach this activity.
            searchTask.listener=this;
            searchTask.execute();
        }
        else
        {
            ll_no_internet.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
            // Stops the swipe spinner, since no request will finish to stop it.
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    private void setupAdapter()
    {

        // With an empty first page no adapter or scroll listener is installed, so no next page is
        // requested.
        if(songs.size()>0)
        {
            songAdapter=new SongListAdapter(songs,this);
            listview.setAdapter(songAdapter);
            // setupAdapter runs after every first page, refreshes included, so the count check
            // keeps the footer from being added twice.
            if(listview.getFooterViewsCount()<=0)
                listview.addFooterView(loadingView);
            listview.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {

                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    // Load the next page once the end of the list is visible
                    if(firstVisibleItem+visibleItemCount == totalItemCount)
                    {
                        if(!isLoading)
                        {
                            loadNextPage();
                        }
                    }
                }

            });
        }
    }
    /**
     * Both retry buttons reload the first page.
     */
    @OnClick({R.id.btn_retry_internet,R.id.btn_retry})
    public void SetRetry()
    {
        loadFirstPage();
    }
    @Override
    public void onFailure(String errorMsg, int requestType, SelectedItem selectedItem) {
        // Loading state is cleared for either request type. Only a failed first page swaps the
        // list for the no-data panel; after a failed next page the list stays and isLoading is
        // false, so scrolling to the end tries again.
        loadingView.setVisibility(View.GONE);
        isLoading=false;
        progressDialog.dismiss();
        if(requestType==1) {
            ll_no_data.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
        }
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onSuccess(String response, int requestType, SelectedItem selectedItem) {
        // The list is shown up front; the no-record branch below hides it again.
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        ll_no_internet.setVisibility(View.GONE);
        ll_no_record.setVisibility(View.GONE);
        try
        {
            loadingView.setVisibility(View.GONE);
            isLoading=false;
            progressDialog.dismiss();
            swipeRefreshLayout.setRefreshing(false);
            // request type 1 loads the first page, 2 appends the next page
            if(requestType==1) {
                // The server answers an empty result with the plain text "No Record Found" rather
                // than JSON, so this check comes before parsing. Any other non-JSON text makes new
                // JSONArray throw, which ends in the catch block.
                if(!response.contains("No Record Found")) {
                    songsArray = new JSONArray(response);
                    // A new list drops the previous songs; offset is not reset here.
                    songs=new ArrayList<>();
                    for (int i = 0; i < songsArray.length(); i++) {
                        songObject = songsArray.getJSONObject(i);
                        if (songObject != null) {
                            Song song = new Song();
                            // opt getters return 0 or an empty string for a missing key, so an
                            // incomplete record still yields a song instead of throwing.
                            song.songId = songObject.optInt("SongId");
                            song.movieId = songObject.optInt("MovieId");
                            // Html.fromHtml turns entities and tags in the text fields into plain
                            // text.
                            song.songName = Html.fromHtml(songObject.optString("SongName")).toString();
                            song.lyrics = songObject.optString("Lyrics");
                            song.artist = Html.fromHtml(songObject.optString("Artist")).toString();
                            song.releaseDate = songObject.optString("ReleaseDate");
                            song.modifiedDate = songObject.optString("ModifiedDate");
                            song.updateSongDate = songObject.optString("UpdateSongDate");
                            // lastModified is filled from the same "ModifiedDate" key as
                            // modifiedDate.
                            song.lastModified = songObject.optString("ModifiedDate");
                            song.actors = Html.fromHtml(songObject.optString("Actors_Actresses")).toString();
                            song.movieName = Html.fromHtml(songObject.optString("MovieName")).toString();
                            song.language = songObject.optString("Language");
                            song.music = songObject.optString("Music");
                            songs.add(song);
                            // The offset grows by one per parsed song, not per page.
                            offset = offset + 1;
                        }
                    }
                    setupAdapter();
                }
                else {
                    ll_no_record.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setVisibility(View.GONE);
                    loadingView.setVisibility(View.GONE);
                    // An empty first page sets isLoading so that no next page is requested.
                    isLoading = true;
                    return;
                }
            }
            else if(requestType==2) {
                // End of data: the footer is hidden and isLoading stays true, so no more pages are
                // requested for this list.
                if(response.contains("No Record Found")) {
                    loadingView.setVisibility(View.GONE);
                    isLoading = true;
                    return;
                }
                // New songs are appended to the same list object the current adapter holds.
                songsArray = new JSONArray(response);
                for (int i = 0; i < songsArray.length(); i++) {
                    songObject = songsArray.getJSONObject(i);
                    if (songObject != null) {
                        Song song = new Song();
                        song.songId = songObject.optInt("SongId");
                        song.movieId = songObject.optInt("MovieId");
                        song.songName = Html.fromHtml(songObject.optString("SongName")).toString();
                        song.lyrics = songObject.optString("Lyrics");
                        song.artist = Html.fromHtml(songObject.optString("Artist")).toString();
                        song.releaseDate = songObject.optString("ReleaseDate");
                        song.modifiedDate = songObject.optString("ModifiedDate");
                        song.updateSongDate = songObject.optString("UpdateSongDate");
                        song.lastModified = songObject.optString("ModifiedDate");
                        song.actors = Html.fromHtml(songObject.optString("Actors_Actresses")).toString();
                        song.movieName = Html.fromHtml(songObject.optString("MovieName")).toString();
                        song.language = songObject.optString("Language");
                        song.music = songObject.optString("Music");
                        songs.add(song);
                        offset = offset + 1;
                    }
                }
                // Keep the current scroll position while refreshing the list
                int index = listview.getFirstVisiblePosition();
                View view = listview.getChildAt(0);
                int top = (view == null) ? 0 : view.getTop();
                // setAdapter scrolls back to the top, so the first visible row and its pixel
                // offset are read beforehand and restored after. For example, row 15 cut off 30 px
                // at the top gives index 15 and top -30.
                listview.setAdapter(songAdapter);
                songAdapter.notifyDataSetChanged();
                listview.setSelectionFromTop(index, top);
                isLoading = false;
            }
        }
        catch (Exception ex)
        {
            // Loading state was already cleared at the start of the try block, so a parse error
            // leaves no spinner. The error text is reported with the device IP under the tag
            // "OnProcessFinish".
            ex.printStackTrace();
            appUtils.sendErrorReport(app.getIpAddress(), ex.toString(),"OnProcessFinish", selectedItem);
            if(requestType==1) {
                ll_no_data.setVisibility(View.VISIBLE);
                swipeRefreshLayout.setVisibility(View.GONE);
            }
        }
    }
    public void loadNextPage() {
        if(appUtils.isNetworkConnected()) {
            // The flag is set before the request starts, so further onScroll calls at the list end
            // do not start a second request.
            isLoading=true;
            loadingView.setVisibility(View.VISIBLE);
            // Same query as the first page, but with request type 2 so onSuccess appends.
            searchTask=new SongSearchTask(AppConstant.GetAppPackage(context),app.getIpAddress(),actorName,AppConstant.songByActorName,Integer.toString(AppConstant.pageLimit),Integer.toString(offset),2);
            searchTask.listener=this;
            searchTask.execute();
        }
        else
        {
            // Offline: nothing is requested, and the cleared flag lets the next scroll to the end
            // try again.
            isLoading=false;
            loadingView.setVisibility(View.GONE);
        }
    }
    @Override
    protected void onDestroy() {
        // The dialog closes with the screen.
        progressDialog.dismiss();
        super.onDestroy();
    }

    /**
     * Both the back arrow and the okay button leave the screen.
     */
    @OnClick({R.id.iv_back_home, R.id.btn_okay})
    public void setBack()
    {
        onBackPressed();
    }
}
