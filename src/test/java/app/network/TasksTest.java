package app.network;

import static app.network.Reply.IP;
import static app.network.Reply.PKG;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.callback.ErrorCallback;
import app.callback.SuccessCallback;

import com.CaltaRex.Family.UtilClass.AppConstant;

import org.json.JSONArray;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The tasks written on RequestTask: the shared read paths once, then each endpoint and its parameters. */
@RunWith(RobolectricTestRunner.class)
public class NewTasksTest {

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @Test
    public void profileNamePagesArriveAsReadUntilAnEmptyPage() throws Exception {
        JSONArray actors = new JSONArray(actorPage(AppConstant.allProfileActor, "0").text);
        assertEquals("Daniel Hart", actors.getJSONObject(0).getString("ActorName"));
        assertEquals("[]\n", actorPage(AppConstant.allProfileActor, "9").text);

        Reply singers = new Reply();
        new ActorSearchTask(PKG, IP, AppConstant.allProfileSinger, "0", 33, singers.as(ActorSearchTask.ActorListener.class)).execute();
        assertEquals("onSuccess3", singers.await().method);
        assertEquals(33, singers.code);
        assertEquals(6, new JSONArray(singers.text).length());
    }

    @Test
    public void anUnreachableServerGoesToTheErrorMethod() {
        Reply reply = actorPage("http://127.0.0.1:9/AllProfileActor?", "0");
        assertEquals("onError", reply.method);
        assertEquals(11, reply.code);
        assertTrue(reply.text, reply.text.contains("Connect"));
    }

    private Reply actorPage(String url, String offset) {
        Reply reply = new Reply();
        new ActorProfileTask(PKG, IP, url, offset, 11, reply.as(ActorProfileTask.ActorProfileListener.class)).execute();
        return reply.await();
    }

    @Test
    public void songsOfAnActorOrASingerFromTheGivenUrl() throws Exception {
        JSONArray actorSongs = new JSONArray(songs("Arjun Sethi", AppConstant.songByActorName).text);
        assertEquals(6, actorSongs.length());
        assertTrue(actorSongs.getJSONObject(5).getString("Actors_Actresses").contains("Arjun Sethi"));
        JSONArray singerSongs = new JSONArray(songs("Tara Menon", AppConstant.songBySingerName).text);
        assertEquals(3, singerSongs.length());
        assertTrue(singerSongs.getJSONObject(2).getString("Artist").contains("Tara Menon"));

        assertTrue(songs("Nobody Known", AppConstant.songByActorName).text.contains("No Record Found"));
    }

    private Reply songs(String name, String url) {
        Reply reply = new Reply();
        MovieSearchTask task = new MovieSearchTask(PKG, IP, name, url, "30", "0", 1);
        task.listener = reply.as(MovieSearchTask.SearchListener.class);
        task.execute();
        return reply.await();
    }

    @Test
    public void moviesOfAnActorOrExactlyTheSentinel() throws Exception {
        JSONArray movies = new JSONArray(actorMovies("Kabir Khanna").text);
        assertEquals(2, movies.length());
        assertEquals("Kal Ka Sapna", movies.getJSONObject(0).getString("MovieName"));
        assertEquals("\"No Record Found\"", actorMovies("Nobody Known").text);
    }

    private Reply actorMovies(String actor) {
        Reply reply = new Reply();
        ActorMoviesTask task = new ActorMoviesTask(PKG, IP, actor, "30", "0", 1);
        task.listener = reply.as(ActorMoviesTask.ActorMoviesListener.class);
        task.execute();
        return reply.await();
    }

    @Test
    public void dialogueCategories() throws Exception {
        Reply reply = new Reply();
        CategoryFetchTask task = new CategoryFetchTask(PKG, IP);
        task.listener = reply.as(CategoryFetchTask.CategoryFetchListener.class);
        task.execute();
        JSONArray categories = new JSONArray(reply.await().text);
        assertEquals("onCategoryResult", reply.method);
        assertEquals(6, categories.length());
        assertEquals("Family", categories.getJSONObject(0).getString("CategoryName"));
    }

    @Test
    public void latestVersionArrivesAsRead() throws Exception {
        Reply reply = new Reply();
        HtmlFetchTask task = new HtmlFetchTask(IP, PKG);
        task.callback = reply.as(HtmlFetchTask.ContentCallback.class);
        task.execute();
        assertTrue(reply.await().text.endsWith("]\n"));
        assertEquals(4, new JSONArray(reply.text).getJSONObject(0).getInt("VersionCode"));
    }

    @Test
    public void songsOfOneMovieOrExactlyTheSentinel() throws Exception {
        Reply movie2 = new Reply();
        SimpleRequestTask task = new SimpleRequestTask(PKG, IP, "2");
        task.callback = movie2.as(SimpleRequestTask.DataCallback.class);
        task.execute();
        JSONArray songs = new JSONArray(movie2.await().text);
        assertEquals(2, songs.length());
        assertEquals("Apna Aangan", songs.getJSONObject(1).getString("MovieName"));

        Reply unknown = new Reply();
        new CallbackRequestTask(PKG, IP, "99", unknown.as(SuccessCallback.class), unknown.as(ErrorCallback.class));
        assertEquals("onSuccess", unknown.await().method);
        assertEquals("\"No Record Found\"", unknown.text);
    }

    @Test
    public void anActorsProfileOrAnEmptyList() throws Exception {
        JSONArray profile = new JSONArray(actorProfile("Meera Kapoor").text);
        assertEquals(1, profile.length());
        assertEquals(2, profile.getJSONObject(0).getInt("ActorID"));
        assertEquals("[]", actorProfile("Nobody Known").text);
    }

    private Reply actorProfile(String name) {
        Reply reply = new Reply();
        ActorLoadTask task = new ActorLoadTask(PKG, IP, name);
        task.listener = reply.as(ActorLoadTask.ActorLoadListener.class);
        task.execute();
        return reply.await();
    }
}
