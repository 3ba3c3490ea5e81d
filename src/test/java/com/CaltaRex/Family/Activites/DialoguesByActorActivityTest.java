package com.CaltaRex.Family.Activites;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.CaltaRex.Family.R;
import com.CaltaRex.Family.UtilClass.AppConstant;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import lb.library.PinnedHeaderListView;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class DialoguesByActorActivityTest {

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @After
    public void restorePageSize() {
        AppConstant.pageLimit = 30;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void actorsWithCountsFilterAndATapPagesThatActorsDialogues() {
        AppConstant.pageLimit = 5;
        DialoguesByActorActivity activity = Robolectric.buildActivity(DialoguesByActorActivity.class).setup().get();
        PinnedHeaderListView actors = activity.findViewById(R.id.pin_listview);
        Await.until(() -> actors.getAdapter() != null);
        assertEquals(8, actors.getCount());
        View first = actors.getAdapter().getView(0, null, actors);
        assertEquals("Ananya Bose", text(first, R.id.tv_single_raw));
        assertEquals("(7)", text(first, R.id.tv_count));

        TextView search = activity.findViewById(R.id.et_search);
        search.setText("meera");
        Await.until(() -> actors.getCount() == 1);
        search.setText("");
        Await.until(() -> actors.getCount() == 8);

        actors.performItemClick(null, 0, 0);
        ListView dialogues = activity.findViewById(R.id.lv_dialogues);
        Await.until(() -> dialogues.getAdapter() != null && dialogues.getCount() == 5 + 1);
        assertEquals("Ananya Bose's Dialogues", text(activity.getWindow().getDecorView(), R.id.tv_header_name));
        dialogues.setSelection(5);
        Await.until(() -> dialogues.getCount() == 7 + 1);
    }

    @Test
    public void startedWithAnActorsNameItOpensThatActorsDialogues() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DialoguesByActorActivity.class)
                .putExtra("Actor_name", "Kavya Desai");
        DialoguesByActorActivity activity = Robolectric.buildActivity(DialoguesByActorActivity.class, intent).setup().get();
        ListView dialogues = activity.findViewById(R.id.lv_dialogues);
        Await.until(() -> dialogues.getAdapter() != null && dialogues.getCount() == 4 + 1);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_dialog_list).getVisibility());
        assertEquals("Kavya Desai's Dialogues", text(activity.getWindow().getDecorView(), R.id.tv_header_name));
    }
}
