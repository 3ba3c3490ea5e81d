/*
 * Shows the details of one movie and refreshes them from the server on request. onCreateView
 * inflates a new view each time, restores the movie if needed, and then runs initFields before
 * bindMovieData. That order matters because bindMovieData uses the context, AppUtils and
 * DialogueDatabase that initFields creates. A pull to refresh calls fetchMovieInfo, which replaces
 * the movie with the parsed server answer and binds it again; failures show one of three panels
 * instead. A fetched movie is kept only in the field, while the arguments still hold the one
 * passed to setMovie.
 */
package com.CaltaRex.Family.Fragment.MovieInfo;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.network.PackageRequestTask;

import app.callback.ErrorCallback;
import app.callback.SuccessCallback;
import app.core.data.database.DialogueDatabase;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.CaltaRex.Family.Adapter.ActorNameAdapter;
import com.CaltaRex.Family.Application.MyApplication;
import com.CaltaRex.Family.CustomClass.ExpandableHeightListView;
import com.CaltaRex.Family.CustomClass.ScaleRateBar.BaseRatingBar;
import com.CaltaRex.Family.MoedlClass.MovieParser;
import com.CaltaRex.Family.MoedlClass.Movie;
import com.CaltaRex.Family.MoedlClass.SelectedItem;
import com.CaltaRex.Family.R;
import com.CaltaRex.Family.UtilClass.AppConstant;
import com.CaltaRex.Family.UtilClass.AppUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shows the details of one movie. setMovie must be called before the view is created, because
 * onCreateView binds the stored movie without a network call. Pull to refresh fetches fresh data.
 * setMovie also keeps the movie in the arguments, where a fragment the system rebuilds finds it.
 */
public class MovieInfoFragment extends Fragment {

    @BindView(R.id.dummy_swipe_view)
    View dummy_swipe_view;
    @BindView(R.id.swipe_refresh_movie_info)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @BindView(R.id.ll_no_internet)
    LinearLayout ll_no_internet;
    @BindView(R.id.ll_no_record)
    LinearLayout ll_no_record;
    @BindView(R.id.lv_actors)
    ExpandableHeightListView lv_actors;
    @BindView(R.id.tv_release_date)
    TextView tv_release_date;
    @BindView(R.id.tv_overview)
    TextView tv_overview;
    @BindView(R.id.tv_country)
    TextView tv_country;
    @BindView(R.id.tv_awards)
    TextView tv_awards;
    @BindView(R.id.tv_writer)
    TextView tv_writer;
    @BindView(R.id.tv_genre)
    TextView tv_genre;
    @BindView(R.id.tv_metascore)
    TextView tv_metascore;
    @BindView(R.id.base_rating_bar)
    BaseRatingBar base_rating_bar;
    @BindView(R.id.ll_rating)
    LinearLayout ll_rating;
    @BindView(R.id.tv_runtime)
    TextView tv_runtime;
    @BindView(R.id.tv_language)
    TextView tv_language;
    @BindView(R.id.tv_director)
    TextView tv_director;
    @BindView(R.id.tv_imdb_rating)
    TextView tv_imdb_rating;
    @BindView(R.id.tv_no_rating)
    TextView tv_no_rating;
    @BindView(R.id.tv_imdb_votes)
    TextView tv_imdb_votes;
    @BindView(R.id.tv_no_actors)
    TextView tv_no_actors;

    JSONArray responseArray;
    JSONObject responseObject;
    AppUtils connectionChecker;
    ProgressDialog progressDialog;
    String[] actorNames;
    View rootView;
    DialogueDatabase dataHelper;
    Movie movie;
    Context context;
    MyApplication app;

    /**
     * Writes each field of movie into its view. It runs both on creation and after each successful
     * fetch, so every branch below sets visibility both ways instead of relying on the layout's
     * defaults.
     */
    private void bindMovieData() {
        tv_overview.setText(movie.getOverview());
        tv_runtime.setText(movie.getRuntime());
        tv_director.setText(movie.getDirector());
        tv_language.setText(movie.getLanguage());
        tv_country.setText(movie.getCountry());
        tv_awards.setText(movie.getAwards());
        // Writers arrive as one comma-separated string; "A, B" is shown as A and B on two lines.
        tv_writer.setText(movie.getWriter().replace(", ", "\n"));
        tv_genre.setText(movie.getGenre());
        tv_metascore.setText(movie.getMetascore());
        tv_release_date.setText(connectionChecker.convertIsoDateToDmy(movie.getReleaseDate()));
        if (!movie
                .getImdbRating().contains("N/A")) {
            // A refresh may bring a rating or drop the votes that the last bind showed.
            tv_no_rating.setVisibility(View.GONE);
            ll_rating.setVisibility(View.VISIBLE);
            tv_imdb_votes.setText("");
            // A rating of "7.8" reads "7.8/10", and votes of "1,234" read "(1,234 votes)".
            tv_imdb_rating.setText(movie
                    .getImdbRating()+"/10");
            if (!movie
                    .getImdbVotes().contains("N/A")){
                tv_imdb_votes.setText("("+movie
                        .getImdbVotes()+" votes)");
            }
        } else {
            tv_no_rating.setVisibility(View.VISIBLE);
            ll_rating.setVisibility(View.GONE);
        }

        // Splitting on comma and space turns "A, B, C" into three names; a value of exactly "N/A"
        // hides the list and shows tv_no_actors instead.
        actorNames = movie
                .getActors().split(", ");
        if (!movie
                .getActors().equals("N/A")){
            tv_no_actors.setVisibility(View.GONE);
            lv_actors.setVisibility(View.VISIBLE);
            lv_actors.setDivider(null);
            // The adapter receives the star list from DialogueDatabase along with the actor names.
            lv_actors.setAdapter(new ActorNameAdapter(context, (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE), actorNames, dataHelper.getStars()));
            lv_actors.setExpanded(true);
        } else {
            lv_actors.setVisibility(View.GONE);
            tv_no_actors.setVisibility(View.VISIBLE);
        }

        try {
            // The bar shows five stars for a rating out of ten
            float rating = Float.parseFloat(movie
                    .getImdbRating());
            // A rating of 7.8 sets the bar to 3.9.
            base_rating_bar.setRating(rating / 2f);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // Registered on every bind, so a refresh is possible only after the first bind has run.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchMovieInfo();
            }
        });
    }

    private void initFields() {
        app = (MyApplication) getActivity().getApplication();
        context = getActivity();
        connectionChecker = new AppUtils(context);
        dataHelper = new DialogueDatabase(context);
        progressDialog = new ProgressDialog(context, R.style.MyTheme);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(false);
        // Cancelable, so the user can dismiss the spinner while the request continues.
        progressDialog.setCancelable(true);
    }

    private void fetchMovieInfo() {
        if (connectionChecker.isNetworkConnected()) {
            // Skips the dialog during a pull to refresh, which shows its own spinner.
            if (!swipeRefreshLayout.isRefreshing()) progressDialog.show();

            // Hides panels left by an earlier failure before trying again.
            ll_no_internet.setVisibility(View.GONE);
            ll_no_data.setVisibility(View.GONE);
            ll_no_record.setVisibility(View.GONE);
            swipeRefreshLayout.setVisibility(View.VISIBLE);
            // Sends the app package, the address from MyApplication and the movie id as text; the
            // callbacks below receive the result.
            new PackageRequestTask(AppConstant.GetAppPackage(context), app.getIpAddress(), String.valueOf(movie
                    .getMovieId())
                    , new SuccessCallback() {
                @Override
                public void onSuccess(Object response, int requestId, SelectedItem selectedItem) {
                    swipeRefreshLayout.setRefreshing(false);
                    progressDialog.cancel();
                    // The empty answer is found by substring, so the JSON parse below is never
                    // tried on it.
                    if (response.toString().contains("No Record Found")) {
                        ll_no_record.setVisibility(View.VISIBLE);
                        swipeRefreshLayout.setVisibility(View.GONE);
                    } else {
                        try {
                            responseArray = new JSONArray(response.toString());
                            // Each non-null object replaces movie, so with two objects the second
                            // one is shown; an empty array keeps the old movie and binds it again.
                            for (int i = 0; i < responseArray.length(); i++) {
                                responseObject = responseArray.getJSONObject(i);
                                if (responseObject != null) {
                                    movie = MovieParser.parseMovie(responseObject);
                                }
                            }
                            bindMovieData();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            connectionChecker.sendErrorReport(app.getIpAddress(), ex.toString(), "MovieServiceCall -> onResponse", selectedItem);
                            ll_no_data.setVisibility(View.VISIBLE);
                            swipeRefreshLayout.setVisibility(View.GONE);
                        }
                    }
                }
            }, new ErrorCallback() {
                @Override
                public void onError(String errMsg, int requestId, SelectedItem selectedItem) {
                    swipeRefreshLayout.setRefreshing(false);
                    progressDialog.cancel();
                    connectionChecker.sendErrorReport(app.getIpAddress(), errMsg, "onResponse -> OnErrorResponse", selectedItem);
                    ll_no_data.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setVisibility(View.GONE);
                }
            });
        } else {
            // Offline: only the pull spinner needs stopping, since the dialog is shown only on the
            // connected path.
            swipeRefreshLayout.setRefreshing(false);
            ll_no_internet.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The arguments are replaced on each call; onCreateView reads "MovieList" from them when movie
     * is null.
     */
    public void setMovie(Movie movie) {
        this.movie = movie;
        setArguments(new Bundle());
        getArguments().putParcelable("MovieList", movie);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_movie_info, container, false);
        ButterKnife.bind(this, rootView);
        // Rebuilt after the activity is recreated, this fragment got no setMovie call.
        if (movie == null) movie = getArguments().getParcelable("MovieList");
        initFields();
        bindMovieData();
        return rootView;
    }

}
