/*
 * Drives LyricsScrollingActivity under Robolectric with a one-file music folder and a matching
 * one-row audio provider, both prepared before each test. setUp writes an empty mp3 and a text
 * file into the cache's Music folder and registers TrackProvider under the "media" authority so
 * audio queries describe that mp3. It also gives the shadow media player a duration for the file
 * and then launches the activity with a song intent. Each test clicks views directly and calls
 * idle() so posted main-looper work runs before it asserts. fragmentView finds the picker's pages
 * by their pager tag.
 */
package com.CaltaRex.Family.Activites;

import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.CaltaRex.Family.MoedlClass.Song;
import com.CaltaRex.Family.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LyricsScrollingActivityTest {

    /** MediaStore's audio table, holding one track: the file the test writes. */
    public static class TrackProvider extends ContentProvider {
        /**
         * The single row every query returns, in COLUMNS order. setUp must assign it before the
         * activity queries, or query dereferences null.
         */
        static Object[] track;
        /**
         * Position in this array is what ties each column name to its value in track.
         */
        static final String[] COLUMNS = {"_data", "_display_name", "artist", "album", "year", "duration", "title"};

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // A null projection, or one starting with "*", gets every column; otherwise only the
            // requested columns, in the requested order.
            String[] columns = projection == null || projection[0].equals("*") ? COLUMNS : projection;
            MatrixCursor cursor = new MatrixCursor(columns);
            // Exactly one row comes back whatever the uri, selection, args or order, so any
            // filtering the activity asks for is ignored.
            MatrixCursor.RowBuilder row = cursor.newRow();
            for (String column : columns) {
                // Each column is looked up by its index in COLUMNS, so a name missing from COLUMNS
                // gives index -1 and throws. Example: projection {"duration", "title"} yields the
                // row {125000, "Safar Suhana"}.
                row.add(track[java.util.Arrays.asList(COLUMNS).indexOf(column)]);
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            // Reports a successful load; the mutating methods below do nothing and return null or
            // 0.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    File mp3;
    ActivityController<LyricsScrollingActivity> controller;
    LyricsScrollingActivity activity;

    /**
     * Only the name and lyrics vary between tests. The year-month-day releaseDate is what the info
     * dialog is expected to show as day-month-year.
     */
    static Song song(String name, String lyrics) {
        Song song = new Song();
        song.songName = name;
        song.lyrics = lyrics;
        song.movieName = "Safar";
        song.artist = "Rohit Saxena";
        song.actors = "Arjun Sethi";
        song.music = "Neel Kunal";
        song.language = "Hindi";
        song.releaseDate = "2023-03-09";
        return song;
    }

    /**
     * The same extras serve for the first launch and for newIntent: position 0 and the one song
     * under "SongList".
     */
    static Intent lyricsIntent(Song song) {
        return new Intent(RuntimeEnvironment.getApplication(), LyricsScrollingActivity.class)
                .putExtra("Position", 0).putExtra("SongList", song);
    }

    @Before
    public void setUp() throws Exception {
        File folder = new File(RuntimeEnvironment.getApplication().getCacheDir(), "Music");
        folder.mkdirs();
        mp3 = new File(folder, "Safar Suhana.mp3");
        // An empty file is enough, because only its path and name are used and the shadow player
        // supplies the duration.
        new FileOutputStream(mp3).close();
        // A non-mp3 file in the same folder, so the file list's filtering can be checked.
        new FileOutputStream(new File(folder, "notes.txt")).close();
        // Values in COLUMNS order. The duration of 125000 ms is what later shows as 2:05.
        TrackProvider.track = new Object[]{mp3.getPath(), mp3.getName(), "Rohit Saxena", "Safar", "2023", 125000, "Safar Suhana"};
        // "media" is the MediaStore authority, so the activity's MediaStore audio queries reach
        // TrackProvider.
        Robolectric.buildContentProvider(TrackProvider.class).create("media");
        // Registers a 125000 ms duration and no preparation delay for the mp3's path, which is
        // what the player later reports.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(mp3.getPath()), new ShadowMediaPlayer.MediaInfo(125000, 0));
        // setup() takes the activity through create, start, resume and visible before any test
        // runs.
        controller = Robolectric.buildActivity(LyricsScrollingActivity.class, lyricsIntent(song("Safar Suhana", "Patri pe chalte chalte"))).setup();
        activity = controller.get();
    }

    void idle() {
        // Advances the main looper clock by 100 ms, running the tasks posted or due in that
        // window.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void showsTheSongAndMovesToTheNextAndPreviousOne() {
        assertEquals("Safar Suhana", activity.collaps_toolbar.getTitle().toString());
        assertEquals("Patri pe chalte chalte", activity.tv_lyrics.getText().toString());
        assertEquals("Safar", activity.tv_header_movie_name.getText().toString());
        assertEquals("Arjun Sethi", activity.tvActorActress.getText().toString());

        // Song rows open the screen SINGLE_TOP: the next song arrives as a new intent, then the previous one.
        controller.newIntent(lyricsIntent(song("Aakhri Train", "Aakhri train, pehla pyaar")));
        assertEquals("Aakhri Train", activity.collaps_toolbar.getTitle().toString());
        assertEquals("Aakhri train, pehla pyaar", activity.tv_lyrics.getText().toString());
        controller.newIntent(lyricsIntent(song("Safar Suhana", "Patri pe chalte chalte")));
        assertEquals("Patri pe chalte chalte", activity.tv_lyrics.getText().toString());
    }

    @Test
    public void sharesToWhatsAppShowsInfoAndToastsWithoutWhatsApp() {
        // Share intents are not resolved by default, so this start is recorded even though
        // WhatsApp is not installed.
        activity.btn_floating_whatsapp.performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.whatsapp", share.getPackage());
        // The shared text is the song name, a blank line, then the lyrics.
        assertEquals("Safar Suhana\n\nPatri pe chalte chalte", share.getStringExtra(Intent.EXTRA_TEXT));
        idle();

        activity.btn_floating_info.performClick();
        idle();
        Dialog info = ShadowDialog.getLatestDialog();
        // The release date appears reformatted from year-month-day to day-month-year.
        assertEquals("Artist: Rohit Saxena\nMusic: Neel Kunal\nLanguage: Hindi\nRelease date: 09-03-2023",
                ((TextView) info.findViewById(android.R.id.message)).getText().toString());

        // From here on, starting an activity that nothing resolves throws, which is the case the
        // activity answers with a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        idle();
        activity.btn_floating_whatsapp.performClick();
        idle();
        assertEquals("WhatsApp is not installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void playsALocalFileFromItsFolderWithItsDuration() {
        activity.iv_file_manager.performClick();
        ListView files = activity.file_ListView;
        // The first row of the file browser is the folder holding the mp3.
        assertEquals(mp3.getParent(), files.getAdapter().getItem(0));
        // Tapping the folder row replaces the list with the folder's files.
        files.performItemClick(null, 0, 0);
        // Only the .mp3 file of the folder is listed.
        assertEquals(1, files.getAdapter().getCount());
        // Tapping the only file plays it.
        files.performItemClick(null, 0, 0);
        idle();
        assertEquals("Safar Suhana.mp3", activity.tv_songname.getText().toString());
        // 125000 ms is 125 s, that is 2 min 5 s, shown as "2:05".
        assertEquals("2:05", activity.tv_total_duration.getText().toString());
        assertEquals(View.GONE, activity.llSongList.getVisibility());
        assertTrue(activity.mediaPlayer.isPlaying());

        // The play button toggles, so a second press pauses playback.
        activity.iv_play.performClick();
        idle();
        assertTrue(!activity.mediaPlayer.isPlaying());
        // Back leaves the file list and shows the folder list again.
        activity.iv_back_dir.performClick();
        assertEquals(mp3.getParent(), files.getAdapter().getItem(0));
    }

    @Test
    public void thePickerTabsListTheLocalTracksAndPlayTheTappedOne() {
        // Opens the track picker, whose second tab lists artists.
        activity.ll_list.performClick();
        idle();
        assertEquals(View.VISIBLE, activity.llSongList.getVisibility());
        assertEquals("Artist", activity.tab_layout.getTabAt(1).getText().toString());

        activity.view_pager.setCurrentItem(1);
        idle();
        View artists = fragmentView(1);
        GridView grid = artists.findViewById(R.id.gv_song_artist);
        // Tapping the first artist shows its tracks under an artist header; the back icon returns
        // to the grid.
        grid.performItemClick(null, 0, 0);
        assertEquals("Rohit Saxena", ((TextView) artists.findViewById(R.id.tv_song_header)).getText().toString());
        artists.findViewById(R.id.iv_back).performClick();
        idle();
        assertEquals(View.VISIBLE, grid.getVisibility());

        ListView all = fragmentView(0).findViewById(R.id.lv_song_list);
        // Builds the row straight from the adapter, so the check does not depend on a layout pass.
        View row = all.getAdapter().getView(0, null, all);
        // A row shows the artist and album joined by " | ".
        assertEquals("Rohit Saxena | Safar", ((TextView) row.findViewById(R.id.tv_artist)).getText().toString());
        // Tapping a track plays it by file name and hides the picker.
        all.performItemClick(row, 0, 0);
        idle();
        assertEquals(mp3.getName(), activity.tv_songname.getText().toString());
        assertEquals(View.GONE, activity.llSongList.getVisibility());
    }

    View fragmentView(int position) {
        // Pages are found by the "android:switcher:<pager id>:<position>" tag; a missing page
        // makes page null and the next line throw.
        Fragment page = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + position);
        return page.getView();
    }
}
