/*
 * Tests the category screen: a grid of categories from the server with a search filter, and a tap
 * that pages that category's dialogues and caches them. It also checks an offline start that reads
 * cached categories and dialogues, and checks that quickly switching categories pages only the
 * last one chosen.
 */
package com.CaltaRex.Family.Activites;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import app.core.data.database.DialogueDatabase;

import com.CaltaRex.Family.Adapter.CategoryAdapter;
import com.CaltaRex.Family.CustomClass.ThemeHelper;
import com.CaltaRex.Family.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class DialoguesByCategoryActivityTest {

    @BeforeClass
    public static void startServer() {
        // The stub server starts once before any test requests categories or dialogues.
        StubServer.start();
    }

    @Test
    public void categoriesFromTheServerFilterAndATapPagesThatCategorysDialogues() {
        DialoguesByCategoryActivity activity = Robolectric.buildActivity(DialoguesByCategoryActivity.class).setup().get();
        GridView grid = activity.findViewById(R.id.gv_category_list);
        Await.until(() -> grid.getAdapter() != null);
        // The stub server provides six categories.
        assertEquals(6, grid.getAdapter().getCount());

        ((TextView) activity.findViewById(R.id.et_search)).setText("rom");
        Await.until(() -> grid.getAdapter().getCount() == 1);
        // The adapter's items field is read directly to check which category the "rom" filter
        // kept.
        assertEquals("Romantic", ((CategoryAdapter) grid.getAdapter()).items.get(0).getLabel());
        ((TextView) activity.findViewById(R.id.et_search)).setText("");
        Await.until(() -> grid.getAdapter().getCount() == 6);

        // Position 0 is Family, as the header asserted next shows.
        grid.performItemClick(null, 0, 0);
        ListView dialogues = activity.findViewById(R.id.lv_dialogues);
        Await.until(() -> dialogues.getAdapter() != null && dialogues.getCount() > 1);
        assertEquals("Family Dialogues", ((TextView) activity.findViewById(R.id.tv_header_name)).getText().toString());
        // The first page holds 30 dialogues plus the one extra list item.
        assertEquals(30 + 1, dialogues.getCount());

        // Selecting position 30, the end of page one, loads page two. 45 + 1 means 15 more
        // arrived, and all 45 were also written to the database.
        dialogues.setSelection(30);
        Await.until(() -> dialogues.getCount() == 45 + 1);
        assertEquals(45, new DialogueDatabase(activity).getDialoguesByCategory("Family").size());
    }

    @Test
    public void offlineTheCachedCategoriesAndDialoguesShow() {
        Context context = RuntimeEnvironment.getApplication();
        DialogueDatabase database = new DialogueDatabase(context);
        // Cached data for the offline start is one category, one Comedy dialogue, and the flag
        // marking categories as loaded. Network info is then set to null.
        database.insertName("Comedy", "Category");
        database.insertDialogue(7, 2, "Apna Aangan", "hindi", "english", "Arjun Sethi", "Comedy", "2011-06-10", "2023-01-01");
        ThemeHelper.setCategoryLoaded(context, true);
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        DialoguesByCategoryActivity activity = Robolectric.buildActivity(DialoguesByCategoryActivity.class).setup().get();
        GridView grid = activity.findViewById(R.id.gv_category_list);
        // No wait is needed here, because the cached grid is filled during setup.
        assertEquals(1, grid.getAdapter().getCount());
        grid.performItemClick(null, 0, 0);
        ListView dialogues = activity.findViewById(R.id.lv_dialogues);
        assertEquals(View.VISIBLE, dialogues.getVisibility());
        assertEquals(1 + 1, dialogues.getCount());
    }

    @Test
    public void aCategoryPickedWhileAnotherIsLoadingPagesOnlyItsOwnDialogues() {
        DialoguesByCategoryActivity activity = Robolectric.buildActivity(DialoguesByCategoryActivity.class).setup().get();
        GridView grid = activity.findViewById(R.id.gv_category_list);
        Await.until(() -> grid.getAdapter() != null);
        // Tapping position 1 and then position 0 starts two loads. The pages that follow must
        // match Family's 30 and then 45, so nothing from the first tap is mixed in.
        grid.performItemClick(null, 1, 0);
        grid.performItemClick(null, 0, 0);
        ListView dialogues = activity.findViewById(R.id.lv_dialogues);
        Await.until(() -> dialogues.getAdapter() != null && dialogues.getCount() == 30 + 1);
        dialogues.setSelection(30);
        Await.until(() -> dialogues.getCount() == 45 + 1);
    }
}
