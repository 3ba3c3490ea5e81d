/*
 * Tests two dialogue screens: DialoguesActivity loading one movie's dialogues from StubServer and
 * caching them, and SwipeStackActivity cycling cards as they are swiped. Results that load
 * asynchronously are awaited with Await.until. swipeLeft sends a down, move and up sequence to the
 * stack, and top reads the English text of the topmost card.
 */
package com.CaltaRex.Family.Activites;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import app.core.data.database.DialogueDatabase;

import com.CaltaRex.Family.CustomClass.SwipeStack.SwipeStack;
import com.CaltaRex.Family.MoedlClass.DialogModel;
import com.CaltaRex.Family.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MovieDialoguesTest {

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @Test
    public void aMoviesDialoguesComeFromTheServerAndAreCached() {
        // The "DialoguesList" extra carries the movie id 1.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DialoguesActivity.class).putExtra("DialoguesList", 1);
        DialoguesActivity activity = Robolectric.buildActivity(DialoguesActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.lv_dialog);
        // The adapter is set only once the reply has arrived.
        Await.until(() -> list.getAdapter() != null);
        assertEquals(11, list.getCount());
        // The header appends "'s Dialogues" to the movie name.
        assertEquals("Ghar Ki Roshni's Dialogues", ((TextView) activity.findViewById(R.id.tv_header_name)).getText().toString());
        // The same eleven dialogues are cached in the database under movie id 1.
        assertEquals(11, new DialogueDatabase(activity).getDialoguesByMovieId(1).size());
    }

    private static DialogModel dialogue(String english) {
        DialogModel dialogue = new DialogModel();
        // Both languages get the same text, so top() can read the English view. The category
        // matches the "Selected_category" extra.
        dialogue.dialoguesHindi = english;
        dialogue.dialoguesEnglish = english;
        dialogue.star = "";
        dialogue.category = "Family";
        dialogue.movieName = "";
        dialogue.releaseDate = "";
        return dialogue;
    }

    private static void swipeLeft(SwipeStack stack) {
        // All three events share one timestamp, so the swipe is expressed purely as a distance:
        // from the centre to x = 0.
        long time = SystemClock.uptimeMillis();
        float y = stack.getHeight() / 2f;
        stack.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, stack.getWidth() / 2f, y, 0));
        // Drags to the left edge at the same height.
        stack.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, 0, y, 0));
        stack.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 0, y, 0));
    }

    private static String top(SwipeStack stack) {
        // The last child is the one drawn on top, that is, the visible card.
        return ((TextView) stack.getChildAt(stack.getChildCount() - 1).findViewById(R.id.tv_dialogues_english)).getText().toString();
    }

    @Test
    public void theSwipeStackCyclesThroughTheDialogues() {
        ArrayList<DialogModel> dialogues = new ArrayList<>();
        dialogues.add(dialogue("First"));
        dialogues.add(dialogue("Second"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SwipeStackActivity.class)
                .putParcelableArrayListExtra("Parcel_key_of_intent", dialogues).putExtra("Selected_category", "Family");
        SwipeStackActivity activity = Robolectric.buildActivity(SwipeStackActivity.class, intent).setup().get();
        SwipeStack stack = activity.findViewById(R.id.swipeStack);
        assertEquals("First", top(stack));
        swipeLeft(stack);
        assertEquals("Second", top(stack));
        swipeLeft(stack);
        // With two cards, swiping the second brings the first back, so the stack wraps around.
        assertEquals("First", top(stack));
    }
}
