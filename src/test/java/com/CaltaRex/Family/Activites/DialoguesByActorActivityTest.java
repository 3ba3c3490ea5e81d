/*
 * Tests the actor screen against the stub server. The screen lists actors with their dialogue
 * counts, filters them by search, and pages the dialogues of the actor that is tapped. It can also
 * start straight on one actor through an "Actor_name" extra. When offline it shows cached
 * dialogues and pages on from the server once a network returns. AppConstant.pageLimit is static
 * state that one test lowers, so it is reset after every test.
 */
package com.CaltaRex.Family.Activites;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.core.data.database.DialogueDatabase;

import com.CaltaRex.Family.R;
import com.CaltaRex.Family.UtilClass.AppConstant;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;

import lb.library.PinnedHeaderListView;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class DialoguesByActorActivityTest {

    @BeforeClass
    public static void startServer() {
        // The server starts once per class, before any activity built here sends a request.
        StubServer.start();
    }

    @After
    public void restorePageSize() {
        // pageLimit is static, so a lowered value would otherwise carry into later tests. 30 is
        // the page size the other tests assume.
        AppConstant.pageLimit = 30;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void actorsWithCountsFilterAndATapPagesThatActorsDialogues() {
        // A page size of 5 splits Ananya Bose's seven dialogues into two pages: 5, then 2.
        AppConstant.pageLimit = 5;
        DialoguesByActorActivity activity = Robolectric.buildActivity(DialoguesByActorActivity.class).setup().get();
        PinnedHeaderListView actors = activity.findViewById(R.id.pin_listview);
        Await.until(() -> actors.getAdapter() != null);
        // The stub server returns eight actors, and the first row shows its count in brackets.
        assertEquals(8, actors.getCount());
        View first = actors.getAdapter().getView(0, null, actors);
        assertEquals("Ananya Bose", text(first, R.id.tv_single_raw));
        assertEquals("(7)", text(first, R.id.tv_count));

        TextView search = activity.findViewById(R.id.et_search);
        search.setText("meera");
        // Filtering is asynchronous. "meera" leaves one actor, and clearing the text brings all
        // eight back.
        Await.until(() -> actors.getCount() == 1);
        search.setText("");
        Await.until(() -> actors.getCount() == 8);

        actors.performItemClick(null, 0, 0);
        ListView dialogues = activity.findViewById(R.id.lv_dialogues);
        // In these counts the "+ 1" is one list item beyond the dialogues, so 5 + 1 means the
        // first page of five has arrived.
        Await.until(() -> dialogues.getAdapter() != null && dialogues.getCount() == 5 + 1);
        assertEquals("Ananya Bose's Dialogues", text(activity.getWindow().getDecorView(), R.id.tv_header_name));
        // Selecting position 5 reaches the end of the first page and loads the next one. 7 + 1
        // shows the remaining two were appended.
        dialogues.setSelection(5);
        Await.until(() -> dialogues.getCount() == 7 + 1);
    }

    @Test
    public void startedWithAnActorsNameItOpensThatActorsDialogues() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DialoguesByActorActivity.class)
                .putExtra("Actor_name", "Kavya Desai");
        DialoguesByActorActivity activity = Robolectric.buildActivity(DialoguesByActorActivity.class, intent).setup().get();
        ListView dialogues = activity.findViewById(R.id.lv_dialogues);
        // With the default limit of 30, Kavya Desai's four dialogues arrive in a single page.
        Await.until(() -> dialogues.getAdapter() != null && dialogues.getCount() == 4 + 1);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_dialog_list).getVisibility());
        assertEquals("Kavya Desai's Dialogues", text(activity.getWindow().getDecorView(), R.id.tv_header_name));
    }

    @Test
    public void dialoguesShownOfflinePageOnFromTheirEndOnceOnline() {
        Context context = RuntimeEnvironment.getApplication();
        // One cached dialogue for the actor is the only data the offline start can show.
        new DialogueDatabase(context).insertDialogue(51, 3, "Pyaar Ka Safar", "hindi", "english", "Kavya Desai", "Romantic", "", "");
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so it can be restored. Setting null makes the app see
        // no connection.
        NetworkInfo online = manager.getActiveNetworkInfo();
        ShadowConnectivityManager connectivity = shadowOf(manager);
        connectivity.setActiveNetworkInfo(null);
        Intent intent = new Intent(context, DialoguesByActorActivity.class).putExtra("Actor_name", "Kavya Desai");
        DialoguesByActorActivity activity = Robolectric.buildActivity(DialoguesByActorActivity.class, intent).setup().get();
        ListView dialogues = activity.findViewById(R.id.lv_dialogues);
        // Offline, only the single cached row is listed: 1 + 1.
        Await.until(() -> dialogues.getCount() == 1 + 1);

        connectivity.setActiveNetworkInfo(online);
        // Back online, selecting the end of the cached row loads from the server. The total
        // reaches the same four an online start shows, not five.
        dialogues.setSelection(1);
        Await.until(() -> dialogues.getCount() == 4 + 1);
    }
}
