/*
 * Shows a searchable grid of dialogue categories and, once one is tapped, a paged list of that
 * category's dialogues. Categories come from the local DialogueDatabase; they are fetched from the
 * server first only when ThemeHelper reports none stored and the network is up, and the fetch
 * result replaces the stored names before the grid is rebuilt. Dialogue pages are requested with a
 * method code: 1 for the first page and 2 for each further page. Every row received is written to
 * the database and advances offset. When offline, the stored dialogues for the category are shown
 * instead, and ll_main and ll_search switch between the list and grid screens.
 */
package com.CaltaRex.Family.Activites;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.core.data.database.DialogueDatabase;
import app.network.CategoryFetchTask;
import app.network.CategoryDialoguesTask;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.CaltaRex.Family.Adapter.CategoryAdapter;
import com.CaltaRex.Family.Adapter.DialogueAdapter2;
import com.CaltaRex.Family.Application.MyApplication;
import com.CaltaRex.Family.Application.BaseActivity;
import com.CaltaRex.Family.CustomClass.ThemeHelper;
import com.CaltaRex.Family.MoedlClass.DialogModel;
import com.CaltaRex.Family.MoedlClass.Option;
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
 * Listens to both network tasks: onCategoryResult and onCategoryError answer the category fetch,
 * while onSuccess and onFailure answer dialogue pages.
 */
public class DialoguesByCategoryActivity extends BaseActivity implements CategoryDialoguesTask.CategoryDialoguesCallback, CategoryFetchTask.CategoryFetchListener {

    CategoryAdapter categoryAdapter;
    DialogueAdapter2 dialogueAdapter;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.lv_dialogues)
    ListView lv_dialogues;

    @BindView(R.id.ll_main)
    LinearLayout ll_main;

    @BindView(R.id.gv_category_list)
    GridView gv_category_list;
    @BindView(R.id.tv_header_name)
    TextView tv_header;
    @BindView(R.id.linearlayout)
    LinearLayout linearlayout;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    /**
     * Filter of the current categoryAdapter, replaced each time showCategories builds a new
     * adapter.
     */
    Filter filter;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.ll_dialog_list)
    LinearLayout ll_dialog_list;
    @BindView(R.id.ll_hint_list)
    LinearLayout ll_hint_list;

    @BindView(R.id.ll_no_internet_name)
    LinearLayout ll_no_internet_name;
    @BindView(R.id.ll_no_record_name)
    LinearLayout ll_no_record_name;
    @BindView(R.id.ll_no_data_name)
    LinearLayout ll_no_data_name;

    @BindView(R.id.ll_no_internet)
    LinearLayout ll_no_internet;
    @BindView(R.id.ll_no_record)
    LinearLayout ll_no_record;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    Context context;
    ProgressDialog progressDialog;
    /**
     * Most recent dialogue-page task, kept so loadDialogues can cancel a page still pending for an
     * earlier category.
     */
    CategoryDialoguesTask dialoguesTask;
    LayoutInflater layoutInflater;
    /**
     * Footer row added to lv_dialogues, visible while a further page is being fetched.
     */
    View loadingFooter;
    ArrayList<Option> categories;
    ArrayList<DialogModel> dialogues;
    MyApplication app;
    JSONArray jsonArray;
    JSONObject jsonObject;
    AppUtils helper;
    DialogueDatabase dbHelper;
    /**
     * Number of dialogue rows received for categoryName so far, used as the next page's start. It
     * is reset to 0 on each category tap and set to the stored row count when loading offline.
     */
    int offset = 0;
    /**
     * Guards paging. It is true while a request is in flight, and it is also left true after the
     * server reports no more records, so scrolling to the end sends no further requests. onFailure
     * and a parsed later page set it back to false.
     */
    boolean isLoadingMore = false;
    boolean isSearching;
    /**
     * Category whose dialogues are shown; the stored-rows lookup, the paging requests and the
     * adapter title all read it.
     */
    String categoryName = "";
    View currentFocus;
    InputMethodManager inputMethodManager;
    //adView
    private AdView adView;


    /**
     * Must run after ButterKnife.bind because it configures bound views, and before
     * loadCategories, which uses progressDialog and helper.
     */
    private void initViews() {
        app = (MyApplication) getApplication();
        context = this;
        dbHelper = new DialogueDatabase(this);
        ll_main.setVisibility(View.GONE);
        ll_search.setVisibility(View.VISIBLE);
        et_search.setHint(getResources().getString(R.string.category_hint));
        et_search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        helper = new AppUtils(this);
        lv_dialogues.setDivider(null);

        progressDialog = new ProgressDialog(this, R.style.MyTheme);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(true);

        layoutInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        loadingFooter = layoutInflater.inflate(R.layout.listview_loading_layout, null);
        // Adding the footer only when none exists keeps a repeated call from stacking a second
        // loading row.
        if (lv_dialogues.getFooterViewsCount() <= 0) {
            lv_dialogues.addFooterView(loadingFooter);
        }
        swipeRefreshLayout.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE);
        // Pull-to-refresh always asks the server for categories, ignoring the stored-categories
        // flag. Offline it only stops the spinner and leaves the grid as it is.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (helper.isNetworkConnected()) {
                    CategoryFetchTask categoryTask = new CategoryFetchTask(AppConstant.GetAppPackage(context), app.getIpAddress());
                    categoryTask.listener = DialoguesByCategoryActivity.this;
                    categoryTask.execute();
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Builds the grid from the names stored under the "Category" key. An empty result, as when
     * offline with nothing stored, shows the no-internet panel instead of the grid.
     */
    private void showCategories() {

        // loadCategories shows the progress dialog, and on success both of its paths end here, so
        // the dialog is dismissed first.
        progressDialog.dismiss();
        categories = dbHelper.getNamesByCategory("Category");
        if (categories.size() > 0) {
            categoryAdapter = new CategoryAdapter(this, categories);
            gv_category_list.setAdapter(categoryAdapter);
            filter = categoryAdapter.getFilter();
            gv_category_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    isSearching = false;
                    ll_main.setVisibility(View.VISIBLE);
                    ll_search.setVisibility(View.GONE);
                    tv_header.setText(categoryAdapter.items.get(position).getLabel() + " " + getResources().getString(R.string.s_dialogues));
                    et_search.setText("");
                    hideKeyboard();
                    // The label comes from categoryAdapter.items at the clicked position, so it
                    // follows whatever list the adapter currently holds. offset is reset next so
                    // paging for the new category starts at its first row.
                    categoryName = categoryAdapter.items.get(position).getLabel();
                    offset = 0;
                    progressDialog.show();
                    loadDialogues(categoryName);
                    showDialogList();
                }
            });
            et_search.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The adapter filter gets the text lowercased and trimmed, so "  Love "
                    // becomes "love", while the grid's filter text keeps the raw input.
                    filter.filter(s.toString().toLowerCase().trim());
                    gv_category_list.setFilterText(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        } else {
            ll_no_internet_name.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the three category status panels and shows the grid area before choosing a source, so
     * a retry after an error starts from a clean screen.
     */
    private void loadCategories() {
        progressDialog.show();
        ll_no_internet_name.setVisibility(View.GONE);
        ll_no_record_name.setVisibility(View.GONE);
        ll_no_data_name.setVisibility(View.GONE);
        swipeRefreshLayout.setVisibility(View.VISIBLE);

        // Fetch from the server only when the categories are not stored yet and the network is up
        if (ThemeHelper.isCategoryLoaded(DialoguesByCategoryActivity.this) || !helper.isNetworkConnected()) {
            // Reached when categories are stored, or when offline even with nothing stored;
            // showCategories then chooses between the grid and the no-internet panel.
            showCategories();
        } else {
            CategoryFetchTask categoryTask = new CategoryFetchTask(AppConstant.GetAppPackage(context), app.getIpAddress());
            categoryTask.listener = DialoguesByCategoryActivity.this;
            categoryTask.execute();

        }
    }

    /**
     * Requests the next page with method code 2 starting at offset and shows the footer while it
     * loads. Offline it hides the footer and shows a snackbar without setting isLoadingMore, so
     * the next scroll to the end tries again.
     */
    private void loadMoreDialogues() {
        if (helper.isNetworkConnected()) {

            isLoadingMore = true;
            loadingFooter.setVisibility(View.VISIBLE);

            dialoguesTask = new CategoryDialoguesTask(AppConstant.GetAppPackage(context), app.getIpAddress(), categoryName,
                    Integer.toString(AppConstant.pageLimit),
                    Integer.toString(offset), 2);
            dialoguesTask.listener = DialoguesByCategoryActivity.this;
            dialoguesTask.execute();

        } else {
            loadingFooter.setVisibility(View.GONE);
            helper.showSnackbar(linearlayout, getResources().getString(R.string.no_internet));
        }
    }

    /**
     * Retry for the category screen's panels; re-runs loadCategories, which fetches only if
     * nothing is stored.
     */
    @OnClick({R.id.btn_retry_internet_name, R.id.btn_retry_name})
    public void SetRetryInternet() {
        loadCategories();
    }

    /**
     * Builds a DialogModel from a dialogue JSON object.
     */
    public DialogModel parseDialog(JSONObject jsonObject) {
        // optInt and optString give 0 and an empty string for missing keys, so a partial object
        // yields default fields instead of throwing. Html.fromHtml turns markup and entities into
        // plain text for every text field except MovieType.
        DialogModel data = new DialogModel();
        data.diaId = jsonObject.optInt("Dia_Id");
        data.movieId = jsonObject.optInt("MovieId");
        data.movieName = Html.fromHtml(jsonObject.optString("MovieName")).toString();
        data.movieType = jsonObject.optString("MovieType");
        data.dialoguesHindi = Html.fromHtml(jsonObject.optString("Dialogues_Hindi")).toString();
        data.dialoguesEnglish = Html.fromHtml(jsonObject.optString("Dialogues_English")).toString();
        data.star = Html.fromHtml(jsonObject.optString("Star")).toString();
        data.category = Html.fromHtml(jsonObject.optString("Category")).toString();
        data.releaseDate = Html.fromHtml(jsonObject.optString("Release_Date")).toString();
        data.modifiedDate = Html.fromHtml(jsonObject.optString("ModifiedDate")).toString();
        return data;
    }

    /**
     * Loads the first page for category starting at the current offset, from the server with
     * method code 1 when online and from the database otherwise. A category tap sets offset to 0
     * before calling this.
     */
    public void loadDialogues(String category) {
        // A page still pending for the previous category must not reach this one.
        if (dialoguesTask != null) {
            dialoguesTask.cancel(false);
        }
        ll_no_internet.setVisibility(View.GONE);
        lv_dialogues.setVisibility(View.VISIBLE);
        if (this.helper.isNetworkConnected()) {
            loadingFooter.setVisibility(View.GONE);
            progressDialog.show();
            // Raised so the list's scroll listener cannot start a page-2 request while the first
            // page is still in flight.
            isLoadingMore = true;
            dialoguesTask = new CategoryDialoguesTask(AppConstant.GetAppPackage(context), app.getIpAddress(), category, Integer.toString(AppConstant.pageLimit),
                    Integer.toString(offset), 1);
            dialoguesTask.listener = DialoguesByCategoryActivity.this;
            dialoguesTask.execute();
            // Clearing the adapter empties the list while the new category's first page loads.
            lv_dialogues.setAdapter(null);

        } else {
            progressDialog.dismiss();
            lv_dialogues.setAdapter(null);
            try {
                dialogues = dbHelper.getDialoguesByCategory(categoryName);
                if (dialogues.size() > 0) {
                    // Paging goes on after the stored rows once the connection is back.
                    offset = dialogues.size();
                    setupDialogList();
                } else {
                    ll_no_internet.setVisibility(View.VISIBLE);
                    lv_dialogues.setVisibility(View.GONE);
                    this.helper.showSnackbar(this.linearlayout, getResources().getString(R.string.no_internet));
                }

            } catch (Exception e) {
                // Any database error is reported with the same no-internet snackbar.
                this.helper.showSnackbar(this.linearlayout, getResources().getString(R.string.no_internet));
            }

        }
    }

    /**
     * A failed category fetch shows the no-data panel in place of the grid and reports the error
     * text.
     */
    @Override
    public void onCategoryError(String result, int method, SelectedItem selectedItem) {
        progressDialog.dismiss();
        swipeRefreshLayout.setRefreshing(false);
        ll_no_data_name.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setVisibility(View.GONE);
        // Report the error
        helper.sendErrorReport(this.app.getIpAddress(), result, "OnError", selectedItem);
    }

    @Override
    public void onCategoryResult(String result, int method, SelectedItem selectedItem) {
        progressDialog.dismiss();
        ll_no_record_name.setVisibility(View.GONE);
        ll_no_internet_name.setVisibility(View.GONE);
        ll_no_data_name.setVisibility(View.GONE);
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setRefreshing(false);
        // The server marks an empty result with text containing "No Record Found", so this is
        // checked before any JSON parsing.
        if (result.contains("No Record Found")) {
            ll_no_record_name.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);

        } else {
            categories = new ArrayList<>();
            categories.clear();
            try {
                jsonArray = new JSONArray(result);
                // The loaded flag is set, and the names stored under "Category" are deleted and
                // rewritten from the response, so later visits read the database instead of the
                // network.
                ThemeHelper.setCategoryLoaded(DialoguesByCategoryActivity.this, true);
                dbHelper.deleteByCategory("Category");
                for (int i = 0; i < jsonArray.length(); i++) {
                    jsonObject = jsonArray.getJSONObject(i);
                    if (jsonObject != null) {
                        Option item = new Option();
                        item.label = Html.fromHtml(jsonObject.optString("CategoryName")).toString();
                        jsonObject.optString("Category");
                        categories.add(item);
                        dbHelper.insertName(item.label, "Category");
                    }
                }
                // With the flag now set, loadCategories takes the stored path and ends in
                // showCategories, so this does not loop back to the server.
                loadCategories();
            } catch (Exception e) {
                // Malformed JSON or a database error shows the no-data panel and reports the
                // exception.
                e.printStackTrace();
                ll_no_data_name.setVisibility(View.VISIBLE);
                swipeRefreshLayout.setVisibility(View.GONE);
                // Report the error
                helper.sendErrorReport(this.app.getIpAddress(), e.toString(), "OnResultOk", selectedItem);
            }
        }
    }

    /**
     * Only a failed first page (method 1) replaces the list with the no-data panel. A failed later
     * page leaves the rows in place, and with isLoadingMore cleared the next scroll to the end
     * retries.
     */
    @Override
    public void onFailure(String result, int method, SelectedItem selectedItem) {
        progressDialog.dismiss();
        this.isLoadingMore = false;
        helper.sendErrorReport(this.app.getIpAddress(), result, "OnErrorOccur", selectedItem);
        if (method == 1) {
            ll_no_data.setVisibility(View.VISIBLE);
            lv_dialogues.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.iv_search_canclce)
    public void iv_search_cancel() {
        et_search.setText("");
    }

    @Override
    public void onSuccess(String result, int method, SelectedItem selectedItem) {
        progressDialog.dismiss();
        isLoadingMore = false;
        // All dialogue status panels are hidden first; each branch below turns on the one it
        // needs.
        ll_no_internet.setVisibility(View.GONE);
        ll_no_data.setVisibility(View.GONE);
        ll_no_record.setVisibility(View.GONE);
        lv_dialogues.setVisibility(View.VISIBLE);
        switch (method) {
            // First page: builds a fresh dialogues list, stores each row and counts it into
            // offset. For example, a 20-row page with offset 0 leaves offset at 20, so the next
            // request starts there.
            case 1:

                // An empty first page shows the no-record panel and leaves isLoadingMore true, so
                // no further page is requested.
                if (result.contains("No Record Found")) {
                    loadingFooter.setVisibility(View.GONE);
                    ll_no_record.setVisibility(View.VISIBLE);
                    lv_dialogues.setVisibility(View.GONE);
                    isLoadingMore = true;
                    lv_dialogues.setAdapter(null);
                } else {
                    try {
                        jsonArray = new JSONArray(result);
                        dialogues = new ArrayList<>();
                        dialogues.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            jsonObject = jsonArray.getJSONObject(i);
                            if (jsonObject != null) {
                                DialogModel data = parseDialog(jsonObject);
                                dialogues.add(data);
                                dbHelper.insertDialogue(data.diaId, data.movieId, data.movieName, data.dialoguesHindi, data.getEnglishDialogue(), data.star, data.category, data.releaseDate, data.modifiedDate);
                                offset = offset + 1;
                            }
                        }
                        setupDialogList();
                    } catch (Exception e) {
                        e.printStackTrace();
                        ll_no_data.setVisibility(View.VISIBLE);
                        lv_dialogues.setVisibility(View.GONE);
                        this.helper.showSnackbar(this.linearlayout, getResources().getString(R.string.something_went_wrong));
                        // Report the error
                        this.helper.sendErrorReport(this.app.getIpAddress(), e.toString(), "OnResult -> " + "Constant.LOAD_FROM_SERVER_METHOD", selectedItem);
                    }


                }
                break;
            // Later page: rows are appended to the dialogues list that setupDialogList was built
            // from, and each row advances offset.
            case 2:
                // End of data: the footer is hidden and isLoadingMore stays true, which stops
                // further page requests for this category.
                if (result.contains("No Record Found")) {
                    loadingFooter.setVisibility(View.GONE);
                    isLoadingMore = true;
                } else {
                    try {
                        jsonArray = new JSONArray(result);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            jsonObject = jsonArray.getJSONObject(i);
                            if (jsonObject != null) {
                                DialogModel data = parseDialog(jsonObject);
                                dialogues.add(data);
                                dbHelper.insertDialogue(data.diaId, data.movieId, data.movieName, data.dialoguesHindi, data.getEnglishDialogue(), data.star, data.category, data.releaseDate, data.modifiedDate);
                                offset = offset + 1;
                            }
                        }
                        // The first visible position and its pixel offset are saved because
                        // re-setting the adapter moves the list to the top. setSelectionFromTop
                        // then puts the user back where they were.
                        int currentPosition = lv_dialogues.getFirstVisiblePosition();
                        View v = lv_dialogues.getChildAt(0);
                        int top = (v == null) ? 0 : v.getTop();
                        lv_dialogues.setAdapter(dialogueAdapter);
                        dialogueAdapter.notifyDataSetChanged();
                        lv_dialogues.setSelectionFromTop(currentPosition, top);
                        isLoadingMore = false;
                    } catch (Exception e) {
                        e.printStackTrace();
                        this.helper.showSnackbar(this.linearlayout, getResources().getString(R.string.something_went_wrong));
                        // Report the error
                        this.helper.sendErrorReport(this.app.getIpAddress(), e.toString(), "OnResult -> " + "Constant.LOAD_MORE_DATA_METHOD", selectedItem);
                    }


                }
                break;
        }
    }

    /**
     * Shows the dialogue list and hides the hint list.
     */
    public void showDialogList() {
        ll_hint_list.setVisibility(View.GONE);
        ll_dialog_list.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the hint list and hides the dialogue list.
     */
    public void showHintList() {
        ll_hint_list.setVisibility(View.VISIBLE);
        ll_dialog_list.setVisibility(View.GONE);
    }

    /**
     * Creates a new adapter over dialogues, titled with the category name, and installs the scroll
     * listener that drives paging. It runs after the first page arrives, or after stored rows are
     * loaded offline.
     */
    public void setupDialogList() {
        showDialogList();
        dialogueAdapter = new DialogueAdapter2(this, dialogues, categoryName + " " + getResources().getString(R.string.s_dialogues));
        lv_dialogues.setAdapter(null);
        lv_dialogues.setAdapter(dialogueAdapter);
        lv_dialogues.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // True when the last row, including the loading footer, is on screen. For example,
                // first visible 12 plus 8 visible equals 20 total, so a page is requested unless
                // one is in flight or the end was reached.
                if (firstVisibleItem + visibleItemCount == totalItemCount) {
                    if (!isLoadingMore) {
                        loadMoreDialogues();
                    }
                }

            }
        });
    }

    @Override
    public void onBackPressed() {
        // When ll_main is gone the category grid is showing, so back leaves the activity; from the
        // dialogue list it returns to the grid and hint list instead.
        if (ll_main.getVisibility() == View.GONE) {
            super.onBackPressed();
        } else {
            ll_main.setVisibility(View.GONE);
            ll_search.setVisibility(View.VISIBLE);
            showHintList();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here. The layout is set before findViewById and ButterKnife.bind, and
        // binding happens before initViews and loadCategories, which use the bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialogues_by_category);
        adView = findViewById(R.id.adView);
        AdRequest request = new AdRequest.Builder().build();
        adView.loadAd(request);
        ButterKnife.bind(this);
        initViews();
        loadCategories();
    }

    public void hideKeyboard() {
        // Acts only when some view has focus, since hiding the keyboard needs that view's window
        // token.
        currentFocus = getCurrentFocus();
        if (currentFocus != null) {
            inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }
    }

    public void showKeyboard() {
        currentFocus = getCurrentFocus();
        if (currentFocus != null) {
            inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // toggleSoftInput flips the keyboard's current state, so it opens the keyboard only if
            // it is hidden.
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    /**
     * Returns to the category grid the way onBackPressed does from the list, but never leaves the
     * activity.
     */
    @OnClick(R.id.iv_back_home)
    public void setIvBack() {
        ll_main.setVisibility(View.GONE);
        ll_search.setVisibility(View.VISIBLE);
        showHintList();
    }

    @OnClick({R.id.iv_search_back, R.id.btn_okay, R.id.btn_okay_name})
    public void setIvSearchBack() {
        // Delegating to onBackPressed means these buttons leave the activity when the category
        // grid is already showing.
        onBackPressed();
    }

    @OnClick({R.id.btn_retry_internet, R.id.btn_retry})
    public void setRetry() {
        loadDialogues(categoryName);
    }

    @OnClick(R.id.iv_search)
    public void setSearchLayout() {
        ll_main.setVisibility(View.GONE);
        ll_search.setVisibility(View.VISIBLE);
        showHintList();
        // The search box is focused before showKeyboard runs, because showKeyboard does nothing
        // without a focused view.
        et_search.requestFocus();
        showKeyboard();
    }
}
