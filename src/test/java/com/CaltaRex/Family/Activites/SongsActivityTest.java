/*
 * Tests for the actor and singer song lists, which load from StubServer in pages of
 * AppConstant.pageLimit. waitUntil bridges the background requests and the main looper: it sleeps
 * in real time so server threads can answer, then advances the looper so their results are
 * delivered. pageLimit is a static shared by every test, so it is reset after each one. The last
 * test holds AsyncTasks unrun to catch the screen while its first page is still loading.
 */
package com.CaltaRex.Family.Activites;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.CaltaRex.Family.MoedlClass.Song;
import com.CaltaRex.Family.R;
import com.CaltaRex.Family.UtilClass.AppConstant;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SongsActivityTest {

    /**
     * Runs once for the class; every test in it talks to the same server.
     */
    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @After
    public void resetPageSize() {
        // Restores the static page size so a test's smaller pages don't carry into the next test.
        AppConstant.pageLimit = 30;
    }

    /**
     * Polls up to 400 rounds of a 25 ms sleep plus 50 ms of looper time, which is about 10 s of
     * real time and 20 s of looper time, and fails through assertTrue if the condition never
     * holds.
     */
    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void actorSongsComeInPagesAndATapOpensTheLyrics() throws Exception {
        AppConstant.pageLimit = 2;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActorSongsActivity.class)
                .putExtra("Actor_name", "Arjun Sethi");
        final ActorSongsActivity activity = Robolectric.buildActivity(ActorSongsActivity.class, intent).setup().get();
        final ListView list = activity.findViewById(R.id.lv_movie_list);
        // Two songs a page: each scroll to the list's end brings the next page, up to all six.
        waitUntil(() -> activity.songs != null && activity.songs.size() >= 2 && !activity.isLoading);
        while (activity.songs.size() < 6) {
            final int loaded = activity.songs.size();
            // Selecting the row just past the loaded ones scrolls to the list's end, which starts
            // the next page. If the server had fewer than six songs, waitUntil fails instead of
            // this loop spinning forever.
            list.setSelection(loaded);
            waitUntil(() -> activity.songs.size() > loaded && !activity.isLoading);
        }
        assertEquals("Arjun Sethi's songs", activity.tv_header_name.getText().toString());

        // After the scrolls, child 0 is the first visible row, so the started intent's Position
        // must equal getFirstVisiblePosition().
        list.getChildAt(0).performClick();
        Intent lyrics = shadowOf(activity).getNextStartedActivity();
        assertEquals(LyricsScrollingActivity.class.getName(), lyrics.getComponent().getClassName());
        int position = list.getFirstVisiblePosition();
        assertEquals(position, lyrics.getIntExtra("Position", -1));
        // The tapped song goes as a parcelable, and the copy must match the song at that position
        // and list the actor.
        Song song = lyrics.getParcelableExtra("SongList");
        assertEquals(activity.songs.get(position).getSongName(), song.getSongName());
        assertTrue(song.getActors().contains("Arjun Sethi"));
    }

    @Test
    public void singerSongsComeFromTheServerAndAnUnknownNameShowsNoRecord() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SingerSongsActivity.class)
                .putExtra("Singer_name", "Ishaan Verma");
        final SingerSongsActivity activity = Robolectric.buildActivity(SingerSongsActivity.class, intent).setup().get();
        // The server has exactly four songs for this singer, so the no-record view stays hidden.
        waitUntil(() -> activity.songs != null && activity.songs.size() == 4);
        assertEquals(View.GONE, activity.ll_no_record.getVisibility());

        // The same intent is reused with a name the server doesn't know, which must show the
        // no-record view and hide the list.
        intent.putExtra("Singer_name", "Nobody Known");
        final SingerSongsActivity unknown = Robolectric.buildActivity(SingerSongsActivity.class, intent).setup().get();
        waitUntil(() -> unknown.ll_no_record.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, unknown.swipeRefreshLayout.getVisibility());
    }

    @Test
    public void leavingDuringTheFirstPageClosesTheDialog() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActorSongsActivity.class)
                .putExtra("Actor_name", "Arjun Sethi");
        // With a paused executor, no AsyncTask runs, so the first page never finishes and the
        // progress dialog is still showing when the activity is destroyed, which must dismiss it.
        ShadowPausedAsyncTask.overrideExecutor(new PausedExecutorService());
        ActivityController<ActorSongsActivity> controller = Robolectric.buildActivity(ActorSongsActivity.class, intent).setup();
        assertTrue(controller.get().progressDialog.isShowing());
        controller.destroy();
        assertFalse(controller.get().progressDialog.isShowing());
    }
}
