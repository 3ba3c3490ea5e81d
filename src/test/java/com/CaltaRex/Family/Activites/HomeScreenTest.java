/*
 * Tests the home screen (NavigationDrawerActivity) against the stub server. Areas covered are
 * movie list paging and search, the offline retry, every drawer entry, the night theme switch, the
 * update dialog and the exit dialog. open() builds the screen and waits until its list adapter is
 * set. The tutorial flag is stored before each test so every build starts from the same state.
 */
package com.CaltaRex.Family.Activites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import app.core.data.database.DialogueDatabase;

import com.CaltaRex.Family.CustomClass.ThemeHelper;
import com.CaltaRex.Family.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @Before
    public void tutorialSeen() {
        // The flag is stored against the application context, so it holds for every activity
        // open() builds in the test.
        ThemeHelper.setTutorialShown(context, true);
    }

    private NavigationDrawerActivity open() {
        NavigationDrawerActivity activity = Robolectric.buildActivity(NavigationDrawerActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.lv_movie_list);
        Await.until(() -> list.getAdapter() != null);
        return activity;
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageAndSearchFiltersTheList() {
        NavigationDrawerActivity activity = open();
        ListView list = activity.findViewById(R.id.lv_movie_list);
        // The first page is 30 movies plus one extra list item.
        assertEquals(30 + 1, list.getCount());
        list.setSelection(30);
        // Selecting position 30, the first page's end, loads 15 more: 45 + 1.
        Await.until(() -> list.getCount() == 45 + 1);

        Await.click(activity.findViewById(R.id.iv_search));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_search).getVisibility());
        ((EditText) activity.findViewById(R.id.et_search)).setText("Pickle");
        Await.until(() -> list.getAdapter().getCount() == 1 + 1);
        // Cancelling the search restores all 45, and going back hides the search bar and shows the
        // main layout.
        Await.click(activity.findViewById(R.id.iv_search_canclce));
        Await.until(() -> list.getAdapter().getCount() == 45 + 1);
        Await.click(activity.findViewById(R.id.iv_search_back));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_main).getVisibility());

    }

    @Test
    public void offlineWithNothingCachedRetryLoadsFromTheServerOnceOnline() {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = connectivity.getActiveNetworkInfo();
        // With no network and nothing cached, the screen shows its no-internet panel instead of
        // the list.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        NavigationDrawerActivity activity = Robolectric.buildActivity(NavigationDrawerActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_no_internet).getVisibility());

        // The network is restored before retry, so the retry reaches the server and loads the
        // first page of 30.
        shadowOf(connectivity).setActiveNetworkInfo(online);
        Await.click(activity.findViewById(R.id.btn_retry_internet));
        ListView list = activity.findViewById(R.id.lv_movie_list);
        Await.until(() -> list.getAdapter() != null);
        assertEquals(View.GONE, activity.findViewById(R.id.ll_no_internet).getVisibility());
        assertEquals(30 + 1, list.getCount());
    }

    @Test
    public void eachDrawerItemOpensItsScreenOrLink() {
        NavigationDrawerActivity activity = open();
        NavigationView navigation = activity.findViewById(R.id.nav_view);
        // Each drawer entry is paired with either the activity class it should start or, for
        // outside links, the intent action it should send.
        Object[][] items = {
                {R.id.nav_about_us, AboutUsActivity.class}, {R.id.nav_more_app, MoreAppActivity.class},
                {R.id.nav_setting, SettingActivity.class}, {R.id.nav_fav, FavouriteListActivity.class},
                {R.id.nav_actors_dialog, DialoguesByActorActivity.class}, {R.id.nav_profile_tab, ProfileTabActivity.class},
                {R.id.nav_category_dialog, DialoguesByCategoryActivity.class}, {R.id.nav_my_album, MyAlbumActivity.class},
                {R.id.nav_request_song, RequestLyricsActivity.class}, {R.id.nav_how_to_use, HelpActivity.class},
                {R.id.nav_invite_friend, Intent.ACTION_CHOOSER}, {R.id.nav_rate_us, Intent.ACTION_VIEW},
                {R.id.nav_check_update, Intent.ACTION_VIEW}, {R.id.nav_privacy_policy, Intent.ACTION_VIEW}};
        for (Object[] item : items) {
            navigation.getMenu().performIdentifierAction((Integer) item[0], 0);
            // Some entries start from the application context and others from the activity, so
            // both queues are checked, the application first.
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started == null) {
                started = shadowOf(activity).getNextStartedActivity();
            }
            // The expected value is the failure message, so a failing assert names the entry.
            assertNotNull(String.valueOf(item[1]), started);
            if (item[1] instanceof Class) {
                assertEquals(((Class<?>) item[1]).getName(), started.getComponent().getClassName());
            } else {
                // For links only the action is compared: a chooser for invite, and VIEW for
                // rating, updates and the privacy policy.
                assertEquals(item[1], started.getAction());
            }
        }
    }

    @Test
    public void theDayNightIconSwitchesToTheNightTheme() {
        NavigationDrawerActivity activity = open();
        NavigationView navigation = activity.findViewById(R.id.nav_view);
        // The header's day/night icon stores night mode as 1.
        navigation.getHeaderView(0).findViewById(R.id.iv_nav_header_day_night_mode).performClick();
        assertEquals(1, ThemeHelper.getNightMode(context));

        TypedValue background = new TypedValue();
        // A home screen built after the switch resolves its window background to the night colour.
        open().getTheme().resolveAttribute(android.R.attr.colorBackground, background, true);
        assertEquals(R.color.night_background, background.resourceId);
    }

    @Test
    public void anUpdateOfferedByTheServerShowsTheUpdateDialogOnTheNextStart() {
        open();
        // The first start stores the latest version code the server offers, "4". The wait is on
        // that stored value.
        Await.until(() -> "4".equals(ThemeHelper.getLatestVersionCode(context)));
        // The second start reads the stored code. Any showing dialog that contains tv_update
        // counts as the update dialog.
        open();
        boolean shown = false;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            shown |= dialog.isShowing() && dialog.findViewById(R.id.tv_update) != null;
        }
        assertTrue(shown);
    }

    @Test
    public void backShowsTheExitDialogEvenWithoutOtherApps() {
        NavigationDrawerActivity activity = open();
        activity.onBackPressed();
        // With no other apps cached, the exit dialog still appears, and its app list is empty.
        assertEquals(0, ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rv_more_app)).getAdapter().getItemCount());
        // Tapping exit finishes the home activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_exit).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backShowsTheExitDialogWithOtherApps() {
        DialogueDatabase database = new DialogueDatabase(context);
        // Two cached apps give the exit dialog's list two rows.
        database.insertMoreApp(1, "com.CaltaRex.Family", "Romantic Dialogues", "com.example.romanticdialogues", "com.example.romanticdialogues", "romantic.png", "1", "Love lines.", "2023-01-01");
        database.insertMoreApp(2, "com.CaltaRex.Family", "Comedy Dialogues", "com.example.comedydialogues", "com.example.comedydialogues", "comedy.png", "2", "Funny lines.", "2023-01-01");
        NavigationDrawerActivity activity = open();

        activity.onBackPressed();
        RecyclerView apps = ShadowDialog.getLatestDialog().findViewById(R.id.rv_more_app);
        assertEquals(2, apps.getAdapter().getItemCount());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_exit).performClick();
        assertTrue(activity.isFinishing());
    }
}
