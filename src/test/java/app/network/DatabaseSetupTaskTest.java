/*
 * Checks that DatabaseSetupTask, run over a SERVICE_DB left at version 1 with only a TBL_SETTING
 * table that lacks STTIME, creates every table, adds that column, calls its SetupCallback and
 * marks the database ready through ThemeHelper.
 */
package app.network;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.CaltaRex.Family.CustomClass.ThemeHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.callback.SetupCallback;
import app.core.data.database.DialogueDatabase;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DatabaseSetupTaskTest {

    @Test
    public void firstRunCreatesTablesAddsMissingColumnAndReportsCompletion() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // An older SERVICE_DB: one table, lacking its STTIME column.
        SQLiteDatabase old = context.openOrCreateDatabase("SERVICE_DB", Context.MODE_PRIVATE, null);
        old.execSQL("create table TBL_SETTING(STID integer primary key)");
        // Marks the file as already created at version 1 before the task opens it.
        old.setVersion(1);
        old.close();

        // A one-element array, so the anonymous callback can change it.
        final boolean[] completed = {false};
        DatabaseSetupTask task = new DatabaseSetupTask(context);
        task.setupCallback = new SetupCallback() {
            @Override
            public void onSetupComplete() {
                completed[0] = true;
            }
        };
        // get() waits for the background work; onPostExecute is posted to the main looper, which
        // idle() then runs, so the callback has fired before the checks below.
        task.execute().get();
        shadowOf(getMainLooper()).idle();

        // A separate handle, opened only to inspect the resulting schema.
        DialogueDatabase database = new DialogueDatabase(context);
        for (String table : new String[]{"TBL_DIALOGUES", "TBL_SEARCH_DIALOGUES", "TBL_FAVOURITE", "TBL_SETTING",
                "TBL_MORE_APP", "TBL_RECENT_SEARCH", "TBL_ACTOR_PROFILE", "TBL_SINGER_PROFILE", "TBL_PLAYER", "TBL_ALL_NAME"}) {
            assertTrue(table, database.isTableExists(table));
        }
        assertTrue(database.isColumnExists("TBL_SETTING", "STTIME"));
        assertTrue(completed[0]);
        assertTrue(ThemeHelper.isDatabaseReady(context));
        database.close();
    }
}
