/*
 * Tests two fixed information screens: the help list has four entries, the last showing help_4,
 * and the about screen shows its header and finishes when the back icon is tapped.
 */
package com.CaltaRex.Family.Activites;

import android.widget.ListView;
import android.widget.TextView;

import com.CaltaRex.Family.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {

    @Test
    public void helpListsItsEntries() {
        HelpActivity activity = Robolectric.buildActivity(HelpActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.lv_help);
        assertEquals(4, list.getAdapter().getCount());
        // Each help row is a single TextView, so getView's result is cast directly.
        TextView row = (TextView) list.getAdapter().getView(3, null, list);
        assertEquals(activity.getString(R.string.help_4), row.getText().toString());
    }

    @Test
    public void aboutShowsTheAppText() {
        AboutUsActivity activity = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertEquals(activity.getString(R.string.about_us_header),
                ((TextView) activity.findViewById(R.id.tv_header_name)).getText().toString());
        // The back icon finishes the screen rather than starting another.
        activity.findViewById(R.id.iv_back_home).performClick();
        assertTrue(activity.isFinishing());
    }
}
