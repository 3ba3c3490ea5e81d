/*
 * Passes three DialogModel items to ViewPagerActivity with position 1 and a category, then checks
 * the header, the page in view and the arrows. The arrows are checked after each move: the right
 * arrow hides on the last page, and the left arrow on the first. Each arrow click starts a smooth
 * scroll, so the looper is advanced before shownText reads the page the pager has settled on.
 */
package com.CaltaRex.Family.Activites;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.CaltaRex.Family.MoedlClass.DialogModel;
import com.CaltaRex.Family.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ViewPagerActivityTest {

    @Test
    public void showsTheGivenDialogueAndMovesWithTheArrows() {
        // Each field ends in its index, so the text of a page tells which item it shows.
        ArrayList<DialogModel> dialogues = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            DialogModel dialogue = new DialogModel();
            dialogue.dialoguesHindi = "Hindi " + i;
            dialogue.dialoguesEnglish = "English " + i;
            dialogue.star = "Star " + i;
            dialogue.movieName = "Movie " + i;
            dialogues.add(dialogue);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewPagerActivity.class)
                .putParcelableArrayListExtra("Parcel_key_of_intent", dialogues)
                .putExtra("Selected_position", 1).putExtra("Selected_category", "Family");
        ViewPagerActivity activity = Robolectric.buildActivity(ViewPagerActivity.class, intent).setup().get();
        // 100 ms of looper time lets work posted at startup run before the pager is read.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("Family", activity.tv_header_name.getText().toString());
        assertEquals(1, activity.viewPager.getCurrentItem());
        assertEquals("Hindi 1", shownText(activity, R.id.tv_dialogues_hindi));
        assertEquals("Star 1", shownText(activity, R.id.tv_actor_name));
        // At position 1 there is a page on each side, so the left arrow shows.
        assertEquals(View.VISIBLE, activity.iv_left_arrow.getVisibility());

        // Moving right from 1 reaches 2, the last page, so the right arrow hides. The 1000 ms lets
        // the smooth scroll finish first.
        activity.iv_right_arrow.performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals("English 2", shownText(activity, R.id.tv_dialogues_english));
        assertEquals(View.GONE, activity.iv_right_arrow.getVisibility());

        // Two left moves go from 2 to 0, where the left arrow hides and the right one shows again.
        activity.iv_left_arrow.performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1000));
        activity.iv_left_arrow.performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals("Hindi 0", shownText(activity, R.id.tv_dialogues_hindi));
        assertEquals(View.GONE, activity.iv_left_arrow.getVisibility());
        assertEquals(View.VISIBLE, activity.iv_right_arrow.getVisibility());
    }

    /** The text of the page the pager has scrolled to, once a frame has ended its scroll. */
    static String shownText(ViewPagerActivity activity, int id) {
        // computeScroll advances the pager's scroller to its end position. The page whose left
        // edge equals scrollX is the one in view: with page width W, item 2 gives scrollX 2W and
        // matches the child laid out at 2W. Children are matched by position, not by index, since
        // the child order need not follow the item order.
        activity.viewPager.computeScroll();
        for (int i = 0; i < activity.viewPager.getChildCount(); i++) {
            View page = activity.viewPager.getChildAt(i);
            if (page.getLeft() == activity.viewPager.getScrollX()) {
                return ((TextView) page.findViewById(id)).getText().toString();
            }
        }
        // No page lines up while a scroll is still under way, so null is returned.
        return null;
    }
}
