/*
 * Lets the user pick an actor from a searchable, sectioned list and then browse that actor's
 * dialogues page by page, with the local database as a cache for both lists. The actor list is
 * read from the database when the sync flag is set or the device is offline; otherwise it is
 * downloaded in chained pages, each stored and counted in `offset`, until the server answers "No
 * Record Found", which marks the data synced with today's date. Choosing an actor, or starting
 * with an "Actor_name" extra, swaps `ll_search` for `ll_main` and requests the first dialogue
 * page. Scrolling to the last row requests the next page from `dialogOffset`, gated by
 * `loadingMore`. Offline, stored dialogues for `selectedActor` are shown instead.
 */
package com.CaltaRex.Family.Activites;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.core.data.database.DialogueDatabase;
import app.network.FormRequestTask;
import app.network.SearchRequestTask;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.CaltaRex.Family.Adapter.DialogueAdapter2;
import com.CaltaRex.Family.Adapter.SectionedItemAdapter;
import com.CaltaRex.Family.Application.MyApplication;
import com.CaltaRex.Family.Application.BaseActivity;
import com.CaltaRex.Family.CustomClass.ThemeHelper;
import com.CaltaRex.Family.MoedlClass.ActorCount;
import com.CaltaRex.Family.MoedlClass.DialogModel;
import com.CaltaRex.Family.MoedlClass.SelectedItem;
import com.CaltaRex.Family.R;
import com.CaltaRex.Family.UtilClass.AppConstant;
import com.CaltaRex.Family.UtilClass.AppUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import lb.library.PinnedHeaderListView;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements two listener interfaces: onSuccess2/onError2 handle actor-list responses and
 * onSuccess/onError handle dialogue responses, each switching on a method code of 1 for a first
 * page and 2 for a following page.
 */
public class DialoguesByActorActivity extends BaseActivity implements FormRequestTask.ResultListener, SearchRequestTask.SearchResultListener {

    @BindView(R.id.tv_header_name)
    TextView tv_header;
    @BindView(R.id.ll_main)
    LinearLayout ll_main;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.ll_hint_list)
    LinearLayout ll_hint_list;
    @BindView(R.id.ll_dialog_list)
    LinearLayout ll_dialog_list;

    boolean isSearchActive;
    InputMethodManager inputMethodManager;
    Context context;
    DialogueAdapter2 dialogAdapter;
    @BindView(R.id.lv_dialogues)
    ListView lv_dialogues;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.pin_listview)
    PinnedHeaderListView pinnedHeaderListView;
    @BindView(R.id.ll_no_internet)
    LinearLayout ll_no_internet;
    @BindView(R.id.ll_no_internet_name)
    LinearLayout ll_no_internet_name;

    ArrayList<ActorCount> actorList;
    SectionedItemAdapter actorAdapter;
    LayoutInflater inflater;

    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @BindView(R.id.ll_no_record)
    LinearLayout ll_no_record;
    @BindView(R.id.ll_no_data_name)
    LinearLayout ll_no_data_name;
    @BindView(R.id.ll_no_record_name)
    LinearLayout ll_no_record_name;

    @BindView(R.id.linearlayout)
    LinearLayout linearlayout;
    /**
     * Rows behind the dialogue list: replaced by a fresh list on a first page or when read from
     * the database offline, and appended to on each later page.
     */
    ArrayList<DialogModel> dialogList;
    MyApplication app;
    DialogueDatabase database;
    ProgressDialog progressDialog;
    AppUtils appUtils;
    /**
     * Actor whose dialogues are shown; used for requests, database lookups and the list title, and
     * empty until an actor is chosen.
     */
    String selectedActor = "";

    /**
     * Scratch holders reused by every response parser, so their values only mean something inside
     * the current callback.
     */
    JSONArray jsonArray;
    JSONObject jsonItem;
    /**
     * offset counts actor rows received in the current download chain and dialogOffset counts
     * dialogue rows for the selected actor; each is sent as the start position of the next page
     * request.
     */
    int offset = 0, dialogOffset = 0;
    /**
     * Time at which the screen was created, formatted with dateFormat; initData parses it to
     * measure sync age, and it is stored as the last sync date when a download chain finishes.
     */
    String today;
    LayoutInflater layoutInflater;
    /**
     * Loading row appended under the dialogue list; shown while a further page is requested and
     * hidden once no pages are left.
     */
    View footerView;
    /**
     * While true the scroll listener requests no further page; it is set before each dialogue
     * request, cleared when a response or error arrives, and set again for good when the server
     * reports no more records.
     */
    boolean loadingMore = false;
    Calendar calendar;
    DateFormat dateFormat;
    View focusedView;
    private AdView adView;
    @BindView(R.id.swipe_refresh_hint)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Resolves a theme attribute such as android.R.attr.colorBackground to the resource id it
     * points to, so ContextCompat.getColor can read the colour; attribute 0 short-circuits to 0
     * without touching the theme.
     */
    public static int getThemeResourceId(Activity activity, int attr) {
        if (attr == 0) {
            return 0;
        }
        TypedValue outValue = new TypedValue();
        activity.getTheme().resolveAttribute(attr, outValue, true);
        return outValue.resourceId;
    }

    /**
     * Maps one server row to an ActorCount; optInt yields 0 and optString yields an empty string
     * for missing keys, so a partial row still parses. Html.fromHtml turns entities in the name
     * into plain text. The type "ActorByDialogues" is the same key that showActorList reads and
     * onSuccess2 deletes by, so rows saved here are found again.
     */
    private ActorCount parseActor(JSONObject jsonItem) {
        ActorCount actor = new ActorCount();
        actor.id = jsonItem.optInt("Dialogues_ID");
        actor.name = Html.fromHtml(jsonItem.optString("Name")).toString();
        actor.dialogueCount = jsonItem.optInt("DialougesCount");
        actor.parentId = -1;
        actor.movieCount = jsonItem.optInt("MovieCount");
        actor.imageUrl = "null";
        actor.description = "null";
        actor.entryDate = jsonItem.optString("Entry_Date");
        actor.modifiedDate = jsonItem.optString("Modified_Date");
        actor.type = "ActorByDialogues";
        return actor;
    }

    /**
     * Must run before initData and any request, because it creates appUtils, dateFormat, today and
     * progressDialog, which those paths use.
     */
    private void initViews() {
        app = (MyApplication) getApplication();
        context = this;
        database = new DialogueDatabase(this);
        ll_main.setVisibility(View.GONE);

        ll_search.setVisibility(View.VISIBLE);
        et_search.setHint(getResources().getString(R.string.actor_hint));
        et_search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);

        appUtils = new AppUtils(DialoguesByActorActivity.this);
        calendar = Calendar.getInstance();
        // `today` and the stored last-sync date are both written and parsed with this one pattern,
        // so the day difference in initData depends on it staying the same on both sides.
        dateFormat = new SimpleDateFormat("dd-MM-yyy HH:mm:ss");
        today = dateFormat.format(calendar.getTime());

        lv_dialogues.setDivider(null);
        progressDialog = new ProgressDialog(DialoguesByActorActivity.this, R.style.MyTheme);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(true);

        layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        footerView = layoutInflater.inflate(R.layout.listview_loading_layout, null);

        // Adds the loading footer only once, so the list never holds two footers.
        if (lv_dialogues.getFooterViewsCount() <= 0) {
            lv_dialogues.addFooterView(footerView);
        }
        swipeRefreshLayout.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE);
        // Pull-to-refresh restarts the actor download at offset 0, and a full first page replaces
        // the stored actors; offline it only stops the spinner and keeps the current list.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (appUtils.isNetworkConnected()) {
                    offset = 0;
                    FormRequestTask formRequestTask = new FormRequestTask(AppConstant.allActorByDialogues, AppConstant.buildRequestParams(AppConstant.GetAppPackage(context), app.getIpAddress(), AppConstant.maxLimit, String.valueOf(offset)), 1);
                    formRequestTask.listener = DialoguesByActorActivity.this;
                    formRequestTask.execute();
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Rebuilds the actor list from the database each time it is called, including after every
     * downloaded page. If the database holds no actors, it downloads the first page when online;
     * otherwise it shows the no-internet panel in place of the list.
     */
    private void showActorList() {
        actorList = database.getCountsByType("ActorByDialogues");
        if (actorList.size() > 0) {
            inflater = LayoutInflater.from(DialoguesByActorActivity.this);
            actorAdapter = new SectionedItemAdapter(DialoguesByActorActivity.this, actorList, inflater, true);
            // Night mode 0 takes day colours, with the header background taken from the theme's
            // window background; any other value uses the fixed night colours.
            if (ThemeHelper.getNightMode(DialoguesByActorActivity.this) == 0) {
                actorAdapter.setTextColor(ContextCompat.getColor(DialoguesByActorActivity.this, R.color.text_color_black));
                actorAdapter.setHeaderBackgroundColor(ContextCompat.getColor(DialoguesByActorActivity.this, getThemeResourceId(this, android.R.attr.colorBackground)));
            } else {
                actorAdapter.setTextColor(ContextCompat.getColor(DialoguesByActorActivity.this, R.color.night_white));
                actorAdapter.setHeaderBackgroundColor(ContextCompat.getColor(DialoguesByActorActivity.this, R.color.night_background));
            }

            // The pinned header view is inflated with the list as parent but not attached, so the
            // list can draw it itself while it is pinned.
            pinnedHeaderListView.setPinnedHeaderView(inflater.inflate(R.layout.pinned_header_listview_side_header, pinnedHeaderListView, false));
            pinnedHeaderListView.setAdapter(actorAdapter);
            pinnedHeaderListView.setOnScrollListener(actorAdapter);
            pinnedHeaderListView.setEnableHeaderTransparencyChanges(false);
            pinnedHeaderListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    isSearchActive = false;
                    ll_main.setVisibility(View.VISIBLE);
                    ll_search.setVisibility(View.GONE);
                    tv_header.setText(actorAdapter.getItemAt(position).getName() + getResources().getString(R.string.s_as_dialogues));
                    et_search.setText("");
                    hideKeyboard();
                    selectedActor = actorAdapter.getItemAt(position).getName();
                    dialogOffset = 0;
                    progressDialog.show();
                    loadDialogues(selectedActor);
                    showDialogList();
                }
            });

            et_search.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The query is lower-cased and trimmed before filtering. Section headers and
                    // fast scroll are shown only while the box is empty, since they would not
                    // match a filtered list.
                    actorAdapter.getFilter().filter(s.toString().toLowerCase().trim());
                    actorAdapter.setHeaderViewVisible(TextUtils.isEmpty(s));
                    boolean isQueryEmpty = s.length() == 0;
                    pinnedHeaderListView.setFastScrollEnabled(isQueryEmpty);
                    pinnedHeaderListView.setFastScrollAlwaysVisible(isQueryEmpty);
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        } else {
            // No stored actors: download the first page when online, or else show the no-internet
            // panel, whose retry button calls initData.
            if (appUtils.isNetworkConnected()) {
                progressDialog.show();
                offset = 0;
                FormRequestTask formRequestTask = new FormRequestTask(AppConstant.allActorByDialogues, AppConstant.buildRequestParams(AppConstant.GetAppPackage(context), app.getIpAddress(), AppConstant.maxLimit, String.valueOf(offset)), 1);
                formRequestTask.listener = this;
                formRequestTask.execute();
            } else {
                ll_no_internet_name.setVisibility(View.VISIBLE);
                swipeRefreshLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Clears the synced flag once the data is older than the configured update interval, so a
     * fresh download follows. For example, with a last sync 10 days ago and an update time of 7,
     * 10 >= 7 clears the flag. toDays truncates, so 6 days and 23 hours counts as 6.
     */
    private void initData() {
        try {
            Date now = dateFormat.parse(today);
            Date lastSync = dateFormat.parse(ThemeHelper.getLastSyncDate(DialoguesByActorActivity.this));
            long difference = now.getTime() - lastSync.getTime();

            long daysBetween = TimeUnit.MILLISECONDS.toDays(difference);
            if (daysBetween >= ThemeHelper.getUpdateTime(DialoguesByActorActivity.this)) {
                ThemeHelper.setDataSynced(DialoguesByActorActivity.this, false);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        ll_no_internet_name.setVisibility(View.GONE);
        swipeRefreshLayout.setVisibility(View.VISIBLE);

        // The stored list is used when it is marked synced, or when offline whatever its age; only
        // an unsynced list while online triggers a new download.
        if ( ThemeHelper.isDataSynced(DialoguesByActorActivity.this) || !appUtils.isNetworkConnected()) { // load from database
            showActorList();
        } else {
            progressDialog.show();
            offset = 0;
            FormRequestTask formTask = new FormRequestTask(AppConstant.allActorByDialogues, AppConstant.buildRequestParams(AppConstant.GetAppPackage(context), app.getIpAddress(), AppConstant.maxLimit, String.valueOf(offset)), 1);
            formTask.listener = this;
            formTask.execute();
        }
    }

    /**
     * Sets loadingMore before sending so repeated scroll events while the last row stays visible
     * do not send duplicate requests. Mode 2 appends the result to the list. When offline
     * loadingMore stays false, so the next scroll to the end tries again.
     */
    private void loadMoreDialogues() {

        if (appUtils.isNetworkConnected()) {
            loadingMore = true;
            footerView.setVisibility(View.VISIBLE);
            // Asks for pageLimit rows starting at dialogOffset; for example, after 20 rows are
            // loaded the next page starts at row 20.
            SearchRequestTask requestTask = new SearchRequestTask(AppConstant.GetAppPackage(context), app.getIpAddress(), selectedActor, Integer.toString(AppConstant.pageLimit), Integer.toString(dialogOffset), 2);
            requestTask.listener = this;
            requestTask.execute();
        } else {
            footerView.setVisibility(View.GONE);
            appUtils.showSnackbar(linearlayout, getResources().getString(R.string.no_internet));
        }
    }

    /**
     * Retry buttons on the actor list's error panels rerun the whole sync check and load.
     */
    @OnClick({R.id.btn_retry_internet_name, R.id.btn_retry_name})
    public void SetRetryInternet() {
        initData();
    }

    /**
     * Online, it clears the list and requests the first page (mode 1); loadingMore is set so the
     * scroll listener of the old adapter cannot start a load-more before this page arrives.
     * Offline, it falls back to dialogues stored for selectedActor, which every caller sets to the
     * same name first.
     */
    public void loadDialogues(String name) {
        ll_no_internet.setVisibility(View.GONE);
        ll_no_data.setVisibility(View.GONE);
        lv_dialogues.setVisibility(View.VISIBLE);
        if (appUtils.isNetworkConnected()) {
            progressDialog.show();
            loadingMore = true;
            footerView.setVisibility(View.GONE);
            SearchRequestTask requestTask = new SearchRequestTask(AppConstant.GetAppPackage(context), app.getIpAddress(), name, Integer.toString(AppConstant.pageLimit), Integer.toString(dialogOffset), 1);
            requestTask.listener = this;
            requestTask.execute();
            // Clearing the adapter right after sending keeps the previous actor's rows from
            // showing while the new page loads.
            lv_dialogues.setAdapter(null);
        } else {
            progressDialog.dismiss();
            lv_dialogues.setAdapter(null);
            try {
                dialogList = database.getDialoguesByActor(selectedActor);
                if (dialogList.size() > 0) {
                    // Paging goes on after the stored rows once the connection is back.
                    dialogOffset = dialogList.size();
                    setupDialogAdapter();
                } else {
                    ll_no_internet.setVisibility(View.VISIBLE);
                    lv_dialogues.setVisibility(View.GONE);
                    appUtils.showSnackbar(linearlayout, getResources().getString(R.string.no_internet));
                }
            } catch (Exception e) {
                appUtils.showSnackbar(linearlayout, getResources().getString(R.string.no_internet));
            }
        }
    }

    /**
     * Always reports the error. Only a failed first page (method 1) replaces the actor list with
     * the no-data panel; a failed later page leaves the pages already shown.
     */
    @Override
    public void onError2(String errorMsg, int method, SelectedItem selectedItem) {
        appUtils.showSnackbar(linearlayout, getResources().getString(R.string.something_went_wrong));
        progressDialog.dismiss();
        appUtils.sendErrorReport(app.getIpAddress(), errorMsg, "OnError", selectedItem);

        if (method == 1) {
            ll_no_data_name.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the error panels and the refresh spinner first, so each branch below only needs to
     * show what differs from a normal list.
     */
    @Override
    public void onSuccess2(String result, int method, SelectedItem selectedItem) {
        progressDialog.dismiss();
        swipeRefreshLayout.setRefreshing(false);
        ll_no_record_name.setVisibility(View.GONE);
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        ll_no_data_name.setVisibility(View.GONE);

        switch (method) {
            case 1:
                try {
                    // The end marker is compared against the quoted JSON string exactly, quotes
                    // included, unlike the contains check used for dialogues.
                    if (result.equals("\"No Record Found\"")) {
                        ll_no_record_name.setVisibility(View.VISIBLE);
                        swipeRefreshLayout.setVisibility(View.GONE);
                    } else {
                        jsonArray = new JSONArray(result);
                        actorList = new ArrayList<>();
                        // Stored actors are deleted only once a first page has arrived and the
                        // response is not the end marker; a failed request keeps the old cache.
                        database.deleteCountsByType("ActorByDialogues");

                        for (int i = 0; i < jsonArray.length(); i++) {
                            jsonItem = jsonArray.getJSONObject(i);
                            if (jsonItem != null) {
                                ActorCount actor = parseActor(jsonItem);
                                actorList.add(actor);
                                database.insertCount(actor.id, actor.name, actor.parentId, actor.dialogueCount, actor.movieCount, actor.imageUrl,
                                        actor.description, actor.entryDate, actor.modifiedDate, actor.type);
                                // offset counts the rows taken from the server and becomes the
                                // start of the next request; for example, a first page of 50 rows
                                // makes the next request start at 50.
                                offset++;
                            }
                        }

                        // Reads the actor list back from the database just filled, rather than
                        // showing actorList directly.
                        showActorList();

                        // Each stored page requests the next one (mode 2), so the chain runs until
                        // the server answers with the end marker or a request fails.
                        if (appUtils.isNetworkConnected()) {
                            FormRequestTask formTask1 = new FormRequestTask(AppConstant.allActorByDialogues, AppConstant.buildRequestParams(AppConstant.GetAppPackage(context), app.getIpAddress(), AppConstant.maxLimit, String.valueOf(offset)), 2);
                            formTask1.listener = this;
                            formTask1.execute();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ll_no_data_name.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setVisibility(View.GONE);
                    progressDialog.dismiss();
                    appUtils.sendErrorReport(app.getIpAddress(), e.toString(), "OnResultCome: LOAD_FROM_SERVER_METHOD", selectedItem);
                }
                break;
            case 2:
                try {
                    if (result.equals("\"No Record Found\"")) {
                        // Only the end of the chain marks the data synced and records today, so a
                        // chain cut short by an error leaves the flag false and initData downloads
                        // again next time.
                        ThemeHelper.setDataSynced(DialoguesByActorActivity.this, true);
                        ThemeHelper.setLastSyncDate(DialoguesByActorActivity.this, today);
                    } else {
                        jsonArray = new JSONArray(result);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            jsonItem = jsonArray.getJSONObject(i);
                            if (jsonItem != null) {
                                ActorCount actor = parseActor(jsonItem);
                                actorList.add(actor);
                                database.insertCount(actor.id, actor.name, actor.parentId, actor.dialogueCount, actor.movieCount, actor.imageUrl,
                                        actor.description, actor.entryDate, actor.modifiedDate, actor.type);
                                offset++;
                            }
                        }

                        // showActorList builds a new adapter, which resets the scroll, so the
                        // first visible row is saved and restored around it.
                        int listPosition = pinnedHeaderListView.getFirstVisiblePosition();
                        showActorList();
                        pinnedHeaderListView.setSelection(listPosition);

                        if (appUtils.isNetworkConnected()) {
                            FormRequestTask formTask1 = new FormRequestTask(AppConstant.allActorByDialogues, AppConstant.buildRequestParams(AppConstant.GetAppPackage(context), app.getIpAddress(), AppConstant.maxLimit, String.valueOf(offset)), 2);
                            formTask1.listener = this;
                            formTask1.execute();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    appUtils.showSnackbar(linearlayout, getResources().getString(R.string.something_went_wrong));
                    progressDialog.dismiss();
                    appUtils.sendErrorReport(app.getIpAddress(), e.toString(), "OnResultCome : LOAD_MORE_DATA_METHOD", selectedItem);
                }
                break;
        }
    }

    /**
     * Clears loadingMore so a later scroll to the end can retry a failed page. Only a failed first
     * page (method 1) swaps the list for the no-data panel.
     */
    @Override
    public void onError(String errorMsg, int method, SelectedItem selectedItem) {
        progressDialog.dismiss();
        loadingMore = false;
        appUtils.showSnackbar(linearlayout, getResources().getString(R.string.something_went_wrong));
        appUtils.sendErrorReport(app.getIpAddress(), errorMsg, "OnErrorOccur", selectedItem);

        if (method == 1) {
            ll_no_data.setVisibility(View.VISIBLE);
            lv_dialogues.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.iv_search_canclce)
    public void iv_search_cancel() {
        et_search.setText("");
    }

    /**
     * Shares the dialogue-list panels with onError: both hide the progress dialog and clear
     * loadingMore before looking at the method.
     */
    @Override
    public void onSuccess(String result, int method, SelectedItem selectedItem) {

        progressDialog.dismiss();
        loadingMore = false;
        ll_no_record.setVisibility(View.GONE);
        ll_no_data.setVisibility(View.GONE);
        lv_dialogues.setVisibility(View.VISIBLE);

        switch (method) {
            case 1:
                // An empty actor clears the list and sets loadingMore so that no later page is
                // requested.
                if (result.contains("No Record Found")) {
                    footerView.setVisibility(View.GONE);
                    ll_no_record.setVisibility(View.VISIBLE);
                    lv_dialogues.setVisibility(View.GONE);
                    loadingMore = true; // stop load more data
                    lv_dialogues.setAdapter(null);
                } else {
                    try {
                        jsonArray = new JSONArray(result);
                        // A first page always starts a new list, so rows from a previously chosen
                        // actor are dropped.
                        dialogList = new ArrayList<>();
                        dialogList.clear();

                        for (int i = 0; i < jsonArray.length(); i++) {
                            jsonItem = jsonArray.getJSONObject(i);
                            if (jsonItem != null) {
                                DialogModel dialog = new DialogModel();
                                dialog.diaId = jsonItem.optInt("Dia_Id");
                                dialog.movieId = jsonItem.optInt("MovieId");
                                dialog.movieName = Html.fromHtml(jsonItem.optString("MovieName")).toString();
                                dialog.movieType = jsonItem.optString("MovieType");
                                dialog.dialoguesHindi = Html.fromHtml(jsonItem.optString("Dialogues_Hindi")).toString();
                                dialog.dialoguesEnglish = Html.fromHtml(jsonItem.optString("Dialogues_English")).toString();
                                dialog.star = Html.fromHtml(jsonItem.optString("Star")).toString();
                                dialog.category = Html.fromHtml(jsonItem.optString("Category")).toString();
                                dialog.releaseDate = Html.fromHtml(jsonItem.optString("Release_Date")).toString();
                                dialog.modifiedDate = Html.fromHtml(jsonItem.optString("ModifiedDate")).toString();

                                dialogList.add(dialog);

                                // Each dialogue is also stored so that loadDialogues can show it
                                // offline; dialogOffset counts only rows that parsed into objects.
                                database.insertDialogue(dialog.diaId, dialog.movieId, dialog.movieName, dialog.dialoguesHindi, dialog.getEnglishDialogue(), dialog.star, dialog.category, dialog.releaseDate, dialog.modifiedDate);
                                dialogOffset++;
                            }
                        }

                        // Building a new adapter also installs the scroll listener that drives
                        // paging.
                        setupDialogAdapter();
                    } catch (Exception e) {
                        e.printStackTrace();
                        ll_no_data.setVisibility(View.VISIBLE);
                        lv_dialogues.setVisibility(View.GONE);
                        appUtils.sendErrorReport(app.getIpAddress(), e.toString(), "OnResult -> Constant.LOAD_FROM_SERVER_METHOD", selectedItem);
                    }
                }
                break;
            case 2:
                // No further pages: the footer is hidden and loadingMore stays true, so scrolling
                // to the end stops sending requests until another actor is loaded.
                if (result.contains("No Record Found")) {
                    footerView.setVisibility(View.GONE);
                    loadingMore = true; // stop load more data
                } else {
                    try {
                        jsonArray = new JSONArray(result);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            jsonItem = jsonArray.getJSONObject(i);
                            if (jsonItem != null) {
                                DialogModel dialog = new DialogModel();
                                dialog.diaId = jsonItem.optInt("Dia_Id");
                                dialog.movieId = jsonItem.optInt("MovieId");
                                dialog.movieName = Html.fromHtml(jsonItem.optString("MovieName")).toString();
                                dialog.movieType = jsonItem.optString("MovieType");
                                dialog.dialoguesHindi = Html.fromHtml(jsonItem.optString("Dialogues_Hindi")).toString();
                                dialog.dialoguesEnglish = Html.fromHtml(jsonItem.optString("Dialogues_English")).toString();
                                dialog.star = Html.fromHtml(jsonItem.optString("Star")).toString();
                                dialog.category = Html.fromHtml(jsonItem.optString("Category")).toString();
                                dialog.releaseDate = Html.fromHtml(jsonItem.optString("Release_Date")).toString();
                                dialog.modifiedDate = Html.fromHtml(jsonItem.optString("ModifiedDate")).toString();

                                // New rows are appended to dialogList, then shown by setting
                                // dialogAdapter again below.
                                dialogList.add(dialog);
                                database.insertDialogue(dialog.diaId, dialog.movieId, dialog.movieName, dialog.dialoguesHindi, dialog.getEnglishDialogue(), dialog.star, dialog.category, dialog.releaseDate, dialog.modifiedDate);
                                dialogOffset++;
                            }
                        }

                        // update data
                        int previousIndex = lv_dialogues.getFirstVisiblePosition();
                        // setAdapter resets the scroll, so the first visible row and its pixel
                        // offset are kept and restored. For example, row 14 scrolled 25 px above
                        // the top gives setSelectionFromTop(14, -25).
                        View view = lv_dialogues.getChildAt(0);
                        int topPos = (view == null) ? 0 : view.getTop();
                        lv_dialogues.setAdapter(dialogAdapter);
                        dialogAdapter.notifyDataSetChanged();
                        lv_dialogues.setSelectionFromTop(previousIndex, topPos);

                    } catch (Exception e) {
                        e.printStackTrace();
                        appUtils.showSnackbar(linearlayout, getResources().getString(R.string.something_went_wrong));
                        appUtils.sendErrorReport(app.getIpAddress(), e.toString(), "OnResult -> Constant.LOAD_MORE_DATA_METHOD", selectedItem);
                    }
                }
                break;
        }
    }

    /**
     * Dialogue results and actor hints share one screen area; these two methods switch which one
     * is visible.
     */
    public void showDialogList() {
        ll_hint_list.setVisibility(View.GONE);
        ll_dialog_list.setVisibility(View.VISIBLE);
    }

    public void showHintList() {
        ll_hint_list.setVisibility(View.VISIBLE);
        ll_dialog_list.setVisibility(View.GONE);
    }

    /**
     * Builds a new adapter over dialogList, titled with the actor's name, and attaches a scroll
     * listener that asks for the next page whenever the last row, the loading footer included,
     * comes into view and no request is running.
     */
    public void setupDialogAdapter() {
        showDialogList();
        dialogAdapter = new DialogueAdapter2(DialoguesByActorActivity.this, dialogList, selectedActor + getResources().getString(R.string.s_as_dialogues));
        // Setting null first detaches the previous adapter before the new one is set.
        lv_dialogues.setAdapter(null);
        lv_dialogues.setAdapter(dialogAdapter);
        lv_dialogues.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Equality means the last row is on screen; e.g. 12 + 8 == 20 starts a load-more.
                if (firstVisibleItem + visibleItemCount == totalItemCount) {
                    if (!loadingMore) {
                        loadMoreDialogues();
                    }
                }
            }
        });
    }

    /**
     * Back arrow in the dialogue header returns to the actor search with the hint list showing;
     * the loaded dialogues stay in memory.
     */
    @OnClick(R.id.iv_back_home)
    public void setIvBack() {
        ll_main.setVisibility(View.GONE);
        ll_search.setVisibility(View.VISIBLE);
        showHintList();
    }

    @OnClick({R.id.iv_search_back, R.id.btn_okay, R.id.btn_okay_name})
    public void setIvSearchBack() {
        onBackPressed();
    }

    /**
     * While the dialogue panel is open, back returns to the actor search instead of closing the
     * screen; only from the search panel does it leave.
     */
    @Override
    public void onBackPressed() {
        if (ll_main.getVisibility() == View.GONE) {
            super.onBackPressed();
        } else {
            ll_main.setVisibility(View.GONE);
            ll_search.setVisibility(View.VISIBLE);
            showHintList();
        }
    }

    /**
     * ButterKnife.bind must run before initViews, which uses the bound views, and initViews must
     * run before initData.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialogues_by_actor);

        ButterKnife.bind(this);
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);
        initViews();
        initData();

        // Started with an actor's name (from the actor's profile), it opens that actor's dialogues.
        String actorName = getIntent().getStringExtra("Actor_name");
        // initData has already started loading the actor list behind the dialogue panel, so going
        // back from an actor opened this way shows a ready list.
        if (actorName != null) {
            ll_main.setVisibility(View.VISIBLE);
            ll_search.setVisibility(View.GONE);
            tv_header.setText(actorName + getResources().getString(R.string.s_as_dialogues));
            selectedActor = actorName;
            progressDialog.show();
            loadDialogues(selectedActor);
            showDialogList();
        }
    }

    /**
     * Opens the actor search from the dialogue screen, focusing the search box before asking for
     * the keyboard, which needs a focused view.
     */
    @OnClick(R.id.iv_search)
    public void setSearchLayout() {
        ll_main.setVisibility(View.GONE);
        ll_search.setVisibility(View.VISIBLE);
        showHintList();
        et_search.requestFocus();
        showKeyboard();
    }

    /**
     * Retry buttons on the dialogue panels reload the current actor through loadDialogues, which
     * again falls back to stored rows when offline.
     */
    @OnClick({R.id.btn_retry_internet, R.id.btn_retry})
    public void setRetryInternet() {
        loadDialogues(selectedActor);
    }

    /**
     * Does nothing when no view has focus, since the keyboard is closed through the focused view's
     * window token.
     */
    public void hideKeyboard() {
        focusedView = this.getCurrentFocus();
        if (focusedView != null) {
            inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
        }
    }

    /**
     * Also does nothing without a focused view; SHOW_FORCED keeps the keyboard open until it is
     * hidden explicitly.
     */
    public void showKeyboard() {
        focusedView = this.getCurrentFocus();
        if (focusedView != null) {
            inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

}
