/*
 * Shows the songs of one movie in a pull-to-refresh list, fetching them over the network only once
 * the page becomes visible. The movie arrives through setMovie, which also stores it in the
 * arguments so that onCreateView can recover it after recreation. Whichever of onCreateView or
 * setMenuVisibility(true) finds both the view and the visible flag present runs initialize and
 * then setupSwipeRefresh, which calls loadSongs. loadSongs shows exactly one of four areas by
 * visibility: the list, or the no-record, no-data or no-internet panel. The retry buttons call
 * loadSongs again.
 */
package com.CaltaRex.Family.Fragment.MovieInfo;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.network.CallbackRequestTask;

import app.callback.ErrorCallback;
import app.callback.SuccessCallback;
import app.core.data.database.DialogueDatabase;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.CaltaRex.Family.Adapter.RecyclerAdapter.SongListRvAdapter;
import com.CaltaRex.Family.Application.MyApplication;
import com.CaltaRex.Family.MoedlClass.Movie;
import com.CaltaRex.Family.MoedlClass.MovieParser;
import com.CaltaRex.Family.MoedlClass.SelectedItem;
import com.CaltaRex.Family.MoedlClass.Song;
import com.CaltaRex.Family.R;
import com.CaltaRex.Family.UtilClass.AppConstant;
import com.CaltaRex.Family.UtilClass.AppUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MovieSongFragment extends Fragment {
  /**
   * Null until onCreateView; setMenuVisibility uses this to tell whether the view exists yet.
   */
  View rootView;
  AppUtils appUtils;
  Movie movie;

  Context context;
  MyApplication app;
  /**
   * Stays null until a response is parsed, and setMenuVisibility treats null as not loaded. After
   * "No Record Found" or a request error it is still null, so showing the page again starts a
   * fresh load.
   */
  ArrayList<Song> songs;
  SongListRvAdapter adapter;
  JSONArray songArray;
  JSONObject songObject;

  /**
   * Set by setMenuVisibility(true) and never cleared, so a view recreated after the page was once
   * visible loads at once in onCreateView.
   */
  boolean menuVisible = false;
  ProgressDialog progressDialog;
  /**
   * Filled by ButterKnife.bind in onCreateView; null before that.
   */
  @BindView(R.id.rv_song) RecyclerView rv_song;
  @BindView(R.id.swipe_refresh_song) SwipeRefreshLayout swipeRefreshLayout;
  @BindView(R.id.ll_no_record) LinearLayout ll_no_record;
  @BindView(R.id.ll_no_data) LinearLayout ll_no_data;
  @BindView(R.id.ll_no_internet) LinearLayout ll_no_internet;

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.fragment_movie_songs, container, false);
    // Must run before initialize and loadSongs, which use the bound views.
    ButterKnife.bind(this, rootView);
    // Rebuilt after the activity is recreated, this fragment got no setMovie call.
    if (movie == null) movie = getArguments().getParcelable("MovieList");
    // Covers the page becoming visible before its view existed, when setMenuVisibility could only
    // record the flag.
    if (menuVisible) {
      initialize();
      setupSwipeRefresh();
    }
    return rootView;
  }

  // Songs are loaded lazily, once this page becomes visible.
  @Override public void setMenuVisibility(final boolean visible) {
    // When this runs before onCreateView, rootView is null, so only the flag is recorded and
    // onCreateView starts the load.
    super.setMenuVisibility(visible);
    if (visible) {
      menuVisible = true;
      // The songs check keeps repeated visibility from reloading a list already shown. Each pass
      // through here builds a new ProgressDialog and sets the refresh listener again.
      if (rootView != null && songs == null) {
        initialize();
        setupSwipeRefresh();
      }
    }
  }

  /**
   * Loads at once, then wires pull-to-refresh. A refresh with no network only stops the spinner
   * and leaves the current panels as they are, unlike loadSongs, which switches to the no-internet
   * panel.
   */
  private void setupSwipeRefresh() {
    loadSongs();
    swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override public void onRefresh() {
        if (appUtils.isNetworkConnected()) {
          loadSongs();
        } else {
          swipeRefreshLayout.setRefreshing(false);
        }
      }
    });
  }

  /**
   * Needs the fragment attached to an activity and movie already set; otherwise the calls below
   * fail.
   */
  private void initialize() {
    app = (MyApplication) getActivity().getApplication();
    context = getActivity();
    appUtils = new AppUtils(context);

    new DialogueDatabase(context);
    movie.getMovieName();
    movie.getReleaseDate();
    // One dialog per initialize, reused by every later loadSongs call; it is cancelable, so the
    // user can hide it.
    progressDialog = new ProgressDialog(context, R.style.MyTheme);
    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    progressDialog.setIndeterminate(false);
    progressDialog.setCancelable(true);
  }

  private void loadSongs() {
    if (appUtils.isNetworkConnected()) {
      // Pull-to-refresh already shows its own spinner, so the dialog appears only for the first
      // load and for retries.
      if (!swipeRefreshLayout.isRefreshing()) {
        progressDialog.show();
      }
      // All three message panels are hidden and the list shown before the request, so a retry from
      // any panel starts clean; the callbacks then reveal one panel if needed.
      ll_no_internet.setVisibility(View.GONE);
      ll_no_data.setVisibility(View.GONE);
      ll_no_record.setVisibility(View.GONE);
      swipeRefreshLayout.setVisibility(View.VISIBLE);
      new CallbackRequestTask(AppConstant.GetAppPackage(context), app.getIpAddress(),
          Integer.toString(movie.getMovieId()), new SuccessCallback() {
            @Override public void onSuccess(Object response, int requestCode,
                SelectedItem selectedItem) {
              try {
                progressDialog.cancel();
                swipeRefreshLayout.setRefreshing(false);
                // The server signals no songs with the quoted JSON string "No Record Found",
                // quotes included, matched exactly. Any other text, including an empty array "[]",
                // goes to the parser; "[]" yields an empty list that showSongs still displays.
                if (response.toString().equals("\"No Record Found\"")) {
                  ll_no_record.setVisibility(View.VISIBLE);
                  swipeRefreshLayout.setVisibility(View.GONE);
                } else {
                  songArray = new JSONArray(response.toString());
                  songs = new ArrayList<>();
                  // An entry that is not an object makes getJSONObject throw, which lands in the
                  // catch below and shows the no-data panel.
                  for (int i = 0; i < songArray.length(); i++) {
                    songObject = songArray.getJSONObject(i);
                    if (songObject != null) {
                      Song song = MovieParser.parseSong(songObject);
                      songs.add(song);
                    }
                  }
                  showSongs();
                }
              } catch (Exception e) {
                e.printStackTrace();
                appUtils.sendErrorReport(app.getIpAddress(), e.toString(),
                    "ReLoad -> onResponse", selectedItem);
                ll_no_data.setVisibility(View.VISIBLE);
                swipeRefreshLayout.setVisibility(View.GONE);
              }
            }
          }, new ErrorCallback() {
            // A failed request ends in the same no-data panel as a parse failure, but is reported
            // under its own label.
            @Override
            public void onError(String error, int requestCode, SelectedItem selectedItem) {
              progressDialog.cancel();
              swipeRefreshLayout.setRefreshing(false);
              appUtils.sendErrorReport(app.getIpAddress(), error,
                  "ReLoad -> OnErrorResponse", selectedItem);
              ll_no_data.setVisibility(View.VISIBLE);
              swipeRefreshLayout.setVisibility(View.GONE);
            }
          });
    }else{
      // Offline: hides any dialog left showing and any refresh spinner before showing the
      // no-internet panel.
      progressDialog.dismiss();
      swipeRefreshLayout.setRefreshing(false);
      ll_no_internet.setVisibility(View.VISIBLE);
      swipeRefreshLayout.setVisibility(View.GONE);
    }
  }

  /**
   * Builds a new layout manager and adapter on every successful load, replacing the previous list
   * as a whole.
   */
  private void showSongs() {
    rv_song.setLayoutManager(new LinearLayoutManager(context));
    adapter = new SongListRvAdapter(context, songs);
    rv_song.setAdapter(adapter);
  }


  /**
   * Writes the movie under "MovieList", the key onCreateView reads back, replacing any earlier
   * arguments. Fragment.setArguments is refused once the fragment's state is saved, so call this
   * before adding it.
   */
  public void setMovie(Movie movie) {
    this.movie = movie;
    setArguments(new Bundle());
    getArguments().putParcelable("MovieList", movie);
  }


  /**
   * Shared by the retry buttons of the no-data and no-internet panels; it reuses the dialog and
   * AppUtils made in initialize.
   */
  @OnClick({ R.id.btn_retry, R.id.btn_retry_internet })
  public void SetRetry() {
    loadSongs();
  }
}
