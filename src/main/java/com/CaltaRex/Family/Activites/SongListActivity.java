/*
 * Shows the song list of one movie, received as a parcelable under "MovieList", and keeps that
 * movie's dialogues in a local database. onCreate runs setupViews, which reads the movie and
 * builds the helpers, then setupHeader, which records movieId and starts loadSongs, then
 * loadDialogues and showWikiLink; each later step uses fields set by an earlier one. Song
 * responses arrive in the two-argument onSuccess or in onError and become Song objects for
 * setupAdapter. Dialogue responses arrive in the three-argument onSuccess, which rewrites the
 * stored dialogues and shows the dialogues button. Each path toggles the status panels, the swipe
 * layout and the progress dialog to report its outcome.
 */
package com.CaltaRex.Family.Activites;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.network.ItemFetchTask;
import app.network.SimpleRequestTask;

import app.core.data.database.DialogueDatabase;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.CaltaRex.Family.Adapter.SongListAdapter;
import com.CaltaRex.Family.Application.BaseActivity;
import com.CaltaRex.Family.Application.MyApplication;
import com.CaltaRex.Family.MoedlClass.DialogModel;
import com.CaltaRex.Family.MoedlClass.Movie;
import com.CaltaRex.Family.MoedlClass.SelectedItem;
import com.CaltaRex.Family.MoedlClass.Song;
import com.CaltaRex.Family.R;
import com.CaltaRex.Family.UtilClass.AppConstant;
import com.CaltaRex.Family.UtilClass.AppUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The activity is the callback for both network tasks, and the two onSuccess overloads are told
 * apart only by their parameter lists.
 */
public class SongListActivity extends BaseActivity implements SimpleRequestTask.DataCallback,ItemFetchTask.ItemFetchCallback{
    Context context;

    MyApplication app;
    /**
     * Set from the movie in setupHeader and used by loadSongs and by the dialogue callback's
     * delete, so it must be set before either request runs.
     */
    int movieId;
    @BindView(R.id.lv_main)
    ListView lv_main;
    SongListAdapter adapter;
    ArrayList<Song> songs;
    ProgressDialog progressDialog;

    //For Header
    @BindView(R.id.ll_main)
    LinearLayout ll_main;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.iv_back_home)
    ImageView iv_back_home;
@BindView(R.id.tv_header_name)
    TextView tv_header_name;
@BindView(R.id.scroll_view)
LinearLayout scrollView;

InputMethodManager inputMethodManager;
View currentFocusView;


    @BindView(R.id.swipe_refresh_song)
    SwipeRefreshLayout swipe_refresh_song;


    @BindView(R.id.ll_floating)
    LinearLayout ll_floating;
    @BindView(R.id.ll_dialogues)
    LinearLayout ll_dialogues;
    @BindView(R.id.ll_wiki_link)
    LinearLayout ll_wiki_link;
    @BindView(R.id.ll_no_internet)
    LinearLayout ll_no_internet;
    @BindView(R.id.ll_no_record)
    LinearLayout ll_no_record;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data_found;
    @BindView(R.id.btn_dialogues)
    FloatingActionButton btn_dialogues;

    DialogueDatabase dbHelper;
    /**
     * Scratch fields shared by both response callbacks; each callback overwrites them while it
     * parses.
     */
    JSONArray jsonArray;
    JSONObject jsonObject;
    /**
     * First holds the rows read from the database, then the rows parsed from a fresh dialogue
     * response.
     */
    ArrayList<DialogModel> dialogues;
    Movie movie;
    AppUtils appUtils;
    /**
     * Stays null until the first song response is parsed; the search TextWatcher that uses it is
     * attached at the same point, so it is never used while null.
     */
    Filter filter;

    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_song_list);
        ButterKnife.bind(this);
            adView = findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            // Order matters: setupViews sets movie, appUtils, app, context and progressDialog, and
            // each method after it reads them.
            setupViews();
            setupHeader();
            loadDialogues();
            showWikiLink();

    }
    private void setupViews(){
        app = (MyApplication) this.getApplication();
        context=this;
        ll_floating.setVisibility(View.VISIBLE);
        Intent i = getIntent();
        movie = i.getParcelableExtra("MovieList");
        dbHelper = new DialogueDatabase(this);
        appUtils =new AppUtils(this);
        // Built and shown before any request starts, and cancelable, so the user can dismiss the
        // spinner while the first load runs.
        progressDialog = new ProgressDialog(this, R.style.MyTheme);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(true);
        progressDialog.show();
        lv_main.setDivider(null);
        // Filtering goes through the adapter's Filter in the TextWatcher, not through the
        // ListView's built-in text filter.
        lv_main.setTextFilterEnabled(false);
        swipe_refresh_song.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads only the songs; dialogues are not fetched again here.
                loadSongs();
            }
        });
    }
    private void loadDialogues(){
        // Cached dialogues decide the path: with rows, the button is shown at once; with none, it
        // appears only after a successful fetch.
        dialogues=dbHelper.getDialoguesByMovieId(movie.getMovieId());
        if(dialogues.size() > 0)
        {
            // Stored dialogues are fetched again when their date no longer matches the movie's
            if(!movie.getUpdatedDate().equals(dialogues.get(0).getUpdatedDate()))
            {
                // A refetch needs both a changed date and a network connection; offline, the stale
                // cached rows stay in use.
                if(appUtils.isNetworkConnected()){
                    ItemFetchTask client = new ItemFetchTask(AppConstant.GetAppPackage(context),app.getIpAddress(),Integer.toString(movie.getMovieId()));
                    client.listener = SongListActivity.this;
                    client.execute();
                }
            }
            // Runs whether or not a refetch starts, so the cached dialogues stay reachable while a
            // new copy loads.
            showDialoguesButton();

        }else {
            // Offline with an empty cache, nothing is fetched and the dialogues button stays in
            // its layout state.
            if(appUtils.isNetworkConnected()){
                ItemFetchTask client = new ItemFetchTask(AppConstant.GetAppPackage(context),app.getIpAddress(),Integer.toString(movie.getMovieId()));
                client.listener = SongListActivity.this;
                client.execute();
            }
        }
    }
    private void setupHeader(){
        // The header text is the movie name followed directly by the song-list label resource,
        // with no separator added.
        tv_header_name.setText(movie.getMovieName()+getResources().getString(R.string.s_song_list));
        movieId= movie.getMovieId();
        loadSongs();
    }

    private void loadSongs() {
        // The no-internet panel is hidden and the list area shown first, so a retry from the
        // offline screen restores the list area before the request starts.
        ll_no_internet.setVisibility(View.GONE);
        swipe_refresh_song.setVisibility(View.VISIBLE);
        if(appUtils.isNetworkConnected()){
            // Shows the spinner again for retries and refreshes; on the first load it is already
            // showing from setupViews.
            progressDialog.show();
            SimpleRequestTask client = new SimpleRequestTask(AppConstant.GetAppPackage(context),app.getIpAddress(),Integer.toString(movieId));
            client.callback = SongListActivity.this;
            client.execute();

        }else {
            // Offline: the spinner and the pull-to-refresh indicator are stopped, so neither is
            // left running after the no-internet panel appears.
            progressDialog.cancel();
            swipe_refresh_song.setRefreshing(false);
            appUtils.showSnackbar(scrollView,getResources().getString(R.string.no_internet));
            ll_no_internet.setVisibility(View.VISIBLE);
            swipe_refresh_song.setVisibility(View.GONE);
        }
    }

    private void showDialoguesButton(){
        ll_dialogues.setVisibility(View.VISIBLE);
        btn_dialogues.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(SongListActivity.this,DialoguesActivity.class);
                i.putExtra("DialoguesList",movie.getMovieId());
                startActivity(i);
            }
        });
    }
    private void showWikiLink(){
        // The link counts as present only when it is non-null, non-empty and not the literal text
        // "null"; a value of "null" leaves the panel as the layout sets it.
        if(movie.getWikiLink()!=null && !movie.getWikiLink().equals("") && !movie.getWikiLink().equals("null"))
        ll_wiki_link.setVisibility(View.VISIBLE);
    }
    @OnClick({R.id.btn_retry, R.id.btn_retry_internet})
    public void setRetry() {
        loadSongs();
    }
    @OnClick({R.id.iv_back_home, R.id.btn_okay})
    public void setBackHome() {
        onBackPressed();
    }
    @OnClick(R.id.btn_floating)
    public void SetInfoActivity() {
        Intent intent = new Intent(this,InfoScrollingActivity.class);
        Bundle bundle = new Bundle();
        // The same "MovieList" key this activity reads in setupViews is used.
        bundle.putParcelable("MovieList",movie);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @OnClick(R.id.btn_wiki_link)
    public void SetWiki_link() {
        Intent intent = new Intent(this,WikiLinkActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("WikiLinkKey",movie.getWikiLink());
        bundle.putString("MovieWikiLinkKey",movie.getMovieName());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @OnClick(R.id.iv_search)
    public void setSerchLayout() {
        // Swaps the header row for the search row; focus is requested before showKeyboard, because
        // showKeyboard does nothing without a focused view.
        ll_main.setVisibility(View.GONE);
        ll_search.setVisibility(View.VISIBLE);
        et_search.requestFocus();
        showKeyboard();
    }
    @OnClick(R.id.iv_search_back)
    public void SetSearchBack() {
        // Hides the keyboard first, while the search field still holds focus, because hideKeyboard
        // needs a focused view for its window token.
        hideKeyboard();
        ll_main.setVisibility(View.VISIBLE);
        ll_search.setVisibility(View.GONE);
        // Clearing the text fires the TextWatcher, which reruns the filter with an empty query.
        et_search.setText("");
    }
    @OnClick(R.id.iv_search_canclce)
    public void setSerchCancle() {
        // An empty field means the user is leaving search; otherwise the first tap only clears the
        // query.
        if (et_search.getText().toString().matches("")){
            SetSearchBack();
        }else {
            et_search.setText("");
        }
    }


    @Override
    public void onSuccess(String result, SelectedItem selectedItem) {
        // A new list is built on every response, so a refresh replaces the old songs and never
        // appends to them.
        songs = new ArrayList<>();
        swipe_refresh_song.setVisibility(View.VISIBLE);
        // The three status panels are reset before the result is checked, so a panel shown by an
        // earlier response does not stay visible.
        ll_no_record.setVisibility(View.GONE);
        ll_no_internet.setVisibility(View.GONE);
        ll_no_data_found.setVisibility(View.GONE);
        try {
            // The service reports an empty result as plain text containing this phrase rather than
            // as an empty JSON array.
            if(result.contains("No Record Found"))
            {
                ll_no_record.setVisibility(View.VISIBLE);
                swipe_refresh_song.setVisibility(View.GONE);
                swipe_refresh_song.setRefreshing(false);
                progressDialog.dismiss();
            }else{
            // A body that is neither the no-record text nor a JSON array throws here and lands in
            // the catch block.
            jsonArray = new JSONArray(result);
            for (int i =0; i<jsonArray.length();i++)
            {
                jsonObject = jsonArray.getJSONObject(i);
                if(jsonObject!= null)
                {
                    Song song = new Song();
                    // optInt gives 0 and optString gives an empty string when a key is missing, so
                    // a partial object still becomes a Song.
                    song.songId = jsonObject.optInt("SongId");
                    song.movieId = jsonObject.optInt("MovieId");
                    // Html.fromHtml turns entities and tags in names into plain text; lyrics,
                    // language and music are kept as sent.
                    song.songName = Html.fromHtml(jsonObject.optString("SongName")).toString();
                    song.lyrics = jsonObject.optString("Lyrics");
                    song.artist = Html.fromHtml(jsonObject.optString("Artist")).toString();
                    song.releaseDate = jsonObject.optString("ReleaseDate");
                    song.modifiedDate = jsonObject.optString("ModifiedDate");
                    song.updateSongDate = jsonObject.optString("UpdateSongDate");
                    // lastModified and modifiedDate both come from the same "ModifiedDate" key.
                    song.lastModified = jsonObject.optString("ModifiedDate");
                    song.actors = Html.fromHtml(jsonObject.optString("Actors_Actresses")).toString();
                    song.movieName = Html.fromHtml(jsonObject.optString("MovieName")).toString();

                    song.language = jsonObject.optString("Language");
                    song.music = jsonObject.optString("Music");
                    songs.add(song);
                }
            }
            // setupAdapter also cancels the progress dialog on this path.
            setupAdapter();
                swipe_refresh_song.setRefreshing(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any parse failure, including a null result, ends on the no-data panel and is
            // reported under the tag "OnProcessFinish".
            ll_no_data_found.setVisibility(View.VISIBLE);
            swipe_refresh_song.setVisibility(View.GONE);
            progressDialog.cancel();
            appUtils.showSnackbar(this.scrollView,getResources().getString(R.string.something_went_wrong));
            swipe_refresh_song.setRefreshing(false);
            appUtils.sendErrorReport(app.getIpAddress(),e.toString(),"OnProcessFinish",selectedItem);
        }
    }

    @Override
    public void onError(String result, SelectedItem selectedItem) {
        // A failed song request shows the same no-data panel as a parse failure, but the report
        // carries the server's message.
        progressDialog.cancel();
        swipe_refresh_song.setRefreshing(false);
        appUtils.showSnackbar(this.scrollView,getResources().getString(R.string.something_went_wrong));
        ll_no_data_found.setVisibility(View.VISIBLE);
        swipe_refresh_song.setVisibility(View.GONE);
        appUtils.sendErrorReport(app.getIpAddress(),result,"OnError",selectedItem);
    }

    @Override
    public void onSuccess(String dialogResult, int responseCode, SelectedItem selectedItem) {
        try {
            // A no-record reply leaves the stored dialogues and the button unchanged.
            if(dialogResult.contains("No Record Found"))
            {

            }else{
                // The stored rows are deleted only after this parse succeeds, so a malformed body
                // leaves the database untouched.
                jsonArray = new JSONArray(dialogResult);
                dialogues = new ArrayList<>();
                // Old rows for the movie are removed before the new ones are inserted, so the
                // store matches the latest response rather than adding to it.
                dbHelper.deleteDialogues(movieId);
                for (int i =0; i<jsonArray.length();i++)
                {
                    jsonObject = jsonArray.getJSONObject(i);
                    if(jsonObject!= null)
                    {
                        DialogModel dialog = new DialogModel();
                        dialog.diaId = jsonObject.optInt("Dia_Id");
                        dialog.movieId = jsonObject.optInt("MovieId");
                        dialog.movieName = Html.fromHtml(jsonObject.optString("MovieName")).toString();
                        dialog.movieType = jsonObject.optString("MovieType");

                        dialog.dialoguesHindi = Html.fromHtml(jsonObject.optString("Dialogues_Hindi")).toString();
                        dialog.dialoguesEnglish = Html.fromHtml(jsonObject.optString("Dialogues_English")).toString();
                        dialog.star = Html.fromHtml(jsonObject.optString("Star")).toString();
                        dialog.category = Html.fromHtml(jsonObject.optString("Category")).toString();

                        dialog.modifiedDate = jsonObject.optString("ModifiedDate");
                        dialog.releaseDate = jsonObject.optString("Release_Date");
                        dialogues.add(dialog);
                        // Each row is written as soon as it is parsed; the English text is taken
                        // through getEnglishDialogue rather than the field.
                        dbHelper.insertDialogue(dialog.diaId,dialog.movieId,dialog.movieName,dialog.dialoguesHindi,dialog.getEnglishDialogue(),dialog.star,dialog.category,dialog.releaseDate,dialog.modifiedDate);
                    }

                }
              // Shown after every parsed response, including on first load when the cache was
              // empty.
              showDialoguesButton();
            }
        } catch (Exception e) {
            e.printStackTrace();
            appUtils.sendErrorReport(app.getIpAddress(),e.toString(),"OnResultOk DialoguesService",selectedItem);
        }
    }

    @Override
    public void onFailure(String result, int responseCode, SelectedItem selectedItem) {
        // Dialogue failures are only reported; the screen is left as it was.
        appUtils.sendErrorReport(app.getIpAddress(),result,"OnErrorResult DialoguesService",selectedItem);
    }

    public void setupAdapter()
    {
        // A new adapter and Filter are created for every song response, so the filter always
        // matches the list on screen.
        adapter = new SongListAdapter(songs,this);
        filter = adapter.createFilter();
        lv_main.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Cancels the spinner started by setupViews or loadSongs once the list is in place.
        progressDialog.cancel();
        // Listeners for Search Text
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // The query is lowercased and trimmed before filtering; for example, "  Tum "
                // becomes "tum".
                String text= charSequence.toString().toLowerCase().trim();
                SongListActivity.this.filter.filter(text);
                lv_main.setFilterText(charSequence.toString());
            }
            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }
    public void hideKeyboard(){
        // Does nothing when no view has focus, because the window token comes from the focused
        // view.
        currentFocusView = this.getCurrentFocus();
        if (currentFocusView != null) {
            inputMethodManager = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(currentFocusView.getWindowToken(), 0);
        }
    }
    public void showKeyboard(){
        currentFocusView = this.getCurrentFocus();
        if (currentFocusView != null) {
            inputMethodManager = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
            // SHOW_FORCED keeps the keyboard up until it is hidden explicitly, which SetSearchBack
            // does through hideKeyboard.
            inputMethodManager.toggleSoftInput( InputMethodManager.SHOW_FORCED, 0);
        }
    }
}
