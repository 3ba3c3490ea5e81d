/*
 * Exercises DialogueDatabase on the Robolectric application's SQLite store, closing it after each
 * test. One test inserts dialogues, reinserts id 1 with new text and a null actor, then checks the
 * category and movie queries, their order and trimming. The other stores names under two
 * categories and deletes one of them.
 */
package app.core.data.database;

import com.CaltaRex.Family.MoedlClass.DialogModel;
import com.CaltaRex.Family.MoedlClass.Option;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DialogueDatabaseTest {

    /**
     * JUnit creates a new test instance per test method, so each test opens its own handle.
     */
    private final DialogueDatabase database = new DialogueDatabase(RuntimeEnvironment.getApplication());

    @After
    public void close() {
        database.close();
    }

    private void insert(int id, int movieId, String category) {
        database.insertDialogue(id, movieId, "Movie " + movieId, "hindi " + id, "english " + id, "Star", category, "2001-01-01", "2002-02-02");
    }

    /**
     * Joins the dialogue ids with spaces so an order can be compared as one string, for example "3
     * 1".
     */
    private static String ids(ArrayList<DialogModel> dialogues) {
        StringBuilder text = new StringBuilder();
        for (DialogModel dialogue : dialogues) {
            text.append(dialogue.getDiaId()).append(' ');
        }
        return text.toString().trim();
    }

    @Test
    public void dialoguesAreReplacedOnReinsertListedNewestFirstAndTrimmedToTheNewest() {
        insert(1, 10, "Family");
        insert(3, 10, "Family, Comedy");
        insert(2, 20, "Action");
        // The same id 1 again: the queries expect a single row for it, carrying the new text, with
        // the null actor read back as an empty string.
        database.insertDialogue(1, 10, "Movie 10", "changed", "english 1", null, "Family", "2001-01-01", "2002-02-02");

        ArrayList<DialogModel> family = database.getDialoguesByCategory("Family");
        // Both Family rows match, including id 3 filed as "Family, Comedy", with id 3 expected
        // before id 1.
        assertEquals("3 1", ids(family));
        assertEquals("changed", family.get(1).getHindiDialogue());
        assertEquals("", family.get(1).getActorName());
        assertEquals("2001-01-01", family.get(1).getReleaseDate());
        assertEquals("2002-02-02", family.get(1).getUpdatedDate());
        assertEquals("3 1", ids(database.getDialoguesByMovieId(10)));

        // Keeping 2 rows leaves ids 3 and 2, so id 1 is the one dropped.
        database.trimDialogues(2);
        assertEquals("3 2", ids(database.getDialogues()));
    }

    @Test
    public void namesAreKeptPerCategoryInInsertOrder() {
        database.insertName("Drama", "Category");
        database.insertName("Amitabh", "Profile_Actor");
        database.insertName("Action", "Category");

        ArrayList<Option> categories = database.getNamesByCategory("Category");
        assertEquals(2, categories.size());
        assertEquals("Drama", categories.get(0).getLabel());
        assertEquals("Action", categories.get(1).getLabel());

        database.deleteByCategory("Category");
        // Deleting one category leaves the other category's names in place.
        assertEquals(0, database.getNamesByCategory("Category").size());
        assertEquals(1, database.getNamesByCategory("Profile_Actor").size());
    }
}
