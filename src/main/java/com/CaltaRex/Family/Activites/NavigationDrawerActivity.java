/*
 * Shows a pull-to-refresh, endlessly scrolling list of dialogues for the category in
 * AppConstant.category, with a navigation drawer, search, promo dialogs and a first-run tutorial.
 * Rows are cached in DialogueDatabase: server callbacks write pages into it, and
 * bindDialoguesToAdapter always re-reads the list from it. onCreate runs initData, then
 * setupNavigation, which picks the first load path from the days since the stored last-update
 * date; it also starts the actor and singer profile paging chains. Integer request ids tell
 * results apart: 1–4 for dialogue loads, 11/22 for actors and 33/44 for singers. The fields
 * loadOffset, loadingMore and lastMatchedId are shared by the load methods, the scroll listener
 * and the callbacks.
 */
package com.CaltaRex.Family.Activites;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.network.ActorProfileTask;
import app.network.SingerProfileTask;
import app.network.GenreListTask;
import app.network.VersionCheckTask;
import app.network.ScrapeTask;

import app.core.data.database.DialogueDatabase;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.CaltaRex.Family.R;
import com.CaltaRex.Family.Adapter.DialogueAdapter2;
import com.CaltaRex.Family.Adapter.MoreAppRvAdapter;
import com.CaltaRex.Family.Application.BaseActivity;
import com.CaltaRex.Family.Application.MyApplication;
import com.CaltaRex.Family.CustomClass.SessionTracker;
import com.CaltaRex.Family.CustomClass.ThemeHelper;
import com.CaltaRex.Family.CustomClass.tooltip.Tooltip;
import com.CaltaRex.Family.MoedlClass.ActorModel;
import com.CaltaRex.Family.MoedlClass.DialogModel;
import com.CaltaRex.Family.MoedlClass.Entry;
import com.CaltaRex.Family.MoedlClass.MoreAppModel;
import com.CaltaRex.Family.MoedlClass.SelectedItem;
import com.CaltaRex.Family.MoedlClass.SingerModel;
import com.CaltaRex.Family.MoedlClass.Tag;
import com.CaltaRex.Family.UtilClass.AppConstant;
import com.CaltaRex.Family.UtilClass.AppUtils;
import com.CaltaRex.Family.UtilClass.AdManager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Each task created here gets this activity as its listener, so every network result and failure
 * arrives on one of the callback methods below, on the instance that started it.
 */
public class NavigationDrawerActivity extends BaseActivity implements GenreListTask.GenreListCallback, ActorProfileTask.ActorProfileListener, SingerProfileTask.SingerProfileListener, ScrapeTask.ScrapeCallback, VersionCheckTask.ContentCallback {

    @BindView(R.id.iv_back_home)
    ImageView iv_back_home;
    @BindView(R.id.tv_header_name)
    TextView tv_header_name;

    @BindView(R.id.ll_main)
    LinearLayout ll_main;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @BindView(R.id.ll_no_internet)
    LinearLayout ll_nointernet;

    /**
     * Used as the anchor view for every no-internet snackbar.
     */
    @BindView(R.id.llMovieListActivity)
    LinearLayout linearLayout;
    /**
     * Serves only as the anchor for the third tutorial step, which points at the pull-down
     * gesture.
     */
    @BindView(R.id.dummy_swipe_view)
    View dummy_swipe_view;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.nav_view)
    NavigationView navigationView;
    /**
     * These sit in the drawer header, not in the bound layout, so setupNavigation looks them up by
     * hand. They stay null until it runs, and the theme dialog's positive button relies on
     * dayNightIcon being set.
     */
    ImageView dayNightIcon;
    ImageView facebookIcon;

    /**
     * One Tooltip instance is shared by the three tutorial steps; each step re-anchors it and
     * replaces its layout and click handlers.
     */
    public Tooltip tooltip;
    @BindView(R.id.swipe_refresh_movie_list)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.lv_movie_list)
    ListView listView;

    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.et_search)
    EditText et_search;

    /**
     * True between a first back press and the end of the 2000 ms window started in onBackPressed.
     */
    boolean backPressedOnce = false;
    /**
     * Offset sent with the next dialogue page request. It counts rows received since the last
     * reset to 0, or it is set to the stored row count by loadFromLocalDatabase and
     * loadMoreDialogues.
     */
    int loadOffset = 0;
    /**
     * Running counts of actors and singers stored in the current paging chain; each is sent as the
     * offset of the next page.
     */
    int actorCount = 0;
    int singerCount = 0;
    /**
     * Gates paging from the scroll listener. It is true while a page request is pending, while the
     * search layout is open and after a "No Record Found" result. While it is true, reaching the
     * list end sends nothing.
     */
    boolean loadingMore = false;
    /**
     * diaId of the stored row at index 30, captured in request 3 before the cache is trimmed; new
     * rows are taken until this id shows up again. It stays 0 if no capture happened.
     */
    int lastMatchedId = 0;

    InputMethodManager inputMethodManager;
    View currentFocus;
    private AdView adView;

    MyApplication myApplication;
    Context appContext;
    ProgressDialog progressDialog;

    /**
     * Scratch holders reused by every JSON callback; no value in them is read after the callback
     * that set it returns.
     */
    JSONArray dataArray;
    JSONObject dataObject;

    ArrayList<DialogModel> dialogueList;
    ArrayList<MoreAppModel> moreAppList;
    ArrayList<Tag> lastUpdateList;
    DialogueAdapter2 listAdapter;

    String logTag = "_*_*_*_";

    Calendar calendar;
    Date currentDate;
    Date lastDate;
    DateFormat dateFormat;

    /**
     * currentDateText is formatted once in initData and is written as the new last-update and
     * last-check date; lastDateText is the stored last-update date read from database row 1.
     */
    String currentDateText;
    String lastDateText;

    AppUtils appUtils;
    DialogueDatabase dialogueDatabase;
    SessionTracker sessionTracker;
    /**
     * Built from the adapter in each bindDialoguesToAdapter call, and used by the search text
     * watcher.
     */
    Filter listFilter;

    // View for loading more data.
    LayoutInflater layoutInflater;
    /**
     * Loading row shown at the list end. It is added to the list once, as a non-selectable footer,
     * and its visibility signals whether more pages are expected.
     */
    View footerView;
    /**
     * Passed to the accounts permission request in initData.
     */
    private int requestCode = 27;

    /**
     * Offers a mode switch at most once per day of the month. Within the day time range it prompts
     * while mode is not 0; outside it, while mode is not 1. The stored prompt day is the day of
     * the month, so a prompt on the 5th suppresses further prompts until the date shows another
     * day.
     */
    private void showThemeModeDialog() {
        int dayTime = 0;

        String description;
        if (appUtils.isWithinTimeRange(this)) {
            description = getResources().getString(R.string.day_mode_message);
        } else {
            description = getResources().getString(R.string.night_mode_message);
        }

        String yes = "try it";
        String no = "cancel";

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle("Change mode");
        dialogBuilder.setMessage(description);
        dialogBuilder.setPositiveButton(yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Same toggle as the drawer header icon: mode 1 becomes 0 with the night icon,
                // anything else becomes 1 with the day icon, and then refreshTheme is called. The
                // icon always shows the mode a tap would switch to.
                dayNightIcon.invalidate();
                if (ThemeHelper.getNightMode(NavigationDrawerActivity.this) == 1) {
                    dayNightIcon.setImageResource(R.drawable.vac_night);
                    ThemeHelper.setNightMode(NavigationDrawerActivity.this, 0);
                } else {
                    dayNightIcon.setImageResource(R.drawable.vac_day);
                    ThemeHelper.setNightMode(NavigationDrawerActivity.this, 1);
                }
                refreshTheme();
            }
        });
        dialogBuilder.setNegativeButton(no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        if (appUtils.isWithinTimeRange(this)) {
            dayTime = 1;
        }


        // The dialog window exists only after show(), so the night background is set afterwards;
        // any failure there is only printed, and the dialog stays up.
        if (dayTime == 1 && ThemeHelper.getNightMode(this) != 0 && ThemeHelper.getDayModePromptDay(NavigationDrawerActivity.this) != appUtils.getDayOfMonth()) {

            Dialog dialog = dialogBuilder.create();
            dialog.show();
            try {
                dialog.getWindow().setBackgroundDrawableResource(R.color.night_background);
            } catch (Exception e) {
                e.printStackTrace();
            }

            ThemeHelper.setDayModePromptDay(this, appUtils.getDayOfMonth());
        } else if (dayTime == 0 && ThemeHelper.getNightMode(this) != 1 && ThemeHelper.getNightModePromptDay(this) != appUtils.getDayOfMonth()) {
            dialogBuilder.show();
            ThemeHelper.setNightModePromptDay(this, appUtils.getDayOfMonth());
        }
    }

    /**
     * Shows the exit dialog with a three-column grid of more-app entries; only its Exit button
     * closes the activity, through exitApp. trimAppList removes entries from the list it is given,
     * so moreAppList itself shrinks to at most six.
     */
    private void showExitDialog() {
        if (moreAppList == null && moreAppList.size() <= 0) return;
        ArrayList<MoreAppModel> trimModelList = trimAppList(moreAppList);

        final Dialog dialog = new Dialog(NavigationDrawerActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_exit);
        try {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                    Color.TRANSPARENT));
        } catch (Exception e) {
            e.printStackTrace();
        }
        RecyclerView rvMoreApp = dialog.findViewById(R.id.rv_more_app);
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.tv_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                exitApp();
            }
        });

        rvMoreApp.setLayoutManager(new GridLayoutManager(this, 3));

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        // Icons are sized from the screen width. On a 1080 px wide screen, 1080 / 3.8 = 284.2,
        // cast to 284, and the height is 284 + 142 = 426.
        int iconWidth = (int) (width / 3.8);
        int iconHeight = iconWidth + iconWidth / 2;


        MoreAppRvAdapter rvAdapter = new MoreAppRvAdapter(this, trimModelList, true, iconWidth, iconHeight);
        rvMoreApp.setAdapter(rvAdapter);

        dialog.setCancelable(true);
        dialog.show();
    }

    private void showMoreAppDialog() {

        // With the index rule below, index 0 is never picked: a list of 5 gives nextInt(4), a
        // value from 0 to 3, plus 1, so entries 1 to 4.
        if (moreAppList == null || moreAppList.size() <= 0) return;

        // Random index between 1 and the last index of the list.
        final int randomIndex = new Random().nextInt((moreAppList.size() - 1 - 1) + 1) + 1;


        final Dialog dialog = new Dialog(NavigationDrawerActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_more_app);
        try {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                    Color.TRANSPARENT));
        } catch (Exception e) {
            e.printStackTrace();
        }
        dialog.setCancelable(true);

        TextView tvAppName, tvDescription, tvRating, tvInstallNow, tvNotNow;
        ImageView ivAppIcon;

        tvAppName = dialog.findViewById(R.id.tv_app_name);
        tvDescription = dialog.findViewById(R.id.tv_description);
        tvRating = dialog.findViewById(R.id.tv_rating);
        tvInstallNow = dialog.findViewById(R.id.tv_install_now);
        tvNotNow = dialog.findViewById(R.id.tv_not_now);
        ivAppIcon = dialog.findViewById(R.id.iv_aap_icon);

        // All texts and the link use the same randomIndex, so the name, description, icon and
        // install link describe one entry.
        tvAppName.setText(moreAppList.get(randomIndex).getAppName());
        tvDescription.setText(getString(R.string.app_description, moreAppList.get(randomIndex).getAppName()));

        // The icon is read from a file in appUtils.getAppFolder() named by the entry's appIcon
        // value; if no such file exists, the image view keeps its layout default.
        File file = new File(appUtils.getAppFolder(), moreAppList.get(randomIndex).getAppIcon());
        if (file.exists()) {
            ivAppIcon.setImageURI(Uri.parse(file.getAbsolutePath()));
        }

        tvInstallNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Install opens rate_us_link with the chosen entry's package appended, then closes
                // the dialog.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri
                        .parse(appContext.getResources().getString(R.string.rate_us_link) + moreAppList.get(randomIndex).getAppPackage())));
                dialog.dismiss();
            }
        });

        tvNotNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The rating text is built from a random digit, so it shows a value from 4.1 to 4.9.
        String rating = "4." + (new Random().nextInt(9) + 1);
        tvRating.setText(rating);


        dialog.show();
    }

    /**
     * First of three chained tutorial steps: menu icon, then search icon, then swipe area. Skip
     * here marks the tutorial shown and ends the chain; Next or a touch outside moves to the
     * search step.
     */
    private void showIntroTutorial() {
        tooltip = Tooltip.with(this);
        tooltip.anchor(iv_back_home).maskColor(0xEE4D4D4D).borderColor(0xCC8E8E8E).borderWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics()))
                .cornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()))
                .layout(R.layout.description_menu, Gravity.BOTTOM).touchable(false).setOutSideTouchHideListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                tooltip.hide();
                showSearchTutorial();
                return false;
            }
        });

        tooltip.setOnClickListener(R.id.tv_skip, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tooltip.hide();
                ThemeHelper.setTutorialShown(NavigationDrawerActivity.this, true);
            }
        });

        tooltip.setOnClickListener(R.id.tv_next, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tooltip.hide();
                showSearchTutorial();
            }
        });
        tooltip.show();
    }

    private void showSearchTutorial() {
        // The tutorial is marked as shown as soon as the second step starts, so leaving from here
        // on never shows the tutorial on a later launch.
        ThemeHelper.setTutorialShown(NavigationDrawerActivity.this, true);
        tooltip.anchor(iv_search).layout(R.layout.description_search, Gravity.BOTTOM).offset((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()))
                .setOutSideTouchHideListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        tooltip.hide();
                        showSwipeTutorial();
                        return false;
                    }
                });
        tooltip.setOnClickListener(R.id.tv_skip, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tooltip.hide();
            }
        });

        tooltip.setOnClickListener(R.id.tv_next, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tooltip.hide();
                // Next turns on the refresh spinner to illustrate the swipe step; that step's
                // handlers turn it off again.
                swipeRefreshLayout.setRefreshing(true);
                showSwipeTutorial();
            }
        });
        tooltip.show();
    }

    private void showSwipeTutorial() {
        // Unlike the first step, this step is touchable. A touch outside stops the spinner and
        // redraws the list, but the tooltip is hidden only by the OK button.
        tooltip.anchor(dummy_swipe_view).layout(R.layout.description_swip_down, Gravity.CENTER).touchable(true).setOutSideTouchHideListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                swipeRefreshLayout.setRefreshing(false);
                if (listAdapter != null) {
                    listAdapter.notifyDataSetChanged();
                }
                return false;
            }
        });

        tooltip.setOnClickListener(R.id.tv_ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swipeRefreshLayout.setRefreshing(false);
                tooltip.hide();
                if (listAdapter != null) {
                    listAdapter.notifyDataSetChanged();
                }
            }
        });
        tooltip.show();
    }

    /**
     * Removes the head of the given list, one element per recursive call, until at most six
     * remain. For example, nine entries lose the first three, and the last six are returned. The
     * argument itself is changed, not a copy.
     */
    private ArrayList<MoreAppModel> trimAppList(ArrayList<MoreAppModel> trimmedAppList) {
        if (trimmedAppList.size() > 6) {
            trimmedAppList.remove(0);
            trimmedAppList = trimAppList(trimmedAppList);
        }
        return trimmedAppList;
    }

    /**
     * The version check runs when more than AppConstant.versionCheckDays days have passed since the stored
     * check date and a network is available. An unparsable stored date raises ParseException and
     * skips the check.
     */
    private void checkSyncAndUpdates() {
        try {
            // Both dates go through the same dateFormat used to write them, so stored texts must
            // match its pattern or the check is skipped.
            Date today = dateFormat.parse(currentDateText);
            Date lastCheckDate = dateFormat.parse(ThemeHelper.getLastVersionCheckDate(this));
            // toDays truncates: a gap of 2 days and 23 hours counts as 2, which does not pass a
            // limit of 2.
            long difference = today.getTime() - lastCheckDate.getTime();
            long days = TimeUnit.MILLISECONDS.toDays(difference);

            if (days > AppConstant.versionCheckDays && appUtils.isNetworkConnected()) {
                // The task reports to onResult, which stores the latest version code, details and
                // link and the check date that this method reads.
                VersionCheckTask versionTask = new VersionCheckTask(myApplication.getIpAddress(), getPackageName());
                versionTask.callback = this;
                versionTask.execute();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        try {
            // The in-app version is fixed at 3 here. A stored code of "4" parses to 4.0, which is
            // greater, so the update dialog shows and the check-update menu item gets the
            // update_item_layout action view.
            float inAppVersion = 3;
            float forGooglePlayVersion = Float.parseFloat(ThemeHelper.getLatestVersionCode(this));
            if (inAppVersion < forGooglePlayVersion) {
                showUpdateDialog();
                navigationView.getMenu().findItem(R.id.nav_check_update).setActionView(R.layout.update_item_layout);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    private void initData() {
        // appContext and appUtils are set here and used by nearly every later method, so initData
        // must run before setupNavigation and any load.
        myApplication = (MyApplication) getApplication();
        appContext = this;
        // Header text is the category followed by the dialogues label.
        tv_header_name.setText(AppConstant.category + " " + getResources().getString(R.string.s_dialogues));
        iv_back_home.setImageResource(R.drawable.vac_menu);

        sessionTracker = new SessionTracker(this);

        listView.setDivider(null);
        dialogueDatabase = new DialogueDatabase(this);
        dialogueList = new ArrayList<>();
        appUtils = new AppUtils(appContext);

        // The spinner is shown at once and stays up until a bind, a failure callback or the
        // offline path cancels or dismisses it.
        progressDialog = new ProgressDialog(this, R.style.MyTheme);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(true);
        progressDialog.show();

        layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, because bindDialoguesToAdapter attaches it to the list as a
        // footer.
        footerView = layoutInflater.inflate(R.layout.listview_loading_layout, null);

        calendar = Calendar.getInstance();
        currentDate = calendar.getTime();
        // The same formatter writes and parses every stored date, so changing this pattern would
        // make dates stored earlier fail to parse.
        dateFormat = new SimpleDateFormat("dd-MM-yyy HH:mm:ss");
        currentDateText = dateFormat.format(currentDate);
        // On first launch, last-update row 1 is created with the current time, so the get(0) below
        // finds a row; it is created only when the first-launch flag is set.
        if (ThemeHelper.isFirstLaunch(getApplicationContext())) {
            dialogueDatabase.insertLastUpdate(1, currentDateText);
            ThemeHelper.setFirstLaunch(getApplicationContext(), false);
        }

        lastUpdateList = dialogueDatabase.getLastUpdate(1);
        lastDateText = lastUpdateList.get(0).getDate();
        // Asks for the accounts permission with requestCode 27.
        AppUtils.requestAccountsPermission(NavigationDrawerActivity.this, requestCode);
    }

    private void setupNavigation() {
        // Header view 0 is the drawer header holding the mode and social icons.
        View headerView = navigationView.getHeaderView(0);

        dayNightIcon = headerView.findViewById(R.id.iv_nav_header_day_night_mode);
        facebookIcon = headerView.findViewById(R.id.iv_nav_header_facebook);

        // moreAppList is loaded here and read later by loadAppList, the exit dialog and the
        // more-app dialog, so this method must run before them.
        moreAppList = dialogueDatabase.getMoreApps();

        dayNightIcon.invalidate();
        // The icon shows the mode a tap would switch to: mode 1 shows vac_day and any other mode
        // shows vac_night.
        if (ThemeHelper.getNightMode(this) == 1) {
            dayNightIcon.setImageResource(R.drawable.vac_day);
            if (ThemeHelper.getNightMode(this) != 1) {
                ThemeHelper.setNightMode(this, 1);
            }
        } else {
            dayNightIcon.setImageResource(R.drawable.vac_night);
            if (ThemeHelper.getNightMode(this) != 0) {
                ThemeHelper.setNightMode(this, 0);
            }
        }

        dayNightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dayNightIcon.invalidate();
                if (ThemeHelper.getNightMode(NavigationDrawerActivity.this) == 1) {
                    dayNightIcon.setImageResource(R.drawable.vac_night);
                    ThemeHelper.setNightMode(NavigationDrawerActivity.this, 0);
                } else {
                    dayNightIcon.setImageResource(R.drawable.vac_day);
                    ThemeHelper.setNightMode(NavigationDrawerActivity.this, 1);
                }
                refreshTheme();
            }
        });

        facebookIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String url = getResources().getString(R.string.facebook_link);
                Intent facebookIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(facebookIntent);
            }
        });

        // Configure the refreshing colors
        swipeRefreshLayout.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE);

        // Each menu id is tested on its own and starts its target; the drawer closes first, and
        // returning true marks the item as selected.
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                drawerLayout.closeDrawers();

                int id = item.getItemId();
                if (id == R.id.nav_about_us) {
                    Intent intentAbout = new Intent(getApplicationContext(), AboutUsActivity.class);
                    startActivity(intentAbout);
                }

                if (id == R.id.nav_invite_friend) {
                    // Invite sends share_link with this app's package appended, as plain text
                    // through a chooser.
                    String link = getResources().getString(R.string.share_link) + getPackageName();
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, link);
                    startActivity(Intent.createChooser(sendIntent, "Share link!"));
                }

                if (id == R.id.nav_rate_us) {
                    String link = getString(R.string.rate_us_link) + getPackageName();
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                }

                if (id == R.id.nav_more_app) {
                    Intent moreAppIntent = new Intent(getApplicationContext(), MoreAppActivity.class);
                    startActivity(moreAppIntent);

                }

                if (id == R.id.nav_setting) {
                    Intent settingIntent = new Intent(getApplicationContext(), SettingActivity.class);
                    settingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(settingIntent);

                }

                if (id == R.id.nav_fav) {
                    Intent favouriteIntent = new Intent(getApplicationContext(), FavouriteListActivity.class);
                    favouriteIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(favouriteIntent);
                }

                if (id == R.id.nav_actors_dialog) {
                    Intent actorDialogIntent = new Intent(getApplicationContext(), DialoguesByActorActivity.class);
                    actorDialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(actorDialogIntent);
                }

                if (id == R.id.nav_profile_tab) {
                    Intent tabProfile = new Intent(getApplicationContext(), ProfileTabActivity.class);
                    tabProfile.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(tabProfile);
                }

                if (id == R.id.nav_category_dialog) {
                    Intent categoryIntent = new Intent(getApplicationContext(), DialoguesByCategoryActivity.class);
                    categoryIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(categoryIntent);
                }

                if (id == R.id.nav_my_album) {
                    Intent myAlbumIntent = new Intent(NavigationDrawerActivity.this, MyAlbumActivity.class);
                    myAlbumIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(myAlbumIntent);
                }

                if (id == R.id.nav_request_song) {
                    Intent lyricsRequestIntent = new Intent(getApplicationContext(), RequestLyricsActivity.class);
                    lyricsRequestIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(lyricsRequestIntent);
                }

                if (id == R.id.nav_how_to_use) {
                    Intent helpIntent = new Intent(getApplicationContext(), HelpActivity.class);
                    helpIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(helpIntent);
                }

                // An empty stored update link falls back to this app's own package; otherwise the
                // stored App_Link value from the version check is appended to rate_us_link.
                if (id == R.id.nav_check_update) {
                    if (ThemeHelper.getUpdateLink(NavigationDrawerActivity.this).equals(""))
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri
                                .parse(getString(R.string.rate_us_link) + appContext.getPackageName())));
                    else
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri
                                .parse(getString(R.string.rate_us_link) + ThemeHelper.getUpdateLink(NavigationDrawerActivity.this))));
                }

                if (id == R.id.nav_privacy_policy) {
                    Intent intentPrivacyPolicy = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.privacy_policy_link)));
                    intentPrivacyPolicy.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intentPrivacyPolicy);
                }

                return true;
            }
        });


        // Resource booleans hide drawer entries and the social icon, so builds can turn features
        // off without code changes.
        if (!getResources().getBoolean(R.bool.is_moreApp_active)) {
            navigationView.getMenu().findItem(R.id.nav_more_app).setVisible(false);
        }
        if (!getResources().getBoolean(R.bool.is_invitefriend_active)) {
            navigationView.getMenu().findItem(R.id.nav_invite_friend).setVisible(false);
        }
        if (!getResources().getBoolean(R.bool.is_rateus_active)) {
            navigationView.getMenu().findItem(R.id.nav_rate_us).setVisible(false);
        }
        if (!getResources().getBoolean(R.bool.is_howtouse_active)) {
            navigationView.getMenu().findItem(R.id.nav_how_to_use).setVisible(false);
        }
        if (!getResources().getBoolean(R.bool.is_aboutus_active)) {
            navigationView.getMenu().findItem(R.id.nav_about_us).setVisible(false);
        }

        if (!getResources().getBoolean(R.bool.is_facebook_active)) {
            facebookIcon.setVisibility(View.GONE);
        }

        // Pull-to-refresh resets the offset to 0 and requests the first page with id 1, which
        // replaces the stored dialogues on success.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadOffset = 0;
                fetchDialoguesFromServer();
            }
        });

        // Chooses the first load. If the days since the last update are at least getUpdateTime:
        // online does a match load (id 3), offline reads the cache. Otherwise: stored rows are
        // shown, or the first page is fetched when the category is empty. For example, with an
        // update time of 2 and a last update 3 days ago while online, loadMatchedDialogues runs.
        try {
            currentDate = dateFormat.parse(currentDateText);
            lastDate = dateFormat.parse(lastDateText);

            long difference = currentDate.getTime() - lastDate.getTime();
            long days = TimeUnit.MILLISECONDS.toDays(difference);

            try {
                if (days >= ThemeHelper.getUpdateTime(getApplicationContext())) {
                    if (appUtils.isNetworkConnected()) {
                        loadMatchedDialogues();
                    } else {
                        loadFromLocalDatabase();
                    }
                } else {
                    if (dialogueDatabase.getDialoguesByCategory(AppConstant.category).size() > 0) {
                        loadFromLocalDatabase();
                    } else {
                        fetchDialoguesFromServer();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Profile syncing starts whichever load path was chosen, and even when date parsing
        // failed.
        syncProfiles();
    }

    /**
     * Fetches the more-app list only while none is stored and a network is up; the result goes to
     * onSuccess, which stores each entry.
     */
    private void loadAppList() {
        if (moreAppList.size() <= 0 && appUtils.isNetworkConnected()) {
            ScrapeTask task = new ScrapeTask(myApplication.getIpAddress(), getPackageName(), String.valueOf(AppConstant.defaultLimit), "0", 1);
            task.listener = this;
            task.execute();
        }
    }

    private void syncProfiles() {
        // The actor and singer chains run on their own. Each starts at its current count with id
        // 11 or 33 and keeps paging until an empty page sets its loaded flag, after which later
        // launches skip it.
        if (appUtils.isNetworkConnected() && !ThemeHelper.isActorProfilesLoaded(this)) {
            new ActorProfileTask(AppConstant.GetAppPackage(appContext),
                    myApplication.getIpAddress(), AppConstant.allProfileActor, Integer.toString(actorCount),
                    11, NavigationDrawerActivity.this).execute();
        }

        if (appUtils.isNetworkConnected() && !ThemeHelper.isSingerProfilesLoaded(this)) {
            new SingerProfileTask(AppConstant.GetAppPackage(appContext),
                    myApplication.getIpAddress(), AppConstant.allProfileSinger, Integer.toString(singerCount),
                    33, NavigationDrawerActivity.this).execute();
        }
    }

    private void showUpdateDialog() {
        // Returns when the user turned the dialog off; onResult turns it back on after each
        // successful version check.
        if (!ThemeHelper.isUpdateDialogEnabled(this)) {
            return;
        }

        View dialogView = View.inflate(NavigationDrawerActivity.this, R.layout.dialogu_update_version, null);
        final CheckBox checkBox = dialogView.findViewById(R.id.checkbox);
        TextView tvDialogueName = dialogView.findViewById(R.id.tv_dialogue_header);
        TextView tvDescription = dialogView.findViewById(R.id.tv_description);
        TextView tvCancel = dialogView.findViewById(R.id.tv_cancel);
        TextView tvUpdate = dialogView.findViewById(R.id.tv_update);

        // The title inserts the app name into the new_update string; the body is the stored
        // version details text.
        String description = getResources().getString(R.string.new_update, getResources().getString(R.string.app_name));

        tvDialogueName.setText(description);
        tvDescription.setText(ThemeHelper.getVersionDetails(this));

        final Dialog updateDialog = new Dialog(NavigationDrawerActivity.this, R.style.my_AlertDialog_theme);
        updateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        updateDialog.setContentView(dialogView);
        updateDialog.show();

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With the box ticked, Cancel turns off future update dialogs until the next
                // successful version check.
                if (checkBox.isChecked()) {
                    ThemeHelper.setUpdateDialogEnabled(NavigationDrawerActivity.this, false);
                }
                updateDialog.cancel();
            }
        });
        tvUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same link rule as the drawer's check-update item.
                if (ThemeHelper.getUpdateLink(NavigationDrawerActivity.this).equals(""))
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri
                            .parse(getString(R.string.rate_us_link) + appContext.getPackageName())));
                else
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri
                            .parse(getString(R.string.rate_us_link) + ThemeHelper.getUpdateLink(NavigationDrawerActivity.this))));

                updateDialog.cancel();
            }
        });
    }


    /**
     * Leaves search mode. Clearing the text runs the text watcher with an empty query, so the full
     * list shows again, and paging is enabled again.
     */
    @OnClick(R.id.iv_search_back)
    public void SetSearchBack() {
        hideKeyboard();
        ll_main.setVisibility(View.VISIBLE);
        ll_search.setVisibility(View.GONE);
        et_search.setText("");
        loadingMore = false;
        footerView.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.btn_retry_internet, R.id.btn_retry})
    public void setRetry() {
        // Retry buttons fetch from the current loadOffset, which is not reset here.
        progressDialog.show();
        fetchDialoguesFromServer();
    }

    /**
     * Receives the more-app list from ScrapeTask and stores each entry in the database.
     */
    @Override
    public void onSuccess(String response, int requestId, SelectedItem selectedItem) {
        if (response != null)
            try {
                // A response that is the quoted JSON string "no record found", in any case, means
                // there is nothing to store.
                if (response.toLowerCase().equalsIgnoreCase("\"no record found\"")) {
                    return;
                }
                dataArray = new JSONArray(response);
                for (int i = 0; i < dataArray.length(); i++) {
                    dataObject = dataArray.getJSONObject(i);
                    if (dataObject != null) {
                        MoreAppModel moreAppModel = new MoreAppModel();

                        moreAppModel.assignAppId = dataObject.optInt("Assignapp_ID");
                        moreAppModel.assignAppPackage = dataObject.optString("Assignapp_Package");
                        // Name, package and description go through Html.fromHtml to turn HTML
                        // entities from the server into plain text.
                        moreAppModel.appName = Html.fromHtml(dataObject.optString("App_Name")).toString();
                        moreAppModel.appPackage = Html.fromHtml(dataObject.optString("App_Package")).toString();
                        moreAppModel.appLink = dataObject.optString("App_Link");
                        moreAppModel.appIcon = dataObject.optString("App_Icon");
                        moreAppModel.priorityId = dataObject.optString("PriorityID");
                        moreAppModel.description = Html.fromHtml(dataObject.optString("Description")).toString();
                        moreAppModel.entryDate = dataObject.optString("EntryDate");

                        dialogueDatabase.insertMoreApp(moreAppModel.assignAppId, moreAppModel.assignAppPackage, moreAppModel.appName, moreAppModel.appPackage, moreAppModel.appLink, moreAppModel.appIcon, moreAppModel.priorityId, moreAppModel.description, moreAppModel.entryDate);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Parse or insert failures are printed and also sent as an error report tagged
                // with this callback's name.
                appUtils.sendErrorReport(myApplication.getIpAddress(), e.toString(), "OnResultOut", selectedItem);
            }
    }

    @Override
    public void onSuccess3(String response, int methodType, SelectedItem selectedItem) {
        // First page of singer profiles
        if (methodType == 33) {
            // Request 33 is the first singer page. When it is non-empty, all stored singers are
            // deleted before its rows go in, so a new chain replaces the old list. An empty first
            // page returns without setting the loaded flag, so the chain runs again on the next
            // launch.
            try {

                // The empty check matches the exact text "[]" with a trailing newline; any other
                // form of an empty array is parsed as JSON.
                if (response.equals("[]\n")) {
                    return;
                }
                JSONArray tempArray = new JSONArray(response);
                dialogueDatabase.deleteAllSingers();
                for (int i = 0; i < tempArray.length(); i++) {
                    JSONObject jsonObject = tempArray.getJSONObject(i);
                    if (jsonObject != null) {
                        SingerModel singerModel = new SingerModel();
                        singerModel.name = Html.fromHtml(jsonObject.optString("SingerName")).toString();
                        singerModel.dateOfBirth = jsonObject.optString("DateOfBirth");
                        singerModel.id = jsonObject.optInt("SingerID");

                        dialogueDatabase.insertSinger(singerModel);
                        // singerCount grows once per stored row and becomes the offset of the next
                        // page. If pages of 20, 20 and then none arrive, requests go out at
                        // offsets 0, 20 and 40.
                        singerCount++;
                    }
                }

                // Each page asks for the next one with id 44, so the chain ends only on an empty
                // page, on a failure, or while offline.
                if (appUtils.isNetworkConnected()) {
                    new SingerProfileTask(AppConstant.GetAppPackage(appContext),
                            myApplication.getIpAddress(), AppConstant.allProfileSinger, Integer.toString(singerCount),
                            44, NavigationDrawerActivity.this).execute();
                }
            } catch (Exception e) {
                e.printStackTrace();
                appUtils.sendErrorReport(myApplication.getIpAddress(), e.toString(), "OnSingerProfileResultCome", selectedItem);
            }
        }

        // Following pages of singer profiles
        if (methodType == 44) {
            // An empty follow-up page marks singer profiles as loaded, which makes syncProfiles
            // skip them from then on.
            try {
                if (response.equals("[]\n")) {
                    ThemeHelper.setSingerProfilesLoaded(NavigationDrawerActivity.this, true);
                    return;
                }
                JSONArray tempArray = new JSONArray(response);
                for (int i = 0; i < tempArray.length(); i++) {
                    JSONObject jsonObject = tempArray.getJSONObject(i);
                    if (jsonObject != null) {
                        SingerModel singerModel = new SingerModel();
                        singerModel.name = Html.fromHtml(jsonObject.optString("SingerName")).toString();
                        singerModel.dateOfBirth = jsonObject.optString("DateOfBirth");
                        singerModel.id = jsonObject.optInt("SingerID");

                        dialogueDatabase.insertSinger(singerModel);
                        singerCount++;
                    }
                }

                if (appUtils.isNetworkConnected()) {
                    new SingerProfileTask(AppConstant.GetAppPackage(appContext),
                            myApplication.getIpAddress(), AppConstant.allProfileSinger, Integer.toString(singerCount),
                            44, NavigationDrawerActivity.this).execute();
                }
            } catch (Exception e) {
                e.printStackTrace();
                appUtils.sendErrorReport(myApplication.getIpAddress(), e.toString(), "OnSingerProfileResultCome", selectedItem);
            }
        }
    }


    @Override
    public void onResponse(String response, int methodType, SelectedItem selectedItem) {
        // First page of actor profiles
        if (methodType == 11) {
            // Request 11 is the first actor page and mirrors the singer flow: a non-empty first
            // page clears the stored actors, each row raises actorCount, and the next page is
            // asked for with id 22.
            try {

                if (response.equals("[]\n")) {
                    return;
                }
                JSONArray tempArray = new JSONArray(response);
                dialogueDatabase.deleteAllActors();
                for (int i = 0; i < tempArray.length(); i++) {
                    JSONObject jsonObject = tempArray.getJSONObject(i);
                    if (jsonObject != null) {
                        ActorModel actorModel = new ActorModel();
                        actorModel.name = Html.fromHtml(jsonObject.optString("ActorName")).toString();
                        actorModel.dateOfBirth = jsonObject.optString("DateOfBirth");
                        actorModel.id = jsonObject.optInt("ActorID");

                        dialogueDatabase.insertActor(actorModel);
                        actorCount++;
                    }
                }

                if (appUtils.isNetworkConnected()) {
                    new ActorProfileTask(AppConstant.GetAppPackage(appContext),
                            myApplication.getIpAddress(), AppConstant.allProfileActor, Integer.toString(actorCount),
                            22, NavigationDrawerActivity.this).execute();
                }
            } catch (Exception e) {
                e.printStackTrace();
                appUtils.sendErrorReport(myApplication.getIpAddress(), e.toString(), "OnResultCome", selectedItem);
            }
        }

        // Following pages of actor profiles
        if (methodType == 22) {
            // An empty follow-up page sets the actor loaded flag; otherwise rows are appended and
            // the next page is requested at offset actorCount.
            try {
                if (response.equals("[]\n")) {
                    ThemeHelper.setActorProfilesLoaded(NavigationDrawerActivity.this, true);
                    return;
                }
                JSONArray tempArray = new JSONArray(response);
                for (int i = 0; i < tempArray.length(); i++) {
                    JSONObject jsonObject = tempArray.getJSONObject(i);
                    if (jsonObject != null) {
                        ActorModel actorModel = new ActorModel();
                        actorModel.name = Html.fromHtml(jsonObject.optString("ActorName")).toString();
                        actorModel.dateOfBirth = jsonObject.optString("DateOfBirth");
                        actorModel.id = jsonObject.optInt("ActorID");

                        dialogueDatabase.insertActor(actorModel);
                        actorCount++;
                    }
                }

                if (appUtils.isNetworkConnected()) {
                    new ActorProfileTask(AppConstant.GetAppPackage(appContext),
                            myApplication.getIpAddress(), AppConstant.allProfileActor, Integer.toString(actorCount),
                            22, NavigationDrawerActivity.this).execute();
                }
            } catch (Exception e) {
                e.printStackTrace();
                appUtils.sendErrorReport(myApplication.getIpAddress(), e.toString(), "OnResultCome", selectedItem);
            }
        }
    }

    /**
     * Handles the version check reply; an empty array leaves every stored value and the last-check
     * date unchanged.
     */
    @Override
    public void onResult(String response, SelectedItem selectedItem) {
        try {
            if (response.equals("[]\n")) {
                return;
            }
            dataArray = new JSONArray(response);
            for (int i = 0; i < dataArray.length(); i++) {
                dataObject = dataArray.getJSONObject(i);

                Entry infoEntryObj = new Entry();
                // Every element overwrites the stored version code, so with several elements the
                // last one wins. Details and link are overwritten only by non-blank values.
                infoEntryObj.name = dataObject.optString("VersionCode");
                infoEntryObj.value = dataObject.optString("VersionDetails");
                infoEntryObj.extra = dataObject.optString("App_Link");

                ThemeHelper.setLatestVersionCode(this, infoEntryObj.name);
                if (infoEntryObj.value != null && infoEntryObj.value.trim().length() > 0) {
                    ThemeHelper.setVersionDetails(this, infoEntryObj.value);
                }
                if (infoEntryObj.extra != null && infoEntryObj.extra.trim().length() > 0) {
                    ThemeHelper.setUpdateLink(this, infoEntryObj.extra);
                }
            }

            // The check date is stored only after a parse without errors, so a failed reply leaves
            // the old date and the check is tried again on the next launch.
            ThemeHelper.setLastVersionCheckDate(this, currentDateText);
            ThemeHelper.setUpdateDialogEnabled(NavigationDrawerActivity.this, true);
        } catch (Exception e) {
            appUtils.sendErrorReport(myApplication.getIpAddress(), e.toString(), "OnTaskComplete -> Version Code check service", selectedItem);
            e.printStackTrace();
        }
    }

    /**
     * Handles dialogue results for request ids 1 to 4. Before anything else it stops the spinner,
     * shows the list, dismisses the progress dialog and clears loadingMore, so a later scroll can
     * page again.
     */
    @Override
    public void onSuccess4(String result, int methodType, SelectedItem selectedItem) {
        swipeRefreshLayout.setRefreshing(false);
        ll_no_data.setVisibility(View.GONE);
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        progressDialog.dismiss();
        loadingMore = false;

        // Any result containing "No Record Found" ends paging for every method. The footer is
        // hidden and loadingMore stays true, so the scroll listener stops asking for pages until a
        // search exit or a failure clears it. A match load or its continuation shows the stored
        // rows.
        if (result.contains("No Record Found")) {
            footerView.setVisibility(View.GONE);
            loadingMore = true;
            if (methodType == 3 || methodType == 4) bindDialoguesToAdapter();
            return;
        } else {
            // A normal result shows the footer again, signalling that more pages may follow.
            footerView.setVisibility(View.VISIBLE);
        }

        switch (methodType) {
            // Load from server
            case 1:
                // Request 1 replaces the cache. It stamps the last-update row with the current
                // time, deletes the stored dialogues, and inserts each row while raising
                // loadOffset. After a refresh of 20 rows, loadOffset is 20, so the next scroll
                // asks for offset 20.
                try {
                    dataArray = new JSONArray(result);
                    dialogueDatabase.updateLastUpdate(1, currentDateText);
                    dialogueDatabase.deleteAllDialogues();
                    dialogueList = new ArrayList<>();
                    dialogueList.clear();
                    for (int i = 0; i < dataArray.length(); i++) {
                        dataObject = dataArray.getJSONObject(i);
                        if (dataObject != null) {
                            DialogModel dialogueModel = new DialogModel();
                            dialogueModel.diaId = dataObject.optInt("Dia_Id");
                            dialogueModel.movieId = dataObject.optInt("MovieId");
                            dialogueModel.movieName = Html.fromHtml(dataObject.optString("MovieName")).toString();
                            dialogueModel.movieType = dataObject.optString("MovieType");
                            dialogueModel.dialoguesHindi = Html.fromHtml(dataObject.optString("Dialogues_Hindi")).toString();
                            dialogueModel.dialoguesEnglish = Html.fromHtml(dataObject.optString("Dialogues_English")).toString();
                            dialogueModel.star = Html.fromHtml(dataObject.optString("Star")).toString();
                            dialogueModel.category = Html.fromHtml(dataObject.optString("Category")).toString();
                            dialogueModel.releaseDate = Html.fromHtml(dataObject.optString("Release_Date")).toString();
                            dialogueModel.modifiedDate = Html.fromHtml(dataObject.optString("ModifiedDate")).toString();

                            dialogueList.add(dialogueModel);
                            dialogueDatabase.insertDialogue(dialogueModel.diaId, dialogueModel.movieId, dialogueModel.movieName, dialogueModel.dialoguesHindi, dialogueModel.getEnglishDialogue(), dialogueModel.star, dialogueModel.category, dialogueModel.releaseDate, dialogueModel.modifiedDate);
                            loadOffset++;
                        }
                    }
                    // The list built above is replaced, because bindDialoguesToAdapter re-reads
                    // the category rows from the database.
                    bindDialoguesToAdapter();
                } catch (Exception e) {
                    e.printStackTrace();
                    // Only this case switches to the no-data view on a parse failure.
                    ll_no_data.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setVisibility(View.GONE);
                    appUtils.sendErrorReport(myApplication.getIpAddress(), e.toString(), "OnResultOk  -> case AppConstant.LOAD_FROM_SERVER_METHOD:", selectedItem);
                }
                break;
            // Load more data
            case 2:
                // Request 2 appends a page to dialogueList and the database, raising loadOffset
                // once per row.
                try {
                    dataArray = new JSONArray(result);

                    // Process the texts.
                    for (int i = 0; i < dataArray.length(); i++) {
                        dataObject = dataArray.getJSONObject(i);
                        if (dataObject != null) {
                            DialogModel dialogueModel = new DialogModel();
                            dialogueModel.diaId = dataObject.optInt("Dia_Id");
                            dialogueModel.movieId = dataObject.optInt("MovieId");
                            dialogueModel.movieName = Html.fromHtml(dataObject.optString("MovieName")).toString();
                            dialogueModel.movieType = dataObject.optString("MovieType");
                            dialogueModel.dialoguesHindi = Html.fromHtml(dataObject.optString("Dialogues_Hindi")).toString();
                            dialogueModel.dialoguesEnglish = Html.fromHtml(dataObject.optString("Dialogues_English")).toString();
                            dialogueModel.star = Html.fromHtml(dataObject.optString("Star")).toString();
                            dialogueModel.category = Html.fromHtml(dataObject.optString("Category")).toString();
                            dialogueModel.releaseDate = Html.fromHtml(dataObject.optString("Release_Date")).toString();
                            dialogueModel.modifiedDate = Html.fromHtml(dataObject.optString("ModifiedDate")).toString();

                            dialogueList.add(dialogueModel);
                            dialogueDatabase.insertDialogue(dialogueModel.diaId, dialogueModel.movieId, dialogueModel.movieName, dialogueModel.dialoguesHindi, dialogueModel.getEnglishDialogue(), dialogueModel.star, dialogueModel.category, dialogueModel.releaseDate, dialogueModel.modifiedDate);
                            loadOffset++;
                        }
                    }
                    // The first visible position and its pixel offset are taken before the adapter
                    // is set again and restored after it, so the rows the user sees stay in place.
                    int index = listView.getFirstVisiblePosition();
                    View v = listView.getChildAt(0);
                    int top = (v == null) ? 0 : v.getTop();

                    listView.setAdapter(listAdapter);
                    listAdapter.notifyDataSetChanged();
                    listView.setSelectionFromTop(index, top);
                } catch (Exception e) {
                    e.printStackTrace();
                    appUtils.sendErrorReport(myApplication.getIpAddress(), e.toString(), "OnResultOk  -> case AppConstant.LOAD_MORE_DATA_METHOD:", selectedItem);
                }
                break;
            // Load new data until it meets the stored data
            case 3:
                // Request 3 merges new rows with the cache. With more than 30 stored rows, the id
                // at index 30 becomes lastMatchedId before trimDialogues(30) is called. With 50
                // stored rows, the 31st row's id is the target the new rows are read toward.
                try {
                    dataArray = new JSONArray(result);
                    dialogueList = new ArrayList<>();
                    dialogueList.clear();
                    boolean isIdMatched = false;

                    // With 30 or fewer stored rows, no id is captured and lastMatchedId keeps its
                    // previous value, 0 on a new activity.
                    int count = dialogueDatabase.getDialoguesByCategory(AppConstant.category).size();
                    if (count > 30) {
                        try {
                            lastMatchedId = dialogueDatabase.getDialoguesByCategory(AppConstant.category).get(30).getDiaId();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    dialogueDatabase.trimDialogues(30);
                    // The last-update row is stamped before any new row is inserted, so the next
                    // launch measures its gap from this load.
                    dialogueDatabase.updateLastUpdate(1, currentDateText);

                    for (int i = 0; i < dataArray.length(); i++) {
                        dataObject = dataArray.getJSONObject(i);
                        if (dataObject != null) {
                            DialogModel dialogueModel = new DialogModel();
                            dialogueModel.diaId = dataObject.optInt("Dia_Id");
                            dialogueModel.movieId = dataObject.optInt("MovieId");
                            dialogueModel.movieName = Html.fromHtml(dataObject.optString("MovieName")).toString();
                            dialogueModel.movieType = dataObject.optString("MovieType");
                            dialogueModel.dialoguesHindi = Html.fromHtml(dataObject.optString("Dialogues_Hindi")).toString();
                            dialogueModel.dialoguesEnglish = Html.fromHtml(dataObject.optString("Dialogues_English")).toString();
                            dialogueModel.star = Html.fromHtml(dataObject.optString("Star")).toString();
                            dialogueModel.category = Html.fromHtml(dataObject.optString("Category")).toString();
                            dialogueModel.releaseDate = Html.fromHtml(dataObject.optString("Release_Date")).toString();
                            dialogueModel.modifiedDate = Html.fromHtml(dataObject.optString("ModifiedDate")).toString();

                            dialogueList.add(dialogueModel);

                            // The matching row is already stored, so it is added to the list but
                            // not inserted again, and reading stops there.
                            if (dialogueModel.diaId == lastMatchedId) {
                                isIdMatched = true;
                                break;
                            }
                            dialogueDatabase.insertDialogue(dialogueModel.diaId, dialogueModel.movieId, dialogueModel.movieName, dialogueModel.dialoguesHindi, dialogueModel.getEnglishDialogue(), dialogueModel.star, dialogueModel.category, dialogueModel.releaseDate, dialogueModel.modifiedDate);
                        }
                    }

                    // With no match and an id to look for while online, one continuation (id 4) is
                    // sent for 10 more rows at offset 40, the rows just after the 40 the match
                    // load asks for when loadOffset is 0. Otherwise the stored rows are shown as
                    // they are.
                    if (!isIdMatched) {
                        Log.d(logTag, "!isIdMatched");
                        if (lastMatchedId != 0 && appUtils.isNetworkConnected()) {
                            GenreListTask unmatchTask = new GenreListTask(
                                    AppConstant.GetAppPackage(appContext),
                                    myApplication.getIpAddress(),
                                    "10",
                                    "40",
                                    4
                            );
                            unmatchTask.listener = this;
                            unmatchTask.execute();
                        } else {
                            bindDialoguesToAdapter();
                        }
                    } else {
                        Log.d(logTag, "data matched");
                        bindDialoguesToAdapter();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    appUtils.sendErrorReport(myApplication.getIpAddress(), e.toString(), "OnResultOk  -> case AppConstant.LOAD_MATCH_DATA_METHOD:", selectedItem);
                }
                break;
            // Load the rest of the new data when no stored id was met
            case 4:
                // Request 4 inserts rows until lastMatchedId appears, then shows the stored rows
                // whether or not it appeared; no further continuation is requested.
                try {
                    dataArray = new JSONArray(result);
                    for (int i = 0; i < dataArray.length(); i++) {
                        dataObject = dataArray.getJSONObject(i);
                        if (dataObject != null) {
                            DialogModel dialogueModel = new DialogModel();
                            dialogueModel.diaId = dataObject.optInt("Dia_Id");
                            dialogueModel.movieId = dataObject.optInt("MovieId");
                            dialogueModel.movieName = Html.fromHtml(dataObject.optString("MovieName")).toString();
                            dialogueModel.movieType = dataObject.optString("MovieType");
                            dialogueModel.dialoguesHindi = Html.fromHtml(dataObject.optString("Dialogues_Hindi")).toString();
                            dialogueModel.dialoguesEnglish = Html.fromHtml(dataObject.optString("Dialogues_English")).toString();
                            dialogueModel.star = Html.fromHtml(dataObject.optString("Star")).toString();
                            dialogueModel.category = Html.fromHtml(dataObject.optString("Category")).toString();
                            dialogueModel.releaseDate = Html.fromHtml(dataObject.optString("Release_Date")).toString();
                            dialogueModel.modifiedDate = Html.fromHtml(dataObject.optString("ModifiedDate")).toString();

                            if (dialogueModel.diaId == lastMatchedId) {
                                break;
                            }
                            dialogueList.add(dialogueModel);
                            dialogueDatabase.insertDialogue(dialogueModel.diaId, dialogueModel.movieId, dialogueModel.movieName, dialogueModel.dialoguesHindi, dialogueModel.getEnglishDialogue(), dialogueModel.star, dialogueModel.category, dialogueModel.releaseDate, dialogueModel.modifiedDate);
                        }
                    }
                    bindDialoguesToAdapter();
                } catch (Exception e) {
                    e.printStackTrace();
                    appUtils.sendErrorReport(myApplication.getIpAddress(), e.toString(), "OnResultOk  -> case AppConstant.LOAD_UN_MATCH_DATA_METHOD:", selectedItem);
                }
                break;
        }
    }

    @Override
    public void onFailure(String cause, int methodType, SelectedItem selectedItem) {
        // Only reports the failure; the list and the dialogs are left as they are.
        appUtils.sendErrorReport(myApplication.getIpAddress(), cause, "OnErrorFind", selectedItem);
    }

    @Override
    public void onFailure2(String cause, int methodType, SelectedItem selectedItem) {
        // Reports the failure with the same tag as onError and does nothing else.
        appUtils.sendErrorReport(myApplication.getIpAddress(), cause, "OnErrorThrow", selectedItem);
    }

    @Override
    public void onError(String cause, int methodType, SelectedItem selectedItem) {
        appUtils.sendErrorReport(myApplication.getIpAddress(), cause, "OnErrorThrow", selectedItem);
    }

    @Override
    public void onFailure3(String cause, int methodType, SelectedItem selectedItem) {
        // Failure for the dialogue request ids 1 to 4 handled by onSuccess4. It always clears the
        // progress dialog and the spinner and sends a report, then recovers by id.
        progressDialog.dismiss();
        swipeRefreshLayout.setRefreshing(false);
        appUtils.sendErrorReport(myApplication.getIpAddress(), cause, "OnErrorResult", selectedItem);
        switch (methodType) {
            // A failed first page falls back to the cache and clears loadingMore so that scrolling
            // can page again.
            case 1:
                Log.d(logTag, "error case Constant.LOAD_FROM_SERVER_METHOD:" + cause);
                loadFromLocalDatabase();
                swipeRefreshLayout.setRefreshing(false);
                loadingMore = false;
                break;

            // A failed append clears loadingMore and hides the footer; reaching the end of the
            // list again retries from the same offset.
            case 2:
                Log.d(logTag, "error case Constant.LOAD_MORE_DATA_METHOD:" + cause);
                loadingMore = false;
                footerView.setVisibility(View.GONE);
                break;

            // A failed continuation still shows whatever the match load had stored.
            case 4:
                Log.d(logTag, "error case Constant.LOAD_UN_MATCH_DATA_METHOD:" + cause);
                bindDialoguesToAdapter();
                break;

            // A failed match load shows the cache, which this path has not trimmed.
            case 3:
                Log.d(logTag, "error case Constant.LOAD_MATCH_DATA_METHOD:" + cause);
                loadFromLocalDatabase();
                break;
        }
    }

    /**
     * This method is responsible for fetching data from dataBase if network connection
     * fails or evey details fails to retrieve from server
     */
    public void loadFromLocalDatabase() {
        Log.d(logTag, "LoadFromDataBase");
        dialogueList = dialogueDatabase.getDialoguesByCategory(AppConstant.category);
        try {
            if (dialogueList.size() > 0) {
                bindDialoguesToAdapter();
                // The offset is set to the stored count after binding, so the next page starts
                // after the cached rows; 30 stored rows give offset 30.
                loadOffset = dialogueList.size();
                Log.d(logTag, "dialogues_list.size: " + dialogueList.size());
            } else {
                Log.d(logTag, "else ");
                // With no stored rows, the no-internet view replaces the list, whatever the cause
                // of the fallback.
                progressDialog.cancel();
                swipeRefreshLayout.setRefreshing(false);
                swipeRefreshLayout.setVisibility(View.GONE);
                ll_nointernet.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            progressDialog.cancel();
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.setVisibility(View.GONE);
        }
    }

    /**
     * This method is responsible for fetching data from server and save data to database
     * when database is empty or current status is not upto current date
     */
    public void fetchDialoguesFromServer() {
        ll_no_data.setVisibility(View.GONE);
        swipeRefreshLayout.setVisibility(View.VISIBLE);

        // Asks for pageLimit rows from loadOffset with id 1; on success, case 1 of onSuccess4
        // replaces the stored dialogues.
        if (appUtils.isNetworkConnected()) {
            GenreListTask task = new GenreListTask(
                    AppConstant.GetAppPackage(appContext),
                    myApplication.getIpAddress(),
                    Integer.toString(AppConstant.pageLimit),
                    Integer.toString(loadOffset),
                    1
            );
            task.listener = this;
            task.execute();
        } else {
            // Offline, the progress dialog is dismissed before the cache fallback, and the
            // snackbar is anchored on the main layout.
            progressDialog.dismiss();
            loadFromLocalDatabase();
            appUtils.showSnackbar(linearLayout, getResources().getString(R.string.no_internet));
        }
    }

    /**
     * This method is responsible for fetching data from server if date difference is more
     * than the decided number of days
     */
    public void loadMatchedDialogues() {
        Log.d(logTag, "LoadMatchData");
        if (appUtils.isNetworkConnected()) {
            // Asks for up to 40 rows from loadOffset with id 3, enough for case 3 to search for
            // the id captured before trimming.
            GenreListTask task = new GenreListTask(
                    AppConstant.GetAppPackage(appContext),
                    myApplication.getIpAddress(),
                    "40",
                    Integer.toString(loadOffset),
                    3
            );
            task.listener = this;
            task.execute();
        } else {
            loadFromLocalDatabase();
            appUtils.showSnackbar(linearLayout, getResources().getString(R.string.no_internet));
        }
    }

    @Override
    public void onBackPressed() {
        // Two exit modes chosen by a resource flag. With the exit dialog on, back only opens that
        // dialog. Otherwise a second press within 2000 ms of the first closes the activity.
        if (getResources().getBoolean(R.bool.is_exit_aap_dialog_active)) {
            showExitDialog();
        } else {
            if (backPressedOnce) {
                super.onBackPressed();
                return;
            }
            // The first press closes the drawer and shows a hint instead of leaving.
            drawerLayout.closeDrawers();
            backPressedOnce = true;
            appUtils.showShortToast(getResources().getString(R.string.backpress));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    backPressedOnce = false;
                }
            }, 2000);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order below matters. Views are bound before initData reads them, and initData
        // creates the helpers, database and dates that setupNavigation needs. setupNavigation sets
        // dayNightIcon and moreAppList, which the theme dialog, the version check and loadAppList
        // use.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation_drawer);

        ButterKnife.bind(this);

        // Load banner ad
        adView = findViewById(R.id.adView);
        // Requests a banner ad with default settings for the bound ad view.
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);

        initData();
        setupNavigation();
        showThemeModeDialog();
        checkSyncAndUpdates();
        loadAppList();

        // Show more app dialog
        if (getResources().getBoolean(R.bool.is_more_aap_dialog_active)) {
            // The more-app dialog is wrapped so that any exception from it is printed and the
            // tutorial check still runs.
            try {
                showMoreAppDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Show the intro tutorial
        if (!ThemeHelper.isTutorialShown(this)) {
            // Starts the tutorial chain only until a step marks it shown.
            showIntroTutorial();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The adapter is notified on every resume so visible rows are redrawn after returning from
        // another screen.
        sessionTracker.resume();
        if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        }

        // Reload the list from the server when a refresh was requested
        if (AdManager.getInstance().isRefreshNeeded()) {
            // The flag is cleared before the reload so that one request triggers exactly one full
            // first-page fetch.
            AdManager.getInstance().setRefreshNeeded(false);
            loadOffset = 0;
            progressDialog.show();
            fetchDialoguesFromServer();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Starts the session tracker on every start; onResume resumes it.
        sessionTracker.start();
    }

    /**
     * This method is called when scrolled to end of list view. It fetches new data from
     * server according of offset
     */
    public void loadMoreDialogues() {
        try {
            // A 0 offset means nothing has been counted yet, so paging continues after the stored
            // rows instead of asking for the first page again.
            if (loadOffset == 0) {
                loadOffset = dialogueDatabase.getDialoguesByCategory(AppConstant.category).size();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.d(logTag, "LoadMoreData Offset: " + loadOffset);
        if (appUtils.isNetworkConnected()) {
            // loadingMore is set before the request, so the repeated onScroll calls at the list
            // end do not send duplicate pages; onSuccess4 and onFailure3 clear it.
            loadingMore = true;
            footerView.setVisibility(View.VISIBLE);
            GenreListTask task = new GenreListTask(
                    AppConstant.GetAppPackage(appContext),
                    myApplication.getIpAddress(),
                    Integer.toString(AppConstant.pageLimit),
                    Integer.toString(loadOffset),
                    2
            );
            task.listener = this;
            task.execute();
        } else {
            // Offline, the flag is cleared, so a later scroll to the end retries.
            loadingMore = false;
            appUtils.showSnackbar(linearLayout, getResources().getString(R.string.no_internet));
            footerView.setVisibility(View.GONE);
        }
    }

    /**
     * Calls the base back handling directly, skipping the exit-dialog and double-press logic of
     * onBackPressed, so the Exit button always leaves.
     */
    public void exitApp() {
        super.onBackPressed();
    }

    /**
     * This method loads the stored dialogues and binds them to the list view
     */
    public void bindDialoguesToAdapter() {
        // Shows the category rows from the database, in the order getDialoguesByCategory returns
        // them, whatever list the caller built. It returns early, without touching the progress
        // dialog, when no rows are stored.
        Log.d(logTag, "setArrayToAdapter");
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        ll_nointernet.setVisibility(View.GONE);

        try {
            // If clearing fails, a new list is made before re-reading, so dialogueList is always
            // assigned from the database.
            dialogueList.clear();
            dialogueList = dialogueDatabase.getDialoguesByCategory(AppConstant.category);
        } catch (Exception e) {
            dialogueList = new ArrayList<>();
            dialogueList = dialogueDatabase.getDialoguesByCategory(AppConstant.category);
        }

        try {
            if (dialogueList.size() == 0) return;
        } catch (Exception e) {
            return;
        }

        // A new adapter and a new filter are made on each call; the search watcher reads the
        // listFilter field, so it uses the latest filter.
        listAdapter = new DialogueAdapter2(NavigationDrawerActivity.this, dialogueList, AppConstant.category + " " + getResources().getString(R.string.s_dialogues));
        listFilter = listAdapter.createFilter();

        // The footer is added only when none exists, and before setAdapter, which older Android
        // versions require for list footers.
        if (listView.getFooterViewsCount() <= 0) {
            listView.addFooterView(footerView, null, false);
        }
        listView.setAdapter(listAdapter);
        listAdapter.notifyDataSetChanged();
        progressDialog.cancel();
        swipeRefreshLayout.setRefreshing(false);

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The filter gets lower-cased, trimmed text, while the list's filter popup gets
                // the raw text.
                listFilter.filter(s.toString().toLowerCase().trim());
                listView.setFilterText(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The end is reached when the last visible index meets the item total, which
                // counts the footer. For example, first 10 plus 10 visible equals a total of 20,
                // so a page is requested unless loadingMore is set.
                if (firstVisibleItem + visibleItemCount == totalItemCount) {
                    if (!loadingMore) {
                        loadMoreDialogues();
                    }
                }
            }
        });
    }

    public void hideKeyboard() {
        // Uses the focused view's window token; when nothing has focus, the keyboard is left as it
        // is.
        currentFocus = getCurrentFocus();
        if (currentFocus != null) {
            inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }
    }

    @OnClick(R.id.iv_back_home)
    public void setMenuOpen() {
        // The menu icon opens the drawer from the left edge.
        drawerLayout.openDrawer(Gravity.LEFT);
    }

    @OnClick(R.id.iv_search_canclce)
    public void setSearchCancel() {
        // With text present, the first tap only clears it; a second tap on the empty field leaves
        // search.
        if (et_search.getText().toString().matches("")) {
            SetSearchBack();
        } else {
            et_search.setText("");
        }
    }

    @OnClick(R.id.iv_search)
    public void setSearchLayout() {
        // Opens search over the list. loadingMore is set so scrolling through filtered rows does
        // not request pages; SetSearchBack clears it again.
        ll_main.setVisibility(View.GONE);
        ll_search.setVisibility(View.VISIBLE);
        et_search.requestFocus();
        showKeyboard();
        loadingMore = true;
        footerView.setVisibility(View.GONE);
    }

    public void showKeyboard() {
        currentFocus = getCurrentFocus();
        if (currentFocus != null) {
            inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // Called right after et_search asked for focus, so a focused view usually exists;
            // SHOW_FORCED keeps the keyboard open until it is hidden explicitly.
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }
}
