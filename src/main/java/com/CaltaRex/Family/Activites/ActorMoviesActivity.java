/*
 * Shows a paged list of an actor's movies, the actor's name coming from the "Actor_name" intent
 * extra. loadMovies asks for a first page (request code 1) at offset loadedCount, and onSuccess
 * builds a new list and adapter for it. Scrolling to the last row calls loadMoreMovies, which asks
 * for the next page (request code 2) at the same offset, and onSuccess appends those rows.
 * loadedCount is the running offset sent to the server, and isLoading stops a second page request
 * from starting while one is pending. The no-internet, no-data and no-record panels are shown in
 * place of the swipe layout.
 */
package com.CaltaRex.Family.Activites;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.network.ActorMoviesTask;
import app.network.ActorMoviesTask.ActorMoviesListener;

import app.core.data.database.DialogueDatabase;

import com.CaltaRex.Family.Adapter.MovieAdapter;
import com.CaltaRex.Family.Application.BaseActivity;
import com.CaltaRex.Family.Application.MyApplication;
import com.CaltaRex.Family.MoedlClass.Movie;
import com.CaltaRex.Family.MoedlClass.MovieParser;
import com.CaltaRex.Family.MoedlClass.SelectedItem;
import com.CaltaRex.Family.R;
import com.CaltaRex.Family.UtilClass.AppConstant;
import com.CaltaRex.Family.UtilClass.AppUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActorMoviesActivity extends BaseActivity implements ActorMoviesListener {

    @BindView(R.id.lv_movie_list) ListView listview;
    @BindView(R.id.swipe_refresh_layout) SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.linearlayout) LinearLayout linearLayout;
    @BindView(R.id.tv_header_name) TextView tv_header_name;
    @BindView(R.id.iv_search) ImageView iv_search;
    @BindView(R.id.ll_no_internet) LinearLayout ll_no_internet;
    @BindView(R.id.ll_no_data) LinearLayout ll_no_data;
    @BindView(R.id.ll_no_record) LinearLayout ll_no_record;
    ProgressDialog progressDialog;
    ActorMoviesTask moviesTask;
    ArrayList<Movie> movies;
    MovieAdapter movieAdapter;
    AppUtils networkHelper;
    MyApplication app;
    Context context;
    /**
     * Filled from the intent in initFields and sent with every request. The header shows it
     * followed by the movie-list string.
     */
    String actorName="";
    View footerView;
    LayoutInflater layoutInflater ;
    /**
     * Counts every movie parsed so far and is sent as the offset of the next request. A refresh
     * resets it to 0. If the first page returns 20 rows it becomes 20, so the next page request
     * asks from "20".
     */
    int loadedCount=0;
    /**
     * Blocks scroll-triggered paging while it is true. loadMoreMovies sets it before a page
     * request, and any response clears it at the start of handling. A "No Record Found" reply sets
     * it back to true, which ends paging until a later response clears it.
     */
    boolean isLoading=false;
    JSONObject movieJson;
    JSONArray movieArray;

    /**
     * Retry reloads the first page with loadedCount as it stands, while pull-to-refresh resets it
     * to 0 first.
     */
    @OnClick({R.id.btn_retry, R.id.btn_retry_internet})
    public void SetRetry() {
        loadMovies();
    }

    private void initFields(){
        app = (MyApplication) getApplication();
        context=this;
        networkHelper=new AppUtils(context);

        new DialogueDatabase(context);
        iv_search.setVisibility(View.GONE);
        actorName=getIntent().getStringExtra("Actor_name");
        tv_header_name.setText(actorName+getResources().getString(R.string.s_movie_list));
        layoutInflater= (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated once with no parent and reused for every page load. showMovies attaches it to
        // the list only once.
        footerView =  layoutInflater.inflate(R.layout.listview_loading_layout, null);

        progressDialog =new ProgressDialog(this, R.style.MyTheme);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(false);
        // Being cancelable, the spinner can be closed with back, but the request behind it keeps
        // running.
        progressDialog.setCancelable(true);
    }

    private void setupViews(){
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadedCount=0;
                loadMovies();
            }
        });
       // The first page is requested once the refresh listener is in place.
       loadMovies();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_actor_movies);
        ButterKnife.bind(this);
        initFields();
        setupViews();
    }

    @OnClick({R.id.iv_back_home, R.id.btn_okay})
    public void setBack(){
        onBackPressed();
    }

    /**
     * Hides all three panels, then either starts a first-page request behind the spinner or, when
     * offline, shows the no-internet panel and stops the refresh indicator.
     */
    private void loadMovies(){
        ll_no_internet.setVisibility(View.GONE);
        ll_no_data.setVisibility(View.GONE);
        ll_no_record.setVisibility(View.GONE);
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        if(networkHelper.isNetworkConnected()){
            progressDialog.show();
            moviesTask=new ActorMoviesTask(AppConstant.GetAppPackage(context),
                    app.getIpAddress(),actorName,String.valueOf(AppConstant.pageLimit),
                    String.valueOf(loadedCount),1);
            moviesTask.listener=this;
            moviesTask.execute();
        }else {
            networkHelper.showSnackbar(linearLayout,getResources().getString(R.string.no_internet));
            ll_no_internet.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * A new adapter replaces the old one on each first-page success. An empty list leaves the
     * list, footer and scroll listener as they were.
     */
    private void showMovies(){
        if(movies.size()>0) {
            movieAdapter = new MovieAdapter(movies, this);
            listview.setAdapter(movieAdapter);
            // Without this check, each refresh would add another copy of the loading footer.
            if (listview.getFooterViewsCount() <= 0)
                listview.addFooterView(footerView);
            listview.setOnScrollListener(new AbsListView.OnScrollListener() {

                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {

                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    // Request the next page once the last row comes into view
                    if (firstVisibleItem + visibleItemCount == totalItemCount) {
                        // totalItemCount includes the footer. With 10 movies on screen,
                        // firstVisibleItem 0 plus 11 visible rows equals 11, so the next page is
                        // requested.
                        if(!isLoading)
                            loadMoreMovies();
                    }
                }
            });
        }
    }

    /**
     * A failed first page replaces the list with the no-data panel. A failed later page only hides
     * the footer and clears isLoading, so the next scroll to the bottom asks for the same offset
     * again.
     */
    @Override
    public void onError(String response, int requestCode, SelectedItem selectedItem) {
        progressDialog.dismiss();
        footerView.setVisibility(View.GONE);
        isLoading=false;
        swipeRefreshLayout.setRefreshing(false);
        networkHelper.sendErrorReport(app.getIpAddress(),response,"OnError",selectedItem);
        if(requestCode==1) {
            ll_no_data.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Resets the panels, footer, spinner and isLoading, then handles code 1 as a new list and code
     * 2 as more rows for the existing one.
     */
    @Override
    public void onSuccess(String response, int requestCode, SelectedItem selectedItem) {
        ll_no_internet.setVisibility(View.GONE);
        ll_no_data.setVisibility(View.GONE);
        ll_no_record.setVisibility(View.GONE);
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        try {
            footerView.setVisibility(View.GONE);
            isLoading=false;
            progressDialog.dismiss();
            swipeRefreshLayout.setRefreshing(false);

           if(requestCode==1) {
               // The server marks an empty result with a JSON string literal, quotes included. The
               // list is replaced by the no-record panel, and isLoading stays true so no page
               // request follows.
               if(response.equals("\"No Record Found\"")) {
                   ll_no_record.setVisibility(View.VISIBLE);
                   swipeRefreshLayout.setVisibility(View.GONE);
                   isLoading=true;
                   return;
               }
               movieArray = new JSONArray(response);
               // A fresh list replaces any earlier one. loadedCount is not reset here, because
               // refresh resets it before the request is sent.
               movies = new ArrayList<Movie>();
               for (int i = 0; i < movieArray.length(); i++) {
                   movieJson = movieArray.getJSONObject(i);
                   if (movieJson == null)
                       continue;
                   Movie movie = MovieParser.parseMovie(movieJson);
                   movies.add(movie);
                   loadedCount++;
               }
               showMovies();
           }else if(requestCode==2){
                // An empty later page means the end of the results. isLoading stays true, so
                // scrolling asks for nothing more.
                if(response.equals("\"No Record Found\"")) {
                    isLoading=true;
                    return;
                }

               movieArray = new JSONArray(response);
               for (int i = 0; i < movieArray.length(); i++) {
                   movieJson = movieArray.getJSONObject(i);
                   if (movieJson == null)
                       continue;
                   Movie movie = MovieParser.parseMovie(movieJson);
                   movies.add(movie);
                   loadedCount++;
               }

               // Keep the current scroll position while the list grows
               int index = listview.getFirstVisiblePosition();
               View view = listview.getChildAt(0);
               int top = (view == null) ? 0 : view.getTop();
               // Setting the adapter again moves the list to the top, so the saved row and offset
               // are restored after it. For example, if row 12 was first visible and 30 px above
               // the top, setSelectionFromTop(12, -30) puts it back.
               listview.setAdapter(movieAdapter);
               movieAdapter.notifyDataSetChanged();
               listview.setSelectionFromTop(index, top);
               isLoading = false;
           }
        }catch (Exception e){
            // Reached, for example, on a reply that is not a JSON array. The footer, isLoading and
            // spinner were already reset before parsing, so only a first-page failure also swaps
            // in the no-data panel.
            e.printStackTrace();
            networkHelper.sendErrorReport(app.getIpAddress(),e.toString(),"OnProcessFinish",selectedItem);
            if(requestCode==1) {
                ll_no_data.setVisibility(View.VISIBLE);
                swipeRefreshLayout.setVisibility(View.GONE);
            }
        }

    }

    @Override
    protected void onDestroy() {
        // The dialog closes with the screen, and a load still running no longer calls back.
        progressDialog.dismiss();
        if(moviesTask!=null)
            moviesTask.cancel(false);
        super.onDestroy();
    }

    /**
     * Online, it marks a load in progress, shows the footer and requests code 2 at offset
     * loadedCount, keeping the task only in a local variable. Offline, it clears isLoading, so the
     * next scroll to the bottom checks the connection again.
     */
    public void loadMoreMovies() {
        if (networkHelper.isNetworkConnected()) {
            isLoading = true;
            footerView.setVisibility(View.VISIBLE);
            ActorMoviesTask task=new ActorMoviesTask(AppConstant.GetAppPackage(context),
                    app.getIpAddress(),actorName,String.valueOf(AppConstant.pageLimit),
                    String.valueOf(loadedCount),2);
            task.listener=this;
            task.execute();
        } else {
            isLoading = false;
            footerView.setVisibility(View.GONE);
        }
    }
}
