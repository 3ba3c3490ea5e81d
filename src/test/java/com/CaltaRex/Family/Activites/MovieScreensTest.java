/*
 * Exercises the movie screens against StubServer: InfoScrollingActivity with its info, songs and
 * dialogues pages, SongListActivity, DebutMovieActivity and ActorMoviesActivity. movie() parses a
 * JSON object into the Movie the screens receive as the "MovieList" extra. open launches any
 * activity with a bare intent, page finds a fragment's view by class, and pullToRefresh calls a
 * SwipeRefreshLayout's listener directly. Asynchronous loads are awaited with Await.until before
 * asserting.
 */
package com.CaltaRex.Family.Activites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.CaltaRex.Family.Fragment.MovieInfo.MovieInfoFragment;
import com.CaltaRex.Family.MoedlClass.Movie;
import com.CaltaRex.Family.MoedlClass.MovieParser;
import com.CaltaRex.Family.R;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MovieScreensTest {

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    /** Movie 1 as a caller passes it, with an old plot the server's copy replaces. */
    private static Movie movie() throws Exception {
        // The plot "Old plot" differs from the server's copy, so a refresh can be detected.
        return MovieParser.parseMovie(new JSONObject().put("MovieId", 1).put("MovieName", "Ghar Ki Roshni")
                .put("ReleaseDate", "2008-03-14").put("Actors_Actresses", "Raghav Malhotra, Meera Kapoor")
                .put("Writer", "Sunil Arora").put("Genre", "Drama, Family").put("ImdbRating", "7.1").put("ImdbVotes", "12,480")
                .put("Plot", "Old plot").put("Wiki_Link", "Ghar_Ki_Roshni").put("UpdateDialoguesDate", "2023-01-05"));
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setClass fills in the component, so callers can pass an Intent without a target.
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static View page(InfoScrollingActivity activity, Class<? extends Fragment> type) {
        // The first fragment of the given class wins; if none is attached, the test fails with an
        // AssertionError naming the class.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError(type.getName());
    }

    private static void pullToRefresh(SwipeRefreshLayout layout) throws Exception {
        // The listener field is private, so it is read by reflection and called as a pull gesture
        // would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    @Test
    public void theInfoTabShowsTheMovieAndRefreshesItFromTheServer() throws Exception {
        InfoScrollingActivity activity = open(InfoScrollingActivity.class, new Intent().putExtra("MovieList", movie()));
        // The header year is the year part of "2008-03-14".
        assertEquals("2008", text(activity.findViewById(R.id.coordinator_layout), R.id.tv_header_year));
        // Comma-separated genres are shown joined by a bullet.
        assertEquals("Drama • Family", text(activity.findViewById(R.id.coordinator_layout), R.id.tv_genre));
        View info = page(activity, MovieInfoFragment.class);
        assertEquals("Old plot", text(info, R.id.tv_overview));
        // The release date is shown as day-month-year.
        assertEquals("14-03-2008", text(info, R.id.tv_release_date));
        // One list row for each of the two comma-separated actors.
        assertEquals(2, ((ListView) info.findViewById(R.id.lv_actors)).getCount());

        pullToRefresh(info.findViewById(R.id.swipe_refresh_movie_info));
        // The refresh replaces the plot with the server's text and the actor list grows to three.
        Await.until(() -> text(info, R.id.tv_overview).startsWith("Three generations"));
        assertEquals(3, ((ListView) info.findViewById(R.id.lv_actors)).getCount());
    }

    // Rotation: the system rebuilds the pages without setMovie, and each page still shows the movie.
    @Test
    public void thePagesKeepTheMovieWhenTheScreenIsRecreated() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InfoScrollingActivity.class).putExtra("MovieList", movie());
        // recreate() destroys and rebuilds the activity, so the pages are restored rather than
        // built from the intent.
        InfoScrollingActivity activity = Robolectric.buildActivity(InfoScrollingActivity.class, intent).setup().recreate().get();
        assertEquals("Old plot", text(page(activity, MovieInfoFragment.class), R.id.tv_overview));
        RecyclerView songs = activity.findViewById(R.id.rv_song);
        Await.until(() -> songs.getAdapter() != null && songs.getChildCount() == 2);
        ((ViewPager) activity.findViewById(R.id.vp_content_scrolling)).setCurrentItem(2);
        RecyclerView dialogues = activity.findViewById(R.id.rv_movie_dialogues);
        Await.until(() -> dialogues.getAdapter() != null);
    }

    @Test
    public void theSongsAndDialoguesTabsLoadAndASongOpensItsLyrics() throws Exception {
        InfoScrollingActivity activity = open(InfoScrollingActivity.class, new Intent().putExtra("MovieList", movie()));
        RecyclerView songs = activity.findViewById(R.id.rv_song);
        Await.until(() -> songs.getAdapter() != null && songs.getChildCount() == 2);
        // Clicks the second song, so the lyrics screen receives position 1.
        songs.getChildAt(1).findViewById(R.id.ll_main_single_raw).performClick();
        Intent lyrics = shadowOf(activity).getNextStartedActivity();
        assertEquals(LyricsScrollingActivity.class.getName(), lyrics.getComponent().getClassName());
        assertEquals(1, lyrics.getIntExtra("Position", -1));

        ((ViewPager) activity.findViewById(R.id.vp_content_scrolling)).setCurrentItem(2);
        RecyclerView dialogues = activity.findViewById(R.id.rv_movie_dialogues);
        Await.until(() -> dialogues.getAdapter() != null);
        // The same eleven dialogues that DialoguesActivity shows for movie 1.
        assertEquals(11, dialogues.getAdapter().getItemCount());
    }

    @Test
    public void theMovieIsSharedAndItsWikipediaPageOpened() throws Exception {
        InfoScrollingActivity activity = open(InfoScrollingActivity.class, new Intent().putExtra("MovieList", movie()));
        ((ViewPager) activity.findViewById(R.id.vp_content_scrolling)).setCurrentItem(1);
        View share = activity.findViewById(R.id.fab_share);
        // The share button is visible on the second page.
        assertEquals(View.VISIBLE, share.getVisibility());
        Await.click(share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The share intent is wrapped in a chooser; the text sits in the inner intent under
        // EXTRA_INTENT.
        String description = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(description, description.contains("Ghar Ki Roshni"));

        activity.findViewById(R.id.tv_wikipedia).performClick();
        Intent wiki = shadowOf(activity).getNextStartedActivity();
        assertEquals(WikiLinkActivity.class.getName(), wiki.getComponent().getClassName());
        // The Wikipedia screen receives the movie's Wiki_Link value.
        assertEquals("Ghar_Ki_Roshni", wiki.getStringExtra("WikiLinkKey"));
    }

    private static void assertAMovieRowOpensItsInfo(Activity activity, ListView movies, String name) {
        // Builds the first row from the adapter directly, with no layout pass needed.
        View row = movies.getAdapter().getView(0, null, movies);
        assertEquals(name, text(row, R.id.tv_single_raw));
        row.findViewById(R.id.ll_main_single_raw).performClick();
        Intent info = shadowOf(activity).getNextStartedActivity();
        assertEquals(InfoScrollingActivity.class.getName(), info.getComponent().getClassName());
        // The tapped movie travels as the "MovieList" parcelable.
        assertEquals(name, ((Movie) info.getParcelableExtra("MovieList")).getMovieName());
    }

    @Test
    public void debutAndActorMoviesListMoviesThatOpenTheirInfo() {
        // The search term "ghar" yields exactly one movie.
        DebutMovieActivity debut = open(DebutMovieActivity.class, new Intent().putExtra("Movie_name", "ghar"));
        ListView debutMovies = debut.findViewById(R.id.lv_movie_list);
        Await.until(() -> debutMovies.getAdapter() != null);
        assertEquals(1, debutMovies.getCount());
        assertAMovieRowOpensItsInfo(debut, debutMovies, "Ghar Ki Roshni");

        ActorMoviesActivity actor = open(ActorMoviesActivity.class, new Intent().putExtra("Actor_name", "Arjun Sethi"));
        ListView actorMovies = actor.findViewById(R.id.lv_movie_list);
        Await.until(() -> actorMovies.getAdapter() != null);
        assertEquals(4 + 1, actorMovies.getCount());
        assertAMovieRowOpensItsInfo(actor, actorMovies, "Dosti Zindabad");
    }

    @Test
    public void anUnknownDebutMovieShowsNoRecord() {
        DebutMovieActivity debut = open(DebutMovieActivity.class, new Intent().putExtra("Movie_name", "no such movie"));
        // A name with no match shows the no-record view instead of a list.
        Await.until(() -> debut.findViewById(R.id.ll_no_record).getVisibility() == View.VISIBLE);
    }

    @Test
    public void theSongListListsAMoviesSongsAndOpensItsDialoguesAndInfo() throws Exception {
        SongListActivity activity = open(SongListActivity.class, new Intent().putExtra("MovieList", movie()));
        ListView songs = activity.findViewById(R.id.lv_main);
        // Waits for both the song list and the dialogues button.
        Await.until(() -> songs.getAdapter() != null && activity.findViewById(R.id.ll_dialogues).getVisibility() == View.VISIBLE);
        assertEquals(2, songs.getCount());

        activity.findViewById(R.id.btn_dialogues).performClick();
        Intent dialogues = shadowOf(activity).getNextStartedActivity();
        assertEquals(DialoguesActivity.class.getName(), dialogues.getComponent().getClassName());
        // The dialogues screen receives movie id 1 under "DialoguesList".
        assertEquals(1, dialogues.getIntExtra("DialoguesList", 0));
        Await.click(activity.findViewById(R.id.btn_floating));
        assertEquals(InfoScrollingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
