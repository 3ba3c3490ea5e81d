/*
 * Checks MoreAppActivity against StubServer: loading apps page by page, caching them in
 * DialogueDatabase, opening a store page, refreshing and surviving a failed request.
 * AppConstant.defaultLimit is a static page size that a test may lower, and restoreLimit puts it
 * back after each test. Replies arrive off the main thread, so waitFor polls a condition while
 * sleeping and idling the main looper.
 */
package com.CaltaRex.Family.Activites;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.CaltaRex.Family.MoedlClass.SelectedItem;
import com.CaltaRex.Family.R;
import com.CaltaRex.Family.UtilClass.AppConstant;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import app.core.data.database.DialogueDatabase;
import stubserver.StubServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MoreAppActivityTest {

    @BeforeClass
    public static void startServer() {
        // Started once, before any test of the class.
        StubServer.start();
    }

    @After
    public void restoreLimit() {
        // The limit is static and shared, so without this reset a later test would still load
        // pages of two.
        AppConstant.defaultLimit = "20";
    }

    @Test
    public void listsServerAppsPageByPageCachesThemAndOpensTheStore() throws Exception {
        // Pages of two, so the five apps of the server stand-in arrive in three pages.
        AppConstant.defaultLimit = "2";
        final MoreAppActivity activity = Robolectric.buildActivity(MoreAppActivity.class).setup().get();
        final RecyclerView list = activity.findViewById(R.id.rv_more_app);
        final DialogueDatabase database = new DialogueDatabase(activity);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Waits until all five rows are in the adapter and activity.loadingMore is set.
                return list.getAdapter() != null && list.getAdapter().getItemCount() == 5 && activity.loadingMore;
            }
        });
        // Every loaded app has also been written to the database.
        assertEquals(5, database.getMoreApps().size());

        // A fixed measure and layout make the RecyclerView create view holders; without them
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store link is the rate_us_link string followed by the app's package.
        assertEquals(activity.getString(R.string.rate_us_link) + activity.appList.get(0).getAppPackage(),
                store.getDataString());

        // A refresh loads the first page again and replaces the cache with it.
        AppConstant.defaultLimit = "20";
        // A stale row that the refresh must remove from the cache.
        database.insertMoreApp(99, "x", "Old App", "com.example.old", "", "old.png", "9", "", "");
        SwipeRefreshLayout refresh = activity.findViewById(R.id.swipe_refresh_layout);
        // The private listener is read by reflection so onRefresh can be called directly, as a
        // pull gesture would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return database.getMoreApps().size() == 5 && activity.loadingMore;
            }
        });
        assertTrue(database.getMoreApps().get(0).getAppPackage().startsWith("com.example."));
        // None of the five cached apps is the stale one.
        for (int i = 0; i < 5; i++) {
            assertTrue(!database.getMoreApps().get(i).getAppPackage().equals("com.example.old"));
        }
    }

    @Test
    public void aFailedRequestKeepsTheScreenWithItsNoDataView() throws Exception {
        final MoreAppActivity activity = Robolectric.buildActivity(MoreAppActivity.class).setup().get();
        final RecyclerView list = activity.findViewById(R.id.rv_more_app);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getItemCount() == 5;
            }
        });
        // A pull-to-refresh whose request fails.
        activity.onFailure("Connection error:", 1, new SelectedItem());
        // After the failure the activity stays open and shows its no-data view.
        assertFalse(activity.isFinishing());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_no_data).getVisibility());
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        // Polls at most 400 times with 50 ms sleeps, about 20 seconds in all.
        for (int i = 0; i < 400 && !condition.call(); i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        // Fails with an assertion if the condition never held within the polling window.
        assertTrue(condition.call());
    }
}
