/*
 * Shows a paged song list for the singer named in the launching intent. onCreate binds the views,
 * prepares the shared helpers in init and starts the first load. SongSearchTask reports back
 * through onSuccess or onFailure, which switch between the list and the no-internet, no-data and
 * no-record panels. Scrolling to the last row calls loadMoreSongs. Two fields coordinate paging:
 * isLoading prevents overlapping requests and requests after the last page, and offset counts the
 * songs already received and is sent as the start of the next request.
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

import app.core.data.database.DialogueDatabase;
import app.network.SongSearchTask;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.CaltaRex.Family.Adapter.SongListAdapter;
import com.CaltaRex.Family.Application.BaseActivity;
import com.CaltaRex.Family.Application.MyApplication;
import com.CaltaRex.Family.MoedlClass.SelectedItem;
import com.CaltaRex.Family.MoedlClass.Song;
import com.CaltaRex.Family.R;
import com.CaltaRex.Family.UtilClass.AppConstant;
import com.CaltaRex.Family.UtilClass.AppUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lists the songs of one singer, fetched a page at a time by SongSearchTask. Flag 1 marks the
 * first page, from the initial load or a pull-to-refresh, and flag 2 marks each further page
 * requested on scroll.
 */
public class SingerSongsActivity extends BaseActivity implements SongSearchTask.SearchListener {

  LayoutInflater inflater;
  View loadingView;
  String singerName = "";
  /**
   * Scratch values overwritten by each parse in onSuccess; they carry nothing from one response to
   * the next.
   */
  JSONArray songsArray;
  JSONObject songObject;
  MyApplication application;
  ArrayList<Song> songs;
  @BindView(R.id.lv_movie_list)
  ListView listview;
  SongListAdapter adapter;
  @BindView(R.id.ll_no_internet)
  LinearLayout ll_no_internet;
  @BindView(R.id.linearlayout)
  LinearLayout linearLayout;
  @BindView(R.id.ll_no_data)
  LinearLayout ll_no_data;
  @BindView(R.id.ll_no_record)
  LinearLayout ll_no_record;
  Context context;
  AppUtils utils;
  /**
   * True while a next-page request is in flight. It also stays true after a response says "No
   * Record Found", which blocks loadMoreSongs until a later response clears it.
   */
  boolean isLoading = false;
  /**
   * Counts the songs received since the last reset and is sent as the paging offset. For example,
   * if each page returns 20 songs, the requests go out with offsets 0, 20 and 40.
   */
  int offset = 0;
  ProgressDialog progressDialog;
  @BindView(R.id.iv_search)
  ImageView iv_search;
  @BindView(R.id.swipe_refresh_layout)
  SwipeRefreshLayout swipeRefreshLayout;
  @BindView(R.id.tv_header_name)
  TextView tv_header_name;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_singer_songs);
    // bind must run before init, because init writes to tv_header_name and iv_search. init must
    // run before setupRefresh, whose first load uses utils, application and progressDialog.
    ButterKnife.bind(this);
    init();
    setupRefresh();
  }

  /**
   * Bound to the back icon in the layout; it acts like the system back button.
   */
  @OnClick(R.id.iv_back_home)
  public void setBack() {
    onBackPressed();
  }

  private void init() {
    application = (MyApplication) getApplication();
    context = this;

    utils = new AppUtils(context);
    new DialogueDatabase(context);
    singerName = getIntent().getStringExtra("Singer_name");
    // The header is the singer name followed directly by the string resource; no separator is
    // added here.
    tv_header_name.setText(singerName + getResources().getString(R.string.s_song_list));

    iv_search.setVisibility(View.GONE);
    inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // Inflated once with no parent and reused as the list footer across refreshes. Its visibility
    // is the spinner shown while a later page loads.
    loadingView = inflater.inflate(R.layout.listview_loading_layout, null);

    // Shown only for first-page loads and dismissed by either callback. It is cancelable, so the
    // user can close it before a response arrives.
    progressDialog = new ProgressDialog(SingerSongsActivity.this, R.style.MyTheme);
    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    progressDialog.setIndeterminate(false);
    progressDialog.setCancelable(true);
  }

  private void setupRefresh() {

    // ** for SwipeRefreshLayout
    swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        // Resets paging so the refresh asks for the first page again. The flag 1 response then
        // builds a new songs list instead of appending.
        offset = 0;
        loadSongs();
      }
    });

    // ** for first Time load
    loadSongs();
  }

  /**
   * Every status panel is hidden first, so only the outcome of this attempt is visible. With no
   * connection, no request is sent: the list is hidden, the no-internet panel and a snackbar
   * appear, and the refresh spinner stops.
   */
  private void loadSongs() {
    ll_no_internet.setVisibility(View.GONE);
    ll_no_data.setVisibility(View.GONE);
    ll_no_record.setVisibility(View.GONE);
    swipeRefreshLayout.setVisibility(View.VISIBLE);

    if (utils.isNetworkConnected()) {
      progressDialog.show();
      // ** request flag 1: first page
      SongSearchTask searchTask =
          new SongSearchTask(
              AppConstant.GetAppPackage(context),
              application.getIpAddress(),
              singerName,
              AppConstant.songBySingerName,
              Integer.toString(AppConstant.pageLimit),
              Integer.toString(offset),
              1);
      // The listener is set before execute so the task can deliver onSuccess or onFailure to this
      // activity.
      searchTask.listener = this;
      searchTask.execute();
    } else {
      ll_no_internet.setVisibility(View.VISIBLE);
      swipeRefreshLayout.setVisibility(View.GONE);
      utils.showSnackbar(linearLayout, getResources().getString(R.string.no_internet));
      swipeRefreshLayout.setRefreshing(false);
    }
  }

  private void showSongs() {

    // An empty first page leaves the adapter, footer and scroll listener as they were.
    if (songs.size() > 0) {

      // A new adapter is created for each first page, so a refresh drops any rows that earlier
      // pages had added.
      adapter = new SongListAdapter(songs, SingerSongsActivity.this);
      listview.setAdapter(adapter);

      // The footer is added only once. Without this check, each refresh would stack another copy
      // of the loading view under the list.
      if (listview.getFooterViewsCount() <= 0) {
        listview.addFooterView(loadingView);
      }

      listview.setOnScrollListener(
          new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
              // This fires when the last visible row is the last row, footer included. For
              // example, with firstVisibleItem 5, visibleItemCount 6 and totalItemCount 11, 5 + 6
              // equals 11, so the next page is requested. onScroll keeps firing while the list
              // sits at the bottom, so the isLoading check limits it to one request.
              if ((firstVisibleItem + visibleItemCount) == (totalItemCount)) {
                if (!isLoading) loadMoreSongs();
              }
            }
          });
    }
  }

  @Override
  public void onFailure(String serverResponse, int flag, SelectedItem function) {
    // Every loading indicator is cleared whatever the flag. isLoading is reset, so a later scroll
    // to the bottom retries with the same offset.
    loadingView.setVisibility(View.GONE);
    isLoading = false;
    progressDialog.dismiss();
    swipeRefreshLayout.setRefreshing(false);

    utils.sendErrorReport(application.getIpAddress(), serverResponse, "OnError", function);
    // Only a failed first page replaces the list with the no-data panel; a failed later page
    // leaves the rows already shown.
    if (flag == 1) {
      ll_no_data.setVisibility(View.VISIBLE);
      swipeRefreshLayout.setVisibility(View.GONE);
    }
  }

  @Override
  public void onSuccess(String serverResponse, int flag, SelectedItem function) {
    try {
      loadingView.setVisibility(View.GONE);
      swipeRefreshLayout.setVisibility(View.VISIBLE);
      ll_no_internet.setVisibility(View.GONE);
      ll_no_data.setVisibility(View.GONE);
      ll_no_record.setVisibility(View.GONE);
      isLoading = false;
      progressDialog.dismiss();
      swipeRefreshLayout.setRefreshing(false);

      if (flag == 1) {
        // ** when there is no record in funnyDialogue database
        if (serverResponse.contains("No Record Found")) {
          ll_no_record.setVisibility(View.VISIBLE);
          swipeRefreshLayout.setVisibility(View.GONE);
          loadingView.setVisibility(View.GONE);
          // This blocks paging after the server reports no records. Only a later response clears
          // the flag.
          isLoading = true;
        } else {
          // A response that is not a JSON array throws here and goes to the catch block, which
          // treats it like a failed first page.
          songsArray = new JSONArray(serverResponse);
          songs = new ArrayList<>();
          for (int i = 0; i < songsArray.length(); i++) {
            songObject = songsArray.getJSONObject(i);

            // optInt and optString return 0 or an empty string for missing keys, so a song with
            // absent fields is still added. Names shown as text go through Html.fromHtml to turn
            // markup and entities into plain characters.
            if (songObject != null) {
              Song song = new Song();
              song.songId =(songObject.optInt("SongId"));
              song.movieId =(songObject.optInt("MovieId"));
              song.songName =(Html.fromHtml(songObject.optString("SongName")).toString());
              song.lyrics =(songObject.optString("Lyrics"));
              song.artist =(Html.fromHtml(songObject.optString("Artist")).toString());
              song.releaseDate =(songObject.optString("ReleaseDate"));
              song.modifiedDate =(songObject.optString("ModifiedDate"));
              song.updateSongDate =(songObject.optString("UpdateSongDate"));
              song.lastModified =(songObject.optString("ModifiedDate"));
              song.actors =(Html.fromHtml(songObject.optString("Actors_Actresses")).toString());
              song.movieName =(Html.fromHtml(songObject.optString("MovieName")).toString());
              song.language =(songObject.optString("Language"));
              song.music =(songObject.optString("Music"));

              songs.add(song);
              // offset advances once for each song added, so it matches the rows received since
              // the last reset.
              offset++;
            }
          }
          showSongs();
        }
        // ** on Scroll of listView
      } else if (flag == 2) {
        // ** when there is no more song in funnyDialogue database
        if (serverResponse.contains("No Record Found")) {
          loadingView.setVisibility(View.GONE);
          // There are no more pages: the footer is hidden and isLoading stays true, so reaching
          // the bottom again sends nothing.
          isLoading = true;
        } else {
          songsArray = new JSONArray(serverResponse);
          for (int i = 0; i < songsArray.length(); i++) {
            songObject = songsArray.getJSONObject(i);

            if (songObject != null) {
              Song song = new Song();
              song.songId =(songObject.optInt("SongId"));
              song.movieId =(songObject.optInt("MovieId"));
              song.songName =(Html.fromHtml(songObject.optString("SongName")).toString());
              song.lyrics =(songObject.optString("Lyrics"));
              song.artist =(Html.fromHtml(songObject.optString("Artist")).toString());
              song.releaseDate =(songObject.optString("ReleaseDate"));
              song.modifiedDate =(songObject.optString("ModifiedDate"));
              song.updateSongDate =(songObject.optString("UpdateSongDate"));
              song.lastModified =(songObject.optString("ModifiedDate"));
              song.actors =(Html.fromHtml(songObject.optString("Actors_Actresses")).toString());
              song.movieName =(Html.fromHtml(songObject.optString("MovieName")).toString());
              song.language =(songObject.optString("Language"));
              song.music =(songObject.optString("Music"));

              songs.add(song);
              offset++;
            }
          }
          // Setting the adapter again moves the list back to the top. The first visible position
          // and its pixel offset are saved here and restored afterwards; for example, position 12
          // with top -40 returns the view to that row, scrolled 40 pixels up.
          int position = listview.getFirstVisiblePosition();
          View v = listview.getChildAt(0);
          int top = (v == null) ? 0 : v.getTop();

          listview.setAdapter(adapter);
          adapter.notifyDataSetChanged();

          listview.setSelectionFromTop(position, top);

          // Cleared only after the rows are appended and the scroll position is restored, so the
          // listener can then ask for the following page.
          isLoading=(false);
        }
      }
    } catch (Exception e) {
      // Any parse or view error is reported under the OnProcessFinish tag. isLoading was already
      // cleared before parsing, so a failed later page can be retried by scrolling.
      e.printStackTrace();
      utils.sendErrorReport(application.getIpAddress(), e.toString(), "OnProcessFinish", function);
      if (flag == 1) {
        ll_no_data.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setVisibility(View.GONE);
      }
    }
  }

  /**
   * isLoading is set before sending, so the scroll callbacks that keep arriving while the footer
   * is visible do not start a second request. Without a connection, the method hides the footer
   * and leaves the flag clear, so the next scroll to the bottom tries again.
   */
  public void loadMoreSongs() {
    if (utils.isNetworkConnected()) {
      isLoading = true;
      loadingView.setVisibility(View.VISIBLE);

      // ** request flag 2: next page from the current offset
      SongSearchTask searchTask =
          new SongSearchTask(
              AppConstant.GetAppPackage(context),
              application.getIpAddress(),
              singerName,
              AppConstant.songBySingerName,
              Integer.toString(AppConstant.pageLimit),
              Integer.toString(offset),
              2);
      searchTask.listener = this;
      searchTask.execute();
    } else {
      isLoading = false;
      loadingView.setVisibility(View.GONE);
    }
  }
}
