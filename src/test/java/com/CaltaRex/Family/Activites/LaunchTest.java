/*
 * Tests the start of the app. launch() waits for the splash screen to mark the database ready,
 * lets its two-second delay pass, and then builds the home screen from the intent the splash sent.
 * A first run loads and caches a page of dialogues from the server, and a later offline run shows
 * only what is cached.
 */
package com.CaltaRex.Family.Activites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.ListView;

import app.core.data.database.DialogueDatabase;

import com.CaltaRex.Family.CustomClass.ThemeHelper;
import com.CaltaRex.Family.R;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    /** Runs the splash screen to its end and opens the screen it started. */
    static NavigationDrawerActivity launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The database set-up runs asynchronously, so the test waits for the stored ready flag
        // before moving the clock.
        Await.until(() -> ThemeHelper.isDatabaseReady(splash));
        // After the two seconds pass, the splash has started home and is finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(splash.isFinishing());
        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(NavigationDrawerActivity.class.getName(), home.getComponent().getClassName());
        // Home is built from the splash's own intent, so any extras it added reach the home
        // screen.
        return Robolectric.buildActivity(NavigationDrawerActivity.class, home).setup().get();
    }

    @Test
    public void firstRunSetsUpTheDatabaseAndOpensHomeWithTheServersDialogues() {
        NavigationDrawerActivity home = launch();
        ListView list = home.findViewById(R.id.lv_movie_list);
        Await.until(() -> list.getAdapter() != null);
        assertEquals(30 + 1, list.getCount());
        // The first page of 30 Family dialogues is cached as well as shown.
        assertEquals(30, new DialogueDatabase(home).getDialoguesByCategory("Family").size());
    }

    @Test
    public void aLaterLaunchOpensFromTheCacheOffline() {
        Context context = RuntimeEnvironment.getApplication();
        // The ready flag and one cached dialogue stand for an earlier run. With the network set to
        // null, home lists just that dialogue: 1 + 1.
        ThemeHelper.setDatabaseReady(context, true);
        new DialogueDatabase(context).insertDialogue(99, 1, "Ghar Ki Roshni", "hindi", "Home is where we are.", "Meera Kapoor", "Family", "2015-03-20", "2023-01-01");
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        ListView list = launch().findViewById(R.id.lv_movie_list);
        assertEquals(1 + 1, list.getCount());
    }
}
