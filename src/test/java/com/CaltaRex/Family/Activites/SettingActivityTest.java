/*
 * Robolectric tests of SettingActivity that drive its views, then check the stored values through
 * ThemeHelper. Each test builds the screen with open(), clicks or selects, and idles the main
 * looper so posted work finishes before reading back. The preferences and the database outlive an
 * activity within a test, so a second open() shows whether the screen restores what the first one
 * saved. The last test seeds a database row and a preference, then confirms the clear-data dialog
 * and checks that both are gone.
 */
package com.CaltaRex.Family.Activites;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SwitchCompat;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.CaltaRex.Family.CustomClass.ThemeHelper;
import com.CaltaRex.Family.R;
import com.CaltaRex.Family.UtilClass.AdManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.core.data.database.DialogueDatabase;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * setup() runs create, start and resume; the idle then runs work posted during startup so the
     * views hold their restored values. Each call gives a new instance over the same stored state.
     */
    private SettingActivity open() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    @Test
    public void choicesAreStoredAndShownAgain() {
        SettingActivity activity = open();
        activity.findViewById(R.id.radio_every_week).performClick();
        // One click toggles a SwitchCompat, so both switches must start checked for the asserts
        // below to read false.
        activity.findViewById(R.id.switch_notification).performClick();
        activity.findViewById(R.id.switch_birthday_notification).performClick();
        ((Spinner) activity.findViewById(R.id.spinner_from)).setSelection(2);
        ((Spinner) activity.findViewById(R.id.spinner_to)).setSelection(3);
        // Spinner selection callbacks reach listeners through the main looper, so without this
        // idle the stored indexes would still be the old ones.
        shadowOf(getMainLooper()).idle();
        // The every-week radio button is stored as an update time of 7.
        assertEquals(7, ThemeHelper.getUpdateTime(activity));
        assertFalse(ThemeHelper.isNotificationEnabled(activity));
        assertFalse(ThemeHelper.isBirthdayNotificationEnabled(activity));
        assertEquals(2, ThemeHelper.getFromTimeIndex(activity));
        assertEquals(3, ThemeHelper.getToTimeIndex(activity));

        // A fresh instance must read the stored choices rather than layout defaults, or these
        // asserts would fail.
        SettingActivity again = open();
        assertTrue(((RadioButton) again.findViewById(R.id.radio_every_week)).isChecked());
        assertFalse(((SwitchCompat) again.findViewById(R.id.switch_notification)).isChecked());
        assertFalse(((SwitchCompat) again.findViewById(R.id.switch_birthday_notification)).isChecked());
        assertEquals(2, ((Spinner) again.findViewById(R.id.spinner_from)).getSelectedItemPosition());
        assertEquals(3, ((Spinner) again.findViewById(R.id.spinner_to)).getSelectedItemPosition());
    }

    @Test
    public void nightModeSwitchSavesTheMode() {
        SettingActivity activity = open();
        activity.findViewById(R.id.switch_change_mode).performClick();
        shadowOf(getMainLooper()).idle();
        // One click on the mode switch stores night mode 1, and a newly opened screen shows the
        // switch checked.
        assertEquals(1, ThemeHelper.getNightMode(activity));
        assertTrue(((SwitchCompat) open().findViewById(R.id.switch_change_mode)).isChecked());
    }

    @Test
    public void clearDataEmptiesTheDatabaseAndThePreferences() {
        // A row in the database and an update time of 30 give the clear something to remove, so
        // the size label must start above "0.00KB".
        new DialogueDatabase(RuntimeEnvironment.getApplication()).insertMoreApp(1, "p", "App", "com.example.app", "", "a.png", "1", "", "");
        ThemeHelper.setUpdateTime(RuntimeEnvironment.getApplication(), 30);
        SettingActivity activity = open();
        TextView size = activity.findViewById(R.id.tv_size);
        assertNotEquals("0.00KB", size.getText().toString());

        activity.findViewById(R.id.rl_clear_data).performClick();
        shadowOf(getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        // After the clear, the SERVICE_DB file is deleted and the update time reads 1 rather than
        // the 30 set above. The size label on the same view is reset to "0.00KB", and AdManager is
        // flagged to refresh.
        assertFalse(activity.getDatabasePath("SERVICE_DB").exists());
        assertEquals(1, ThemeHelper.getUpdateTime(activity));
        assertEquals("0.00KB", size.getText().toString());
        assertTrue(AdManager.getInstance().isRefreshNeeded());
    }
}
