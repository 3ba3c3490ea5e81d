/*
 * Fills RequestLyricsActivity's form and presses send, then checks whether the screen closes. A
 * complete form finishes the screen and sends the request mail through StubServer. An empty song
 * name or a malformed email address keeps the screen open.
 */
package com.CaltaRex.Family.Activites;

import android.widget.EditText;

import com.CaltaRex.Family.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import stubserver.StubServer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RequestLyricsActivityTest {

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    private RequestLyricsActivity fill(String song, String movie, String email) {
        // Each call builds a new activity, so the two refused forms share no field state.
        RequestLyricsActivity activity = Robolectric.buildActivity(RequestLyricsActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_song_name)).setText(song);
        ((EditText) activity.findViewById(R.id.et_movie_name)).setText(movie);
        ((EditText) activity.findViewById(R.id.et_email)).setText(email);
        activity.findViewById(R.id.btn_send_request).performClick();
        return activity;
    }

    @Test
    public void aFilledFormMailsTheRequest() throws Exception {
        assertTrue(fill("Kal Ho Naa Ho", "Kal Ho Naa Ho", "fan@example.com").isFinishing());
        // The mail is sent in the background, so StubServer's recorded mails are polled until the
        // subject text appears.
        MoreAppActivityTest.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return StubServer.mails().toString().contains("Dialogue Request - Kal Ho Naa Ho");
            }
        });
    }

    @Test
    public void anEmptyFieldOrABadAddressIsRefused() {
        assertFalse(fill("", "Sholay", "fan@example.com").isFinishing());
        assertFalse(fill("Mehbooba", "Sholay", "not an address").isFinishing());
    }
}
