/*
 * Runs AppUtils.sendErrorReport and UserDetailTask against StubServer, which is started once for
 * the class, then looks for their JSON among the records and mails the server captured. find
 * returns the first captured item that contains a marker string, parsed as JSON, or null if none
 * does.
 */
package app.network;

import static app.network.Reply.IP;
import static app.network.Reply.PKG;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.CaltaRex.Family.Application.MyApplication;
import com.CaltaRex.Family.CustomClass.ThemeHelper;
import com.CaltaRex.Family.MoedlClass.SelectedItem;
import com.CaltaRex.Family.UtilClass.AppUtils;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubserver.StubServer;

/** What the app sends rather than fetches: error records, the error mail and the user details. */
@RunWith(RobolectricTestRunner.class)
public class ReportsTest {

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    private static JSONObject find(List<String> items, String text) throws Exception {
        for (String item : items) {
            if (item.contains(text)) {
                return new JSONObject(item);
            }
        }
        return null;
    }

    @Test
    public void anErrorReportReachesTheRecordsAndTheMailbox() throws Exception {
        // nanoTime makes the message unique, so leftovers from another test cannot match it.
        String error = "report " + System.nanoTime();
        SelectedItem item = new SelectedItem();
        item.setValue("http://127.0.0.1/MovieByName?searchTerm=x");
        item.setIndex(500);
        new AppUtils(RuntimeEnvironment.getApplication()).sendErrorReport(IP, error, "onFailure", item);

        // Sending happens asynchronously, so the test polls until both the record and the mail
        // have arrived.
        Reply.waitFor(() -> StubServer.records().toString().contains(error) && StubServer.mails().toString().contains(error));
        JSONObject record = find(StubServer.records(), error).getJSONObject("params");
        assertEquals(IP, record.getString("IPAddress"));
        // The app name is expected as "3 " followed by the package, the same prefix the mail
        // subject carries.
        assertEquals("3 " + PKG, record.getString("AppName"));
        // The request URL and the item's index 500 are expected joined into one string with a
        // response-code suffix.
        assertEquals("http://127.0.0.1/MovieByName?searchTerm=x Response code:500", record.getString("RequestUrl"));
        JSONObject mail = find(StubServer.mails(), error);
        assertEquals("ERROR:APP - 3 " + PKG, mail.getString("subject"));
        assertTrue(mail.getString("body").contains("Method Name: onFailure\n"));
        // The body must end with the error text, so nothing may be appended after it.
        assertTrue(mail.getString("body").endsWith("Error: " + error));
    }

    @Test
    public void userDetailsAreSentThenSyncIsMarkedCompleted() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        new UserDetailTask(app.getRequestQueue(), PKG, app).execute();

        // Completion is observed through the sync flag that ThemeHelper reads, not through a
        // callback.
        Reply.waitFor(() -> ThemeHelper.isSyncCompleted(app));
        // The record is located by the "SendUserDetail" text it contains.
        assertEquals(PKG, find(StubServer.records(), "SendUserDetail").getJSONObject("params").getString("PackageName"));
    }
}
