/*
 * Robolectric tests of the row actions on the dialogues screen for one movie, using two dialogues
 * cached in the local database before the screen opens. The setup stores both rows under movie id
 * 99 and starts DialoguesActivity with that id as the "DialoguesList" extra. row() inflates a
 * fresh row view from the list's adapter, and next() takes the next activity that a click
 * launched. The tests cover favourites, filtering, the clipboard, share intents, and the profile,
 * photo and pager launches.
 */
package com.CaltaRex.Family.Activites;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.core.data.database.DialogueDatabase;

import com.CaltaRex.Family.Adapter.DialogueAdapter2;
import com.CaltaRex.Family.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The actions of a dialogue row (DialogueAdapter2), on a movie's cached dialogues. */
@RunWith(RobolectricTestRunner.class)
public class DialogueRowTest {

    private DialoguesActivity activity;
    private ListView list;

    @Before
    public void openCachedDialogues() {
        Context context = RuntimeEnvironment.getApplication();
        DialogueDatabase database = new DialogueDatabase(context);
        // Both rows share movie id 99, the id passed to the activity, and differ in the first
        // argument (101, 102). The assertions on row 0 show that the screen lists id 102 ("First
        // line") first.
        database.insertDialogue(101, 99, "Test Movie", "दूसरा", "Second line", "Meera Kapoor", "Comedy", "2008-03-14", "2023-01-01");
        database.insertDialogue(102, 99, "Test Movie", "पहला", "First line", "Raghav Malhotra", "Family", "2008-03-14", "2023-01-01");
        // setup() runs the activity through create, start and resume, so the list is filled before
        // any test reads it.
        activity = Robolectric.buildActivity(DialoguesActivity.class,
                new Intent(context, DialoguesActivity.class).putExtra("DialoguesList", 99)).setup().get();
        list = activity.findViewById(R.id.lv_dialog);
    }

    /**
     * A null convertView makes the adapter inflate a new row on every call. Clicks therefore act
     * on a detached view that carries the adapter's listeners.
     */
    private View row(int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * Each call removes the intent from the shadow's queue, so successive calls return the
     * launches in the order the clicks made them.
     */
    private Intent next() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void favouritesAreListedFilteredAndRemoved() {
        // Marking both rows before the favourites screen is built means that screen reads two
        // favourites when it loads.
        row(0).findViewById(R.id.iv_favourite).performClick();
        row(1).findViewById(R.id.iv_favourite).performClick();
        FavouriteListActivity favourites = Robolectric.buildActivity(FavouriteListActivity.class).setup().get();
        ListView favouriteList = favourites.findViewById(R.id.lv_song_activity);
        assertEquals(2, favouriteList.getAdapter().getCount());
        ((TextView) favourites.findViewById(R.id.et_search)).setText("second");
        // The filter runs asynchronously, so the test waits for the count to fall. The lowercase
        // query "second" still keeps "Second line".
        Await.until(() -> favouriteList.getAdapter().getCount() == 1);

        // A second click on row 0's icon unmarks "First line". The newly built favourites screen
        // and the database then both hold only "Second line".
        row(0).findViewById(R.id.iv_favourite).performClick();
        FavouriteListActivity left = Robolectric.buildActivity(FavouriteListActivity.class).setup().get();
        assertEquals(1, ((ListView) left.findViewById(R.id.lv_song_activity)).getAdapter().getCount());
        assertEquals("Second line", new DialogueDatabase(left).getFavourites().get(0).getEnglishDialogue());
    }

    // A filter pass with no query leaves the rows as they are.
    @Test
    public void aFilterWithoutAQueryKeepsTheRows() {
        // A one-element array lets the filter callback lambda record that it ran.
        boolean[] done = {false};
        ((DialogueAdapter2) list.getAdapter()).createFilter().filter(null, count -> done[0] = true);
        Await.until(() -> done[0]);
        assertEquals(2, list.getAdapter().getCount());
    }

    @Test
    public void aRowCopiesSharesAndOpensTheProfilePhotoEditorAndPager() {
        View row = row(0);
        // getChildAt(0) is the row that setup attached and laid out, unlike the detached row(0).
        // Line counts come only from a laid-out view.
        assertEquals(1, ((TextView) list.getChildAt(0).findViewById(R.id.tv_category)).getLineCount());
        row.findViewById(R.id.tv_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is the Hindi line, a period, a newline, then the English line.
        assertEquals("पहला.\nFirst line", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        row.findViewById(R.id.iv_whatsapp_share).performClick();
        Intent whatsApp = next();
        // The WhatsApp share is aimed at that package and sends only the Hindi line.
        assertEquals("com.whatsapp", whatsApp.getPackage());
        assertEquals("पहला", whatsApp.getStringExtra(Intent.EXTRA_TEXT));
        row.findViewById(R.id.iv_share).performClick();
        Intent chooser = next();
        // The general share wraps a send intent in a chooser, so the text is read from the inner
        // EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("पहला", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        row.findViewById(R.id.tv_actor_name).performClick();
        Intent profile = next();
        assertEquals(ActorProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("Raghav Malhotra", profile.getStringExtra("Actor_name"));

        row.findViewById(R.id.tv_photo).performClick();
        // The photo action opens a list dialog. Item 1, the second entry, leads to PhotoActivity
        // with the English line.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent photo = next();
        assertEquals(PhotoActivity.class.getName(), photo.getComponent().getClassName());
        assertEquals("First line", photo.getStringExtra("selected_dialogue"));

        // Tapping row 1 opens the pager at position 1, with the movie's header and both dialogues
        // passed as parcelables.
        row(1).findViewById(R.id.ll_dialog_box).performClick();
        Intent pager = next();
        assertEquals(ViewPagerActivity.class.getName(), pager.getComponent().getClassName());
        assertEquals(1, pager.getIntExtra("Selected_position", -1));
        assertEquals("Test Movie's Dialogues", pager.getStringExtra("Selected_category"));
        assertEquals(2, pager.getParcelableArrayListExtra("Parcel_key_of_intent").size());
    }
}
