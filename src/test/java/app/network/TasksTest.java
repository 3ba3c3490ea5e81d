/*
 * Drives the app's AsyncTask-based network tasks against StubServer, capturing each listener call
 * with a Reply proxy. It checks the client address MyApplication fetches, that a refused
 * connection reaches the error method with the caller's code, and that a good request then a
 * failing one each reach the right method. It also checks that two batches of tasks started back
 * to back each receive their own data.
 */
package app.network;

import static app.network.Reply.IP;
import static app.network.Reply.PKG;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.os.AsyncTask;

import com.CaltaRex.Family.Application.MyApplication;
import com.CaltaRex.Family.UtilClass.AppConstant;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.callback.ErrorCallback;
import app.callback.SuccessCallback;

import stubserver.StubServer;

/** What no screen test reaches: the client address the application fetches, a task's error path, and tasks run back to back. */
@RunWith(RobolectricTestRunner.class)
public class TasksTest {

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @Test
    public void clientAddressReachesMyApplication() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // The address arrives in the background, so the test polls until it is non-empty, then
        // expects it to equal IP.
        Reply.waitFor(() -> app.getIpAddress().length() > 0);
        assertEquals(IP, app.getIpAddress());
    }

    @Test
    public void anUnreachableServerGoesToTheErrorMethod() {
        Reply reply = new Reply();
        // Port 9 on the loopback address is expected to refuse the connection; the code 11 must
        // come back as the listener's second argument, which Reply keeps only for three-argument
        // calls.
        new ActorProfileTask(PKG, IP, "http://127.0.0.1:9/AllProfileActor?", "0", 11,
                reply.as(ActorProfileTask.ActorProfileListener.class)).execute();
        reply.await();
        assertEquals("onError", reply.method);
        assertEquals(11, reply.code);
        // The exception text is expected to mention the failed connect.
        assertTrue(reply.text, reply.text.contains("Connect"));
    }

    @Test
    public void aFailedRequestAfterAGoodOneGoesToTheErrorMethod() {
        // The same request goes first to the stub's URL and then to an unreachable port, in that
        // order.
        for (String url : new String[]{AppConstant.allActorByDialogues, "http://127.0.0.1:9/AllActorByDialogues?"}) {
            Reply reply = new Reply();
            FormRequestTask task = new FormRequestTask(url, new ArrayList<>(RequestTask.pairList("PackageName", PKG)), 2);
            task.listener = reply.as(FormRequestTask.ResultListener.class);
            task.execute();
            // Each iteration has its own Reply, so the second request's method cannot be confused
            // with the first's.
            assertEquals(url.equals(AppConstant.allActorByDialogues) ? "onSuccess2" : "onError2", reply.await().method);
        }
    }

    @Test
    public void eachOfTwoTasksRunBackToBackGetsItsOwnReply() throws Exception {
        List<Reply[]> pairs = new ArrayList<>();
        for (String offset : new String[]{"0", "1"}) {
            // Nine slots: seven tasks with a listener field, then ItemLoadTask and
            // PackageRequestTask, each of which takes success and error callbacks backed by one
            // Reply.
            Reply[] replies = new Reply[9];
            for (int i = 0; i < replies.length; i++) {
                replies[i] = new Reply();
            }
            pairs.add(replies);
            FormRequestTask form = new FormRequestTask(AppConstant.allActorByDialogues, new ArrayList<>(
                    RequestTask.pairList("PackageName", PKG, "IPAddress", IP, "limit", "1", "Offset", offset)), 1);
            form.listener = replies[0].as(FormRequestTask.ResultListener.class);
            GenreListTask genres = new GenreListTask(PKG, IP, "1", offset, 1);
            genres.listener = replies[1].as(GenreListTask.GenreListCallback.class);
            CategoryDialoguesTask movies = new CategoryDialoguesTask(PKG, IP, "Family", "1", offset, 1);
            movies.listener = replies[2].as(CategoryDialoguesTask.CategoryDialoguesCallback.class);
            ScrapeTask apps = new ScrapeTask(IP, PKG, "1", offset, 1);
            apps.listener = replies[3].as(ScrapeTask.ScrapeCallback.class);
            SearchRequestTask byActor = new SearchRequestTask(PKG, IP, "Raghav Malhotra", "1", offset, 1);
            byActor.listener = replies[4].as(SearchRequestTask.SearchResultListener.class);
            SearchRequestTask2 byName = new SearchRequestTask2(PKG, IP, "a", "1", offset, 1);
            byName.listener = replies[5].as(SearchRequestTask2.SearchCallback.class);
            // Movie ids 1 and 2 play the same role for the tasks that take an id.
            String movieId = offset.equals("0") ? "1" : "2";
            ItemFetchTask dialogues = new ItemFetchTask(PKG, IP, movieId);
            dialogues.listener = replies[6].as(ItemFetchTask.ItemFetchCallback.class);
            for (AsyncTask<Void, ?, String> task : new AsyncTask[]{form, genres, movies, apps, byActor, byName, dialogues}) {
                task.execute();
            }
            new ItemLoadTask(PKG, IP, movieId, replies[7].as(SuccessCallback.class), replies[7].as(ErrorCallback.class));
            // both runs finish their background work before either's onPostExecute runs
            new PackageRequestTask(PKG, IP, movieId, replies[8].as(SuccessCallback.class),
                    replies[8].as(ErrorCallback.class)).get();
        }
        // Replies are awaited only after both runs have started; for every slot the first run must
        // succeed and its text must differ from the second run's.
        for (int i = 0; i < 9; i++) {
            Reply first = pairs.get(0)[i].await();
            Reply second = pairs.get(1)[i].await();
            assertTrue(i + ": " + first.method, first.method.startsWith("onSuccess"));
            assertNotEquals("task " + i, second.text, first.text);
        }
    }
}
