package app.network;

import static app.network.Reply.IP;
import static app.network.Reply.PKG;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.CaltaRex.Family.Application.MyApplication;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** What no screen test reaches: the client address the application fetches, and a task's error path. */
@RunWith(RobolectricTestRunner.class)
public class TasksTest {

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
    public void anUnreachableServerGoesToTheErrorMethod() {
        Reply reply = new Reply();
        new ActorProfileTask(PKG, IP, "http://127.0.0.1:9/AllProfileActor?", "0", 11,
                reply.as(ActorProfileTask.ActorProfileListener.class)).execute();
        reply.await();
        assertEquals("onError", reply.method);
        assertEquals(11, reply.code);
        assertTrue(reply.text, reply.text.contains("Connect"));
    }
}
