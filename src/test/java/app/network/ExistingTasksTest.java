package app.network;

import static app.network.Reply.IP;
import static app.network.Reply.PKG;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.callback.ErrorCallback;
import app.callback.SuccessCallback;

import com.CaltaRex.Family.Application.MyApplication;
import com.CaltaRex.Family.UtilClass.AppConstant;

import org.json.JSONArray;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** The first commit's tasks, each from its constructor to its listener, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ExistingTasksTest {

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @Test
    public void clientAddressReachesMyApplication() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        Reply.waitFor(() -> app.getApiKey().length() > 0);
        assertEquals(IP, app.getApiKey());
    }

    @Test
    public void homeDialoguesOfTheAppCategoryComePageByPage() throws Exception {
        Reply first = new Reply();
        GenreListTask page1 = new GenreListTask(PKG, IP, "5", "0", 1);
        page1.listener = first.as(GenreListTask.GenreListCallback.class);
        page1.execute();
        JSONArray rows1 = new JSONArray(first.await().text);

        Reply second = new Reply();
        GenreListTask page2 = new GenreListTask(PKG, IP, "5", "5", 2);
        page2.listener = second.as(GenreListTask.GenreListCallback.class);
        page2.execute();
        JSONArray rows2 = new JSONArray(second.await().text);

        assertEquals("onSuccess4", second.method);
        assertEquals(2, second.code);
        assertEquals(5, rows1.length());
        assertEquals(AppConstant.category, rows2.getJSONObject(0).getString("Category"));
        assertTrue(rows1.getJSONObject(4).getInt("Dia_Id") > rows2.getJSONObject(0).getInt("Dia_Id"));
    }

    @Test
    public void dialoguesOfAChosenCategoryOrNone() throws Exception {
        Reply romantic = run(new MovieListTask(PKG, IP, "Romantic", "30", "0", 1));
        JSONArray rows = new JSONArray(romantic.text);
        assertEquals(8, rows.length());
        assertEquals("Romantic", rows.getJSONObject(7).getString("Category"));

        assertTrue(run(new MovieListTask(PKG, IP, "Horror", "30", "0", 1)).text.contains("No Record Found"));
    }

    private Reply run(MovieListTask task) {
        Reply reply = new Reply();
        task.listener = reply.as(MovieListTask.MovieListCallback.class);
        task.execute();
        return reply.await();
    }

    @Test
    public void dialoguesOfOneMovieOrNone() throws Exception {
        Reply movie3 = new Reply();
        ItemFetchTask fetch = new ItemFetchTask(PKG, IP, "3");
        fetch.listener = movie3.as(ItemFetchTask.ItemFetchCallback.class);
        fetch.execute();
        JSONArray rows = new JSONArray(movie3.await().text);
        assertEquals(8, rows.length());
        assertEquals("Pyaar Ka Safar", rows.getJSONObject(0).getString("MovieName"));

        Reply unknown = new Reply();
        new ItemLoadTask(PKG, IP, "99", unknown.as(SuccessCallback.class), unknown.as(ErrorCallback.class));
        assertEquals("onSuccess", unknown.await().method);
        assertTrue(unknown.text.contains("No Record Found"));
    }

    @Test
    public void movieById() throws Exception {
        Reply reply = new Reply();
        new PackageRequestTask(PKG, IP, "4", reply.as(SuccessCallback.class), reply.as(ErrorCallback.class));
        assertEquals("Hasi Ke Phool", new JSONArray(reply.await().text).getJSONObject(0).getString("MovieName"));
    }

    @Test
    public void dialoguesOfAnActorOrNone() throws Exception {
        JSONArray rows = new JSONArray(search("Kavya Desai").text);
        assertEquals(4, rows.length());
        assertTrue(rows.getJSONObject(3).getString("Star").contains("Kavya Desai"));

        assertTrue(search("Nobody Known").text.contains("No Record Found"));
    }

    private Reply search(String actor) {
        Reply reply = new Reply();
        SearchRequestTask task = new SearchRequestTask(PKG, IP, actor, "30", "0", 1);
        task.listener = reply.as(SearchRequestTask.SearchResultListener.class);
        task.execute();
        return reply.await();
    }

    @Test
    public void moviesByNameOrExactlyTheSentinel() throws Exception {
        assertEquals("Pyaar Ka Safar", new JSONArray(movieByName("safar").text).getJSONObject(0).getString("MovieName"));
        assertEquals("\"No Record Found\"", movieByName("Unknown Film").text);
    }

    private Reply movieByName(String name) {
        Reply reply = new Reply();
        SearchRequestTask2 task = new SearchRequestTask2(PKG, IP, name, "30", "0", 1);
        task.listener = reply.as(SearchRequestTask2.SearchCallback.class);
        task.execute();
        return reply.await();
    }

    @Test
    public void actorsWithDialogueCountsUntilTheSentinel() throws Exception {
        JSONArray rows = new JSONArray(actorCounts("0").text);
        assertEquals(8, rows.length());
        assertTrue(rows.getJSONObject(0).getInt("DialougesCount") > 0);

        assertEquals("\"No Record Found\"", actorCounts("100").text);
    }

    private Reply actorCounts(String offset) {
        Reply reply = new Reply();
        FormRequestTask task = new FormRequestTask(AppConstant.allActorByDialogues,
                AppConstant.buildRequestParams(PKG, IP, AppConstant.maxLimit, offset), 1);
        task.listener = reply.as(FormRequestTask.ResultListener.class);
        task.execute();
        return reply.await();
    }

    @Test
    public void moreAppsOfThisPackageFromTheXmlEnvelope() throws Exception {
        JSONArray apps = new JSONArray(moreApps("0").text);
        assertEquals(3, apps.length());
        assertEquals("Motivational Lines", apps.getJSONObject(0).getString("App_Name"));

        assertEquals("\"No Record Found\"", moreApps("5").text);
    }

    private Reply moreApps(String offset) {
        Reply reply = new Reply();
        ScrapeTask task = new ScrapeTask(IP, PKG, "3", offset, 1);
        task.listener = reply.as(ScrapeTask.ScrapeCallback.class);
        task.execute();
        return reply.await();
    }
}
