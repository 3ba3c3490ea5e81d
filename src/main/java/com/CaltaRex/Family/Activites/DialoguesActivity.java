/*
 * Shows the list of dialogues for one movie, whose id and name arrive in the launching intent.
 * Data comes from the local DialogueDatabase when rows exist for that id. Otherwise, or on a
 * pull-to-refresh, an ItemFetchTask runs and calls back into onSuccess or onFailure. onSuccess
 * parses the JSON array, replaces the cached rows for that movie and builds the list adapter. A
 * search bar swaps in for the header and filters the adapter as the user types. onCreate fixes the
 * call order: inflate, bind views, load the ad, read the intent, then load data.
 */
package com.CaltaRex.Family.Activites;

import android.content.Context;
import android.os.Bundle;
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

import app.core.data.database.DialogueDatabase;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.CaltaRex.Family.Adapter.DialogueAdapter2;
import com.CaltaRex.Family.Application.BaseActivity;
import com.CaltaRex.Family.Application.MyApplication;
import com.CaltaRex.Family.MoedlClass.DialogModel;
import com.CaltaRex.Family.MoedlClass.SelectedItem;
import com.CaltaRex.Family.R;
import com.CaltaRex.Family.UtilClass.AppConstant;
import com.CaltaRex.Family.UtilClass.AppUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DialoguesActivity extends BaseActivity implements ItemFetchTask.ItemFetchCallback {

    @BindView(R.id.linearlayout)
    LinearLayout linearLayout;

    @BindView(R.id.lv_dialog)
    ListView listView;

    @BindView(R.id.tv_header_name)
    TextView tv_header_name;

    @BindView(R.id.iv_search)
    ImageView iv_search;

    @BindView(R.id.swipe_refresh_dialogues)
    SwipeRefreshLayout swipRefresh;

    @BindView(R.id.ll_no_record)
    LinearLayout ll_no_record;

    @BindView(R.id.ll_search)
    LinearLayout ll_search;

    @BindView(R.id.ll_main)
    LinearLayout ll_main;

    @BindView(R.id.et_search)
    EditText et_search;


    MyApplication app;
    Context context;
    AppUtils utils;
    DialogueDatabase database;
    ArrayList<DialogModel> dialogues;
    DialogueAdapter2 adapter;

    JSONObject dialogueObject;
    JSONArray dialogueArray;
    /**
     * Movie id read from the intent extra "DialoguesList", or 0 when the extra is missing. It is
     * the database key for the cache and the id sent with each fetch.
     */
    int dialoguesListId = 0;
    /**
     * Counts the items parsed and stored by the latest fetch; a pull-to-refresh resets it to 0.
     */
    int loadedCount = 0;
    String movieName = "";


    /**
     * Filter created from the adapter in setupList. It stays null until a list has been built.
     */
    Filter listFilter;

    InputMethodManager inputManager;

    View focusedView;

    private AdView adView;

    // Shows cached dialogues if present, otherwise fetches them from the server.
    private void loadDialogues() {
        // Tries the cache first; a network request is made only when no rows are stored for this
        // movie id.
        dialogues = database.getDialoguesByMovieId(dialoguesListId);
        if (dialogues.size() > 0) {
            setupList();
            tv_header_name.setText(dialogues.get(0).getMovieName() + getResources().getString(R.string.s_as_dialogues));
        } else if (utils.isNetworkConnected()) {
            ItemFetchTask task = new ItemFetchTask(AppConstant.GetAppPackage(context),
                    app.getIpAddress(),
                    Integer.toString(dialoguesListId));
            // The listener must be set before execute so that the result is delivered to onSuccess
            // or onFailure on this activity.
            task.listener = DialoguesActivity.this;
            task.execute();
        } else {

            // Stops any refresh spinner, since no request will run to stop it.
            swipRefresh.setRefreshing(false);

            utils.showSnackbar(linearLayout, getResources().getString(R.string.no_internet));
        }
    }

    /**
     * Must run after ButterKnife.bind, because it writes to the bound header and swipe layout.
     */
    private void initData() {
        app = (MyApplication) getApplication();
        context = this;
        utils = new AppUtils(context);
        database = new DialogueDatabase(context);

        dialoguesListId = getIntent().getIntExtra("DialoguesList", 0);
        movieName = getIntent().getStringExtra("Movie_name");

        // The name extra may be absent (null) or empty; the header is then left alone until
        // setupList sets it from the first loaded dialogue.
        if (movieName != null && movieName.length() > 0) {
            tv_header_name.setText(movieName + getResources().getString(R.string.s_as_dialogues));
        }

        swipRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (utils.isNetworkConnected()) {
                    // Resets the counter before the new fetch so that it reflects only the items
                    // of this response.
                    loadedCount = 0;
                    ItemFetchTask task = new ItemFetchTask(AppConstant.GetAppPackage(context),
                            app.getIpAddress(),
                            Integer.toString(dialoguesListId));
                    task.listener = DialoguesActivity.this;
                    task.execute();
                } else {
                    swipRefresh.setRefreshing(false);
                    utils.showSnackbar(linearLayout, getResources().getString(R.string.no_internet));
                }
            }
        });
    }

    @OnClick(R.id.btn_okay)
    public void ok_press() {
        onBackPressed();
    }

    @OnClick(R.id.iv_back_home)
    public void SetBack() {
        onBackPressed();
    }

    @OnClick(R.id.iv_search_back)
    public void SetSearchBack() {
        // Hides the keyboard, swaps the search bar back for the header, and clears the query.
        // Clearing the text fires the TextWatcher with an empty string, so the filter shows the
        // full list again.
        hideKeyboard();
        ll_main.setVisibility(View.VISIBLE);
        ll_search.setVisibility(View.GONE);
        et_search.setText("");
    }


    /**
     * Requires dialogues to hold at least one item, because the header text and the adapter title
     * are both taken from the first item's movie name. It runs both after a cache hit and after a
     * successful fetch.
     */
    private void setupList() {
        tv_header_name.setText(dialogues.get(0).getMovieName() + getResources().getString(R.string.s_as_dialogues));
        adapter = new DialogueAdapter2(DialoguesActivity.this, dialogues, dialogues.get(0).getMovieName() + getResources().getString(R.string.s_as_dialogues));
        listView.setAdapter(adapter);
        listView.setDivider(null);

        listFilter = adapter.createFilter();
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The filter gets the query lowercased and trimmed, while the list's filter text
                // gets the raw string; typing "  Hero " filters on "hero".
                listFilter.filter(s.toString().toLowerCase().trim());
                listView.setFilterText(s.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

    }

    @Override
    public void onSuccess(String results, int requestCode, SelectedItem selectedItem) {

        // The spinner is stopped first so that it ends whether parsing succeeds or throws.
        swipRefresh.setRefreshing(false);

        try {
            // A plain-text response that contains this phrase means the movie has no dialogues.
            // The empty-state layout is shown in place of the list, and the body is never parsed
            // as JSON.
            if (results.contains("No Record Found")) {
                ll_no_record.setVisibility(View.VISIBLE);
                swipRefresh.setVisibility(View.GONE);
            } else {
                dialogueArray = new JSONArray(results);

                dialogues = new ArrayList<>();

                dialogues.clear();

                // The stored rows for this movie are removed before the fresh rows are inserted,
                // so the cache mirrors the latest response with no duplicates.
                database.deleteDialogues(dialoguesListId);

                for (int i = 0; i < dialogueArray.length(); i++) {
                    dialogueObject = dialogueArray.getJSONObject(i);
                    // Missing keys fall back to optInt's 0 or optString's empty string. Text
                    // fields are passed through Html.fromHtml to turn HTML entities and tags into
                    // plain text; movieType and releaseDate are kept as received.
                    if (dialogueObject != null) {
                        DialogModel dialogItem = new DialogModel();
                        dialogItem.diaId = (dialogueObject.optInt("Dia_Id"));
                        dialogItem.movieId = (dialogueObject.optInt("MovieId"));
                        dialogItem.movieName = (Html.fromHtml(dialogueObject.optString("MovieName")).toString());
                        dialogItem.movieType = (dialogueObject.optString("MovieType"));
                        dialogItem.dialoguesHindi = (Html.fromHtml(dialogueObject.optString("Dialogues_Hindi")).toString());
                        dialogItem.dialoguesEnglish = (Html.fromHtml(dialogueObject.optString("Dialogues_English")).toString());
                        dialogItem.star = (Html.fromHtml(dialogueObject.optString("Star")).toString());
                        dialogItem.category = (Html.fromHtml(dialogueObject.optString("Category")).toString());
                        dialogItem.modifiedDate = (Html.fromHtml(dialogueObject.optString("ModifiedDate")).toString());
                        dialogItem.releaseDate = (dialogueObject.optString("Release_Date"));

                        dialogues.add(dialogItem);

                        database.insertDialogue(dialogItem.diaId, dialogItem.movieId, dialogItem.movieName, dialogItem.dialoguesHindi, dialogItem.getEnglishDialogue(), dialogItem.star, dialogItem.category, dialogItem.releaseDate, dialogItem.modifiedDate);

                        loadedCount++;
                    }
                }

                setupList();
            }
        } catch (Exception ex) {
            // Any parse or database error ends the loop at that item and is sent through
            // sendErrorReport with this tag and the selected item.
            ex.printStackTrace();
            utils.sendErrorReport(app.getIpAddress(), ex.toString(), "OnResultOk DialoguesService", selectedItem);
        }
    }

    @Override
    public void onFailure(String results, int requestCode, SelectedItem selectedItem) {

        // On failure the spinner stops and the error is reported, but no message is shown on
        // screen.
        swipRefresh.setRefreshing(false);

        utils.sendErrorReport(app.getIpAddress(),
                results,
                "OnErrorResult DialoguesService", selectedItem);
    }

    /**
     * The keyboard is hidden through the window token of the view that has focus; when nothing has
     * focus, the call does nothing.
     */
    public void hideKeyboard() {
        focusedView = this.getCurrentFocus();
        if (focusedView != null) {
            inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
        }
    }

    /**
     * SHOW_FORCED is used with toggleSoftInput, and it runs only when a view has focus.
     * setSerchLayout requests focus on the search field first so that this condition holds.
     */
    public void showKeyboard() {
        focusedView = this.getCurrentFocus();
        if (focusedView != null) {
            inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialogues);

        ButterKnife.bind(this);

        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        initData();

        loadDialogues();

    }

    @OnClick(R.id.iv_search_canclce)
    public void setSerchCancle() {

        // The first tap on cancel clears typed text, and a tap on an already empty field closes
        // the search bar through SetSearchBack.
        if (et_search.getText().toString().matches("")) {
            SetSearchBack();
        } else {
            et_search.setText("");
        }

    }

    @OnClick(R.id.iv_search)
    public void setSerchLayout() {
        ll_main.setVisibility(View.GONE);
        ll_search.setVisibility(View.VISIBLE);
        et_search.requestFocus();
        showKeyboard();
    }

}
