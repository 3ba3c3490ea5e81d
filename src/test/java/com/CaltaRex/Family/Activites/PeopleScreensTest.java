/*
 * Drives the people screens under Robolectric: the profile tabs, the actor and singer profiles,
 * the upcoming-birthday tabs and the actor name list, with StubServer answering their requests.
 * Each test builds an activity and waits with await until background replies reach the main looper
 * and DialogueDatabase. It then checks views, and checks the intent a click started through next.
 * Some tests seed the database and ThemeHelper's loaded flags and cut the network with goOffline,
 * so the screens must read from the cache. Others hold AsyncTask work in a PausedExecutorService
 * to decide when replies arrive.
 */
package com.CaltaRex.Family.Activites;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuffColorFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.core.data.database.DialogueDatabase;

import com.CaltaRex.Family.CustomClass.ThemeHelper;
import com.CaltaRex.Family.Fragment.Profile.ActorNameListFragment;
import com.CaltaRex.Family.Fragment.Profile.SingerNameListFragment;
import com.CaltaRex.Family.Fragment.UpcomingBirthday.ActorBirthdayListFragment;
import com.CaltaRex.Family.Fragment.UpcomingBirthday.SingerBirthdayListFragment;
import com.CaltaRex.Family.MoedlClass.ActorModel;
import com.CaltaRex.Family.MoedlClass.SelectedItem;
import com.CaltaRex.Family.MoedlClass.SingerModel;
import com.CaltaRex.Family.R;
import com.CaltaRex.Family.UtilClass.AppConstant;
import com.bignerdranch.expandablerecyclerview.Adapter.ExpandableRecyclerAdapter;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.Callable;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import lb.library.PinnedHeaderListView;
import stubserver.StubServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The people screens: name lists, profiles, upcoming birthdays and the actor name list, against the
 * server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PeopleScreensTest {

    /**
     * Runs once before any test in the class, so the server is listening before the first activity
     * sends its request.
     */
    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    // Profiles: the actor tab loads its pages from the server into the DB, a tap opens the profile;
    // the singer tab does the same for singers.
    @Test
    public void profileTabsLoadFromTheServerPageToTheEndAndOpenProfiles() throws Exception {
        // setup() takes the activity through create, start, resume and visible, so the actor tab's
        // first page request goes out here.
        ProfileTabActivity activity = Robolectric.buildActivity(ProfileTabActivity.class).setup().get();
        final RecyclerView actors = list(activity, ActorNameListFragment.class);
        final Context context = activity;
        // The adapter stays null until the first reply is bound, so both parts of the condition
        // are needed; nine rows are the full actor set this test expects from the server.
        await(() -> actors.getAdapter() != null && actors.getAdapter().getItemCount() == 9);
        // The rows on screen must also be stored, so the list and the actor table agree on nine
        // entries.
        assertEquals(9, new DialogueDatabase(activity).getAllActors().size());
        // Scrolling to the last of the nine rows (index 8) is what the test relies on to end
        // paging; it then waits for ThemeHelper's actor-loaded flag.
        actors.scrollToPosition(8);
        await(() -> ThemeHelper.isActorProfilesLoaded(context));
        // Position 0 must be laid out again before rowAt can find its holder, hence the scroll
        // back and the idle.
        actors.scrollToPosition(0);
        shadowOf(getMainLooper()).idle();
        click(rowAt(actors, 0));
        assertEquals("Ananya Bose", next(ActorProfileActivity.class).getStringExtra("Actor_name"));

        // Both tab fragments are attached to the same activity, so the singer list is found
        // without switching tabs; six rows are expected.
        final RecyclerView singers = list(activity, SingerNameListFragment.class);
        await(() -> singers.getAdapter() != null && singers.getAdapter().getItemCount() == 6);
        click(rowAt(singers, 1));
        assertEquals("Ishaan Verma", next(SingerProfileActivity.class).getStringExtra("Singer_name"));
        // next checks only which screen the menu item started; the birthday tab's extras are not
        // read.
        shadowOf(activity).clickMenuItem(R.id.upcoming_birthday);
        next(UpcomingBirthdayTabActivity.class);
    }

    // A complete list is read from the cache while offline; pull to refresh online replaces it.
    @Test
    public void aCompleteListComesFromTheCacheAndRefreshReplacesIt() throws Exception {
        // The application context is used so that the seeded row and the flag are seen by the
        // activity built below.
        Context context = RuntimeEnvironment.getApplication();
        ActorModel cached = new ActorModel();
        cached.id = 99;
        cached.name = "Cached Actor";
        cached.dateOfBirth = "05/05/1970";
        new DialogueDatabase(context).insertActor(cached);
        // With the list marked complete, the fragment is expected to show the cached row instead
        // of requesting pages.
        ThemeHelper.setActorProfilesLoaded(context, true);
        // The active network is kept so that the refresh further down can restore it.
        NetworkInfo online = goOffline();
        ProfileTabActivity activity = Robolectric.buildActivity(ProfileTabActivity.class).setup().get();
        final RecyclerView actors = list(activity, ActorNameListFragment.class);
        // One row means only the cached actor is shown; a server load would have given nine.
        assertEquals(1, actors.getAdapter().getItemCount());

        connectivity().setActiveNetworkInfo(online);
        // SwipeRefreshLayout keeps its listener in the private field mListener and offers no
        // getter, so reflection fetches it and onRefresh is called as a pull gesture would.
        SwipeRefreshLayout swipe = fragment(activity, ActorNameListFragment.class).getView().findViewById(R.id.swipe_refresh);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // Nine rows, not ten, show that the refresh replaced the cached actor instead of adding to
        // it.
        await(() -> actors.getAdapter().getItemCount() == 9);
    }

    // A one-letter name heads its own letter; a row bound to a profile with no birth date shows none,
    // also on a row view that showed another's date.
    @Test
    public void aOneLetterNameHasItsHeaderAndAnEmptyBirthDateClearsTheRow() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        DialogueDatabase db = new DialogueDatabase(context);
        insertActor(db, 1, "Asha Rao", "05/05/1970");
        // A name of a single letter with an empty birth date covers both edge cases of this test
        // at once.
        insertActor(db, 2, "Z", "");
        // Each pair is a name and a birth date; the ids become 1 and 2 through i + 1.
        String[][] singers = {{"Bela Sen", "06/06/1971"}, {"Y", ""}};
        for (int i = 0; i < singers.length; i++) {
            SingerModel singer = new SingerModel();
            singer.id = i + 1;
            singer.name = singers[i][0];
            singer.dateOfBirth = singers[i][1];
            db.insertSinger(singer);
        }
        // Both lists are marked complete and the network is cut, so each tab shows exactly the two
        // seeded rows.
        ThemeHelper.setActorProfilesLoaded(context, true);
        ThemeHelper.setSingerProfilesLoaded(context, true);
        goOffline();
        ProfileTabActivity activity = Robolectric.buildActivity(ProfileTabActivity.class).setup().get();
        for (Class<?> type : new Class<?>[]{ActorNameListFragment.class, SingerNameListFragment.class}) {
            RecyclerView list = list(activity, type);
            // Row 1 holds the one-letter name; its header shows because its first letter differs
            // from the row above ("Asha Rao", then "Z").
            assertEquals(View.VISIBLE, rowAt(list, 1).findViewById(R.id.header_text).getVisibility());
            // Row 0's holder, which shows a date, is rebound to position 1, whose date is empty;
            // the empty text proves that binding clears the old value instead of leaving it.
            RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
            list.getAdapter().bindViewHolder(first, 1);
            assertEquals("", ((TextView) first.itemView.findViewById(R.id.tv_count)).getText().toString());
        }
    }

    // Actor profile: from the server with rows by content, counts and every button; then from the
    // cache when offline.
    @Test
    public void actorProfileShowsTheServerProfileThenTheCacheAndOpensItsScreens() throws Exception {
        DialogueDatabase db = new DialogueDatabase(RuntimeEnvironment.getApplication());
        // The fourth and fifth arguments carry the two counts that the profile shows as "(12)" and
        // "(4)" further down.
        db.insertCount(2, "Meera Kapoor", -1, 12, 0, "", "", "", "", "ActorByDialogues");
        db.insertCount(2, "Meera Kapoor", -1, 0, 4, "", "", "", "", "Actor");
        Intent intent = new Intent().putExtra("Actor_name", "Meera Kapoor");
        final ActorProfileActivity activity = Robolectric.buildActivity(ActorProfileActivity.class, intent).setup().get();
        // Both conditions are needed: the profile stored by the reply, and the father row already
        // filled on screen.
        await(() -> db.getActor("Meera Kapoor") != null && activity.tv_father.getText().length() > 0);
        assertEquals("Rajesh Kapoor", activity.tv_father.getText().toString());
        // The expanded title (34sp on the bottom margin) is drawn below the header's last detail row.
        assertTrue(activity.tr_weight_header.getBottom() <= activity.collapsingToolbarLayout.getHeight() - activity.collapsingToolbarLayout.getExpandedTitleMarginBottom() - 34 * activity.getResources().getDisplayMetrics().scaledDensity);
        // The server profile has a brother but no sister, spouse or other details, so only the
        // brother row is shown.
        assertEquals(View.VISIBLE, activity.tr_brother.getVisibility());
        assertEquals(View.GONE, activity.tr_sister.getVisibility());
        assertEquals(View.GONE, activity.tr_spouse.getVisibility());
        assertEquals(View.GONE, activity.cv_other.getVisibility());
        assertEquals("(12)", activity.tv_dialogue_count.getText().toString());
        assertEquals("(4)", activity.tv_movie_count.getText().toString());

        // next consumes one started intent, so each click is checked before the next click is
        // made.
        click(activity.ll_movies);
        assertEquals("Meera Kapoor", next(ActorMoviesActivity.class).getStringExtra("Actor_name"));
        click(activity.tv_songs);
        assertEquals("Meera Kapoor", next(ActorSongsActivity.class).getStringExtra("Actor_name"));
        click(activity.ll_diaogues);
        assertEquals("Meera Kapoor", next(DialoguesByActorActivity.class).getStringExtra("Actor_name"));
        click(activity.tr_debut_movie);
        assertEquals("Ghar Ki Roshni", next(DebutMovieActivity.class).getStringExtra("Movie_name"));
        click(activity.ll_wiki);
        Intent wiki = next(WikiLinkActivity.class);
        // The wiki key carries the name with underscores, while the second extra carries it as
        // written.
        assertEquals("Meera_Kapoor", wiki.getStringExtra("WikiLinkKey"));
        assertEquals("Meera Kapoor", wiki.getStringExtra("MovieWikiLinkKey"));
        shadowOf(activity).clickMenuItem(R.id.birthday_card);
        assertEquals("Meera Kapoor", next(BirthdayCardActivity.class).getStringExtra("name"));

        // The second activity fills the father row at once, with no await, from the profile that
        // the first load stored.
        goOffline();
        ActorProfileActivity offline = Robolectric.buildActivity(ActorProfileActivity.class, intent).setup().get();
        assertEquals("Rajesh Kapoor", offline.tv_father.getText().toString());
    }

    // A name the server does not know shows the no-record panel.
    @Test
    public void anUnknownActorShowsNoRecord() throws Exception {
        Intent intent = new Intent().putExtra("Actor_name", "Nobody Known");
        final ActorProfileActivity activity = Robolectric.buildActivity(ActorProfileActivity.class, intent).setup().get();
        // The reply comes on a background thread, so the panel's visibility is polled.
        await(() -> activity.ll_no_record.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.ll_info.getVisibility());
    }

    // Singer profile: from the server into the singer table, with songs and wiki.
    @Test
    public void singerProfileShowsTheServerProfileAndOpensSongsAndWiki() throws Exception {
        final DialogueDatabase db = new DialogueDatabase(RuntimeEnvironment.getApplication());
        Intent intent = new Intent().putExtra("Singer_name", "Pallavi Iyer");
        final SingerProfileActivity activity = Robolectric.buildActivity(SingerProfileActivity.class, intent).setup().get();
        await(() -> db.getSinger("Pallavi Iyer") != null && activity.tv_nick_name.getText().length() > 0);
        assertEquals("Pallu", activity.tv_nick_name.getText().toString());
        // A singer profile hides the movie and dialogue sections that an actor profile shows.
        assertEquals(View.GONE, activity.ll_movies.getVisibility());
        assertEquals(View.GONE, activity.ll_diaogues.getVisibility());

        click(activity.ll_songs);
        assertEquals("Pallavi Iyer", next(SingerSongsActivity.class).getStringExtra("Singer_name"));
        click(activity.tv_wiki);
        assertEquals("Pallavi_Iyer", next(WikiLinkActivity.class).getStringExtra("WikiLinkKey"));
    }

    // Upcoming birthdays: month groups from this month on, the first expanded, today's cake green,
    // a row opens the profile and the cake the birthday card.
    @Test
    public void upcomingBirthdaysGroupByMonthAndOpenProfilesAndCards() {
        Context context = RuntimeEnvironment.getApplication();
        DialogueDatabase db = new DialogueDatabase(context);
        // Today's month and day plus a year puts this actor in the current month's group, with
        // today's birthday.
        String today = new SimpleDateFormat("MM/dd").format(new Date());
        insertActor(db, 1, "Today Actor", today + "/1980");
        insertActor(db, 2, "December Actor", "12/31/1990");
        insertActor(db, 3, "January Actor", "01/01/1985");
        SingerModel singer = new SingerModel();
        singer.id = 1;
        singer.name = "December Singer";
        singer.dateOfBirth = "12/30/1975";
        db.insertSinger(singer);
        UpcomingBirthdayTabActivity activity = Robolectric.buildActivity(UpcomingBirthdayTabActivity.class).setup().get();
        RecyclerView actors = birthdays(activity, ActorBirthdayListFragment.class);
        // Calendar.MONTH counts from 0, so 1 is added to get 1 to 12.
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        // Groups run from this month to December, so the January actor falls outside unless this
        // is January. For example, in March there are two groups, March and December; in December,
        // today's actor and the December actor share one group.
        assertEquals(month == 12 ? 1 : 2, ((ExpandableRecyclerAdapter) actors.getAdapter()).getParentItemList().size());
        // monthNames is indexed from 0, so month - 1 picks the current month's name for the header
        // of the first group.
        assertEquals(AppConstant.monthNames.get(month - 1),
                ((TextView) rowAt(actors, 0).findViewById(R.id.tv_header)).getText().toString());

        // The first group is expanded, so row 1 is its first child, today's actor.
        View todayRow = rowAt(actors, 1);
        assertEquals("Today Actor", ((TextView) todayRow.findViewById(R.id.tv_single_raw)).getText().toString());
        ImageView cake = todayRow.findViewById(R.id.iv_actor);
        // A birthday today is marked by a green PorterDuffColorFilter on the cake icon.
        assertEquals(ContextCompat.getColor(context, R.color.green), ((PorterDuffColorFilter) cake.getColorFilter()).getColor());
        click(todayRow);
        assertEquals("Today Actor", next(ActorProfileActivity.class).getStringExtra("Actor_name"));
        click(cake);
        assertEquals("Today Actor", next(BirthdayCardActivity.class).getStringExtra("name"));

        // Tapping the first header collapses it, so only the group rows remain and the item count
        // equals the number of groups.
        click(rowAt(actors, 0));
        assertEquals(month == 12 ? 1 : 2, actors.getAdapter().getItemCount());

        RecyclerView singers = birthdays(activity, SingerBirthdayListFragment.class);
        // The singer list has only the December singer, so row 1 is its child under the expanded
        // December header in any month.
        click(rowAt(singers, 1));
        assertEquals("December Singer", next(SingerProfileActivity.class).getStringExtra("Singer_name"));
    }

    // No birthdays: the no-record panel, whose button leaves the screen.
    @Test
    public void noBirthdaysShowsNoRecordAndOkayLeaves() {
        // Nothing is inserted in this test, so the actor fragment has no birthdays to list.
        UpcomingBirthdayTabActivity activity = Robolectric.buildActivity(UpcomingBirthdayTabActivity.class).setup().get();
        View panel = fragment(activity, ActorBirthdayListFragment.class).getView().findViewById(R.id.ll_no_record);
        assertEquals(View.VISIBLE, panel.getVisibility());
        click(panel.findViewById(R.id.btn_okay));
        assertTrue(activity.isFinishing());
    }

    // Actor name list: the names from the server in a pinned-header list, search filters them, a tap
    // opens the profile.
    @Test
    public void actorNameListSearchesAndOpensAProfile() throws Exception {
        final ActorNameListActivity activity = Robolectric.buildActivity(ActorNameListActivity.class).setup().get();
        final ListView list = activity.findViewById(R.id.pin_listview);
        // The count alone could be reached before paging ends, so the loaded flag is checked as
        // well.
        await(() -> ThemeHelper.isActorListLoaded(activity) && list.getAdapter().getCount() == 9);
        click(activity.findViewById(R.id.iv_search));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_search).getVisibility());
        ((EditText) activity.findViewById(R.id.et_search)).setText("meera");
        await(() -> list.getAdapter().getCount() == 1);
        // performItemClick with a null view still calls the item click listener for position 0.
        list.performItemClick(null, 0, 0);
        assertEquals("Meera Kapoor", next(ActorProfileActivity.class).getStringExtra("Actor_name"));
    }

    // A follow-up page keeps the list's colours on its pinned headers.
    @Test
    public void aFollowUpPageKeepsThePinnedHeaderColours() throws Exception {
        final ActorNameListActivity activity = Robolectric.buildActivity(ActorNameListActivity.class).setup().get();
        final ListView list = activity.findViewById(R.id.pin_listview);
        await(() -> ThemeHelper.isActorListLoaded(activity));
        // onResponse is called directly with one extra name, as a follow-up page would arrive, so
        // nine rows become ten.
        activity.onResponse("[{\"ActorName\":\"Zoya Khan\"}]\n", 22, new SelectedItem());
        assertEquals(10, list.getAdapter().getCount());
        TextView header = new TextView(activity);
        ((PinnedHeaderListView.PinnedHeaderAdapter) list.getAdapter()).configurePinnedHeader(header, 0);
        assertEquals(ContextCompat.getColor(activity, R.color.text_color_black), header.getCurrentTextColor());
    }

    // Leaving the name list or a profile during its first load closes the dialog and drops the reply.
    @Test
    public void leavingDuringTheFirstLoadClosesTheDialogAndDropsTheReply() {
        // The paused executor holds every AsyncTask's background work until it is run, so both
        // screens are still in their first load.
        PausedExecutorService tasks = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(tasks);
        ActivityController<ActorNameListActivity> names = Robolectric.buildActivity(ActorNameListActivity.class).setup();
        ActivityController<ActorProfileActivity> profile = Robolectric.buildActivity(ActorProfileActivity.class,
                new Intent().putExtra("Actor_name", "Meera Kapoor")).setup();
        assertTrue(names.get().progressDialog.isShowing() && profile.get().progressDialog.isShowing());
        // Destroying each screen must dismiss its progress dialog while the request is still
        // pending.
        names.destroy();
        profile.destroy();
        assertFalse(names.get().progressDialog.isShowing() || profile.get().progressDialog.isShowing());
        // The held tasks run only now; their replies must be dropped, so nothing is stored for
        // either screen.
        tasks.runAll();
        shadowOf(getMainLooper()).idle();
        DialogueDatabase db = new DialogueDatabase(RuntimeEnvironment.getApplication());
        assertEquals(0, db.getNamesByCategory("Profile_Actor").size());
        assertNull(db.getActor("Meera Kapoor"));
    }

    // A refresh stops the page chain still running, so that chain cannot mark the new download complete.
    @Test
    public void aRefreshStopsThePageChainStillRunning() throws Exception {
        PausedExecutorService tasks = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(tasks);
        ActorNameListActivity activity = Robolectric.buildActivity(ActorNameListActivity.class).setup().get();
        // Running the held tasks and idling delivers the first page, whose reply starts the next
        // page of the chain.
        tasks.runAll();
        shadowOf(getMainLooper()).idle();
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(activity.swipeRefreshLayout)).onRefresh();
        // runNext runs only one held task and leaves the rest queued; after it, the loaded flag
        // must still be clear.
        tasks.runNext();
        shadowOf(getMainLooper()).idle();
        assertFalse(ThemeHelper.isActorListLoaded(activity));
        // Each round runs the held tasks and delivers their replies, which queue the next page;
        // two rounds carry the refreshed chain to its end.
        for (int page = 0; page < 2; page++) {
            tasks.runAll();
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(ThemeHelper.isActorListLoaded(activity));
        // The refreshed download ends with the same nine names, with no rows repeated from the
        // stopped chain.
        assertEquals(9, activity.listView.getAdapter().getCount());
    }

    /** Clicks, then lets ButterKnife's debounced listeners re-enable. */
    private static void click(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static void insertActor(DialogueDatabase db, int id, String name, String dateOfBirth) {
        ActorModel actor = new ActorModel();
        actor.id = id;
        actor.name = name;
        actor.dateOfBirth = dateOfBirth;
        db.insertActor(actor);
    }

    /**
     * Looks through the support fragments attached to the activity; a missing type fails the test
     * with the type's name.
     */
    private static Fragment fragment(android.support.v4.app.FragmentActivity activity, Class<?> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment))
                return fragment;
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    private static RecyclerView list(android.support.v4.app.FragmentActivity activity, Class<?> type) {
        return fragment(activity, type).getView().findViewById(R.id.recycler_view);
    }

    private static RecyclerView birthdays(android.support.v4.app.FragmentActivity activity, Class<?> type) {
        return fragment(activity, type).getView().findViewById(R.id.rv_upcoming_birthday);
    }

    private static View rowAt(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // callers scroll to the row first.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    private static Intent next(Class<? extends Activity> screen) {
        // getNextStartedActivity removes the intent it returns, so each started screen is checked
        // once and in order.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static ShadowConnectivityManager connectivity() {
        return shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE));
    }

    /** Returns the network that was active. */
    private static NetworkInfo goOffline() {
        NetworkInfo online = ((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // With no active network info, getActiveNetworkInfo returns null and the screens see no
        // connection.
        connectivity().setActiveNetworkInfo(null);
        return online;
    }

    /** Runs the main looper until the condition holds (tasks answer on background threads). */
    private static void await(Callable<Boolean> condition) throws Exception {
        // At most 600 rounds: each one sleeps 50 ms so background threads can answer, then
        // advances the paused main looper by 50 ms, giving about 30 seconds in all.
        for (int i = 0; i < 600 && !condition.call(); i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
        // Checks the condition once more, so running out of rounds fails the test.
        assertTrue(condition.call());
    }
}
