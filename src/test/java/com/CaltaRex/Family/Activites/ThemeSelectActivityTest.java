/*
 * Picks the third theme on ThemeSelectActivity, applies it, and checks that index 3 is saved. With
 * night mode set to 1, a newly built HelpActivity must resolve colorPrimary to the third theme's
 * colour and the background to the night colour. This shows that the saved choice is read when the
 * next screen is created.
 */
package com.CaltaRex.Family.Activites;

import android.util.TypedValue;

import com.CaltaRex.Family.CustomClass.ThemeHelper;
import com.CaltaRex.Family.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ThemeSelectActivityTest {

    @Test
    public void pickedThemeIsSavedAndUsedByTheNextScreen() {
        ThemeSelectActivity activity = Robolectric.buildActivity(ThemeSelectActivity.class).setup().get();
        activity.findViewById(R.id.rl_three).performClick();
        activity.findViewById(R.id.tv_apply_theme).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(3, ThemeHelper.getSavedTheme(activity));

        // Night mode is stored before HelpActivity is built, since the test expects the theme to
        // take effect when the screen is created.
        ThemeHelper.setNightMode(activity, 1);
        HelpActivity next = Robolectric.buildActivity(HelpActivity.class).setup().get();
        assertEquals(R.color.colorPrimary_three, themeColor(next, R.attr.colorPrimary));
        assertEquals(R.color.night_background, themeColor(next, android.R.attr.colorBackground));
    }

    /**
     * resolveAttribute with resolveRefs true follows the attribute to its resource, and the
     * resource id is returned rather than the colour value, so the result can be compared with
     * R.color ids.
     */
    private static int themeColor(android.app.Activity activity, int attr) {
        TypedValue value = new TypedValue();
        activity.getTheme().resolveAttribute(attr, value, true);
        return value.resourceId;
    }
}
