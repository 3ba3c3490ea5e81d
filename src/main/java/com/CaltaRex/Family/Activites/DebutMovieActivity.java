/*
 * Shows the movies returned by a server search for the name passed in the intent. onCreate reads
 * that name into the header, then fetchMovies starts a SearchRequestTask2 when the network is up,
 * or shows the no-internet panel. The task calls back onSuccess or onFailure on this activity.
 * onSuccess turns the JSON array into Movie objects and hands them to a new MovieAdapter, and the
 * refresh action hides the panel and fetches again.
 */
package com.CaltaRex.Family.Activites;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.network.SearchRequestTask2;

import app.core.data.database.DialogueDatabase;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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

public class DebutMovieActivity extends BaseActivity implements SearchRequestTask2.SearchCallback {
    @BindView(R.id.tv_header_name)
    TextView tv_header_name;

    @BindView(R.id.iv_search)
    ImageView iv_search;

    @BindView(R.id.swipe_refresh_movie_list)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.linearlayout)
    LinearLayout linearLayout;

    @BindView(R.id.lv_movie_list)
    ListView listView;

    @BindView(R.id.ll_nointernet)
    LinearLayout ll_nointernet;

    @BindView(R.id.ll_no_record)
    LinearLayout ll_no_record;

    /**
     * Stays null until the first successful response; onSuccess creates it when clear() throws on
     * that first call.
     */
    ArrayList<Movie> movies;

    MovieAdapter movieAdapter;

    JSONArray movieJsonArray;

    JSONObject movieJsonObject;

    MyApplication application;

    AppUtils networkHelper;

    Context context;


    /**
     * Filled from the intent extra "Movie_name"; it is both the header title and the search term.
     */
    String movieName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debut_movie);
        ButterKnife.bind(this);

        initData();
        fetchMovies();
    }


    private void initData() {
        application = (MyApplication) getApplication();
        context = this;
        networkHelper = new AppUtils(context);
        new DialogueDatabase(context);

        iv_search.setVisibility(View.GONE);

        // Returns null when the extra is missing, which would send a null name to the header and
        // the request.
        movieName = getIntent().getStringExtra("Movie_name");

        tv_header_name.setText(movieName);
    }

    private void fetchMovies() {
        if (networkHelper.isNetworkConnected()) {

            SearchRequestTask2 requestTask = new SearchRequestTask2(
                    AppConstant.GetAppPackage(context), application.getIpAddress(), movieName,
                    Integer.toString(AppConstant.pageLimit), "0", 1);

            // The listener is set before execute so the task's callbacks reach this activity.
            requestTask.listener = this;
            requestTask.execute();

        } else {
            // Without a connection no request is made; the list area is hidden until the user
            // refreshes.
            ll_nointernet.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
        }
    }

    private void showMovies() {
        // A new adapter is created on each successful load rather than updating the previous one.
        movieAdapter = new MovieAdapter(movies, DebutMovieActivity.this);
        listView.setAdapter(movieAdapter);
    }

    @OnClick({R.id.iv_back_home, 2131296308})
    public void setBackHome() {
        onBackPressed();
    }

    /**
     * Hides the no-internet panel and retries the fetch, which shows the panel again if still
     * offline.
     */
    @OnClick(2131296310)
    public void setRefresh() {
        ll_nointernet.setVisibility(View.GONE);
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        fetchMovies();
    }

    @Override
    public void onSuccess(String response, int callingMethod, final SelectedItem selectedObj) {

        // Visibility is reset first so an earlier empty result does not stay on screen.
        ll_no_record.setVisibility(View.GONE);

        swipeRefreshLayout.setVisibility(View.VISIBLE);

        // The server's quoted "No Record Found" text means an empty result, so the empty panel is
        // shown and nothing is parsed.
        if (response.equals("\"No Record Found\"")) {
            ll_no_record.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
            return;
        }

        // On the first response movies is null, so clear() throws and the catch creates the list;
        // later responses just empty it.
        try {
            movies.clear();
        } catch (Exception e) {
            e.printStackTrace();
            movies = new ArrayList<Movie>();
        }

        try {
            movieJsonArray = new JSONArray(response);

            for (int i = 0; i < movieJsonArray.length(); i++) {

                movieJsonObject = movieJsonArray.getJSONObject(i);
                // Null entries are skipped, so the list may hold fewer movies than the array
                // length.
                if (movieJsonObject != null) {

                    Movie movie = MovieParser.parseMovie(movieJsonObject);

                    movies.add(movie);
                }
            }

            // Runs only after every entry has parsed; a parse error skips it and the previous
            // adapter stays in place.
            showMovies();

        } catch (Exception e) {
            // Parse errors go to the server report with a fixed label naming where they happened,
            // plus the selected item.
            networkHelper.sendErrorReport(application.getIpAddress(), e.toString(),
                    "OnProcessFinish -> case:LOAD_FROM_SERVER_METHOD", selectedObj);
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String response, int callingMethod, SelectedItem selectedObj) {
        // A failed request is only reported; the panels and list keep their current state.
        networkHelper.sendErrorReport(application.getIpAddress(), response,
                "OnError", selectedObj);
    }
}
