/*
 * A single Robolectric test that chains screens. Each round builds the activity named by the last
 * started intent, waits for it to start another, and then renders its content view to a PNG. The
 * loop ends when a screen starts no activity with a component within its wait. Only the first
 * started intent per screen is followed.
 */
package com.CaltaRex.Family;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * The start (not a test; run it with `mvn test -Dtest=StartApp`): starts the server stand-in,
 * launches the manifest's launcher activity under Robolectric, follows every screen it opens until
 * one opens no other, and saves each screen's views as target/screens/N-Name.png.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer.start();
        Context context = RuntimeEnvironment.getApplication();
        // The package manager gives the launcher intent from the manifest; if there is none, the
        // loop never runs.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        File screens = new File("target/screens");
        screens.mkdirs();
        for (int step = 1; intent != null; step++) {
            Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            // Cleared so the inner loop waits for this screen's own next start.
            intent = null;
            // Lets background requests and posted delays run, up to 15 s a screen.
            for (int wait = 0; intent == null && wait < 150; wait++) {
                // The real sleep lets server threads answer, and the looper advance then delivers
                // their results and posted delays.
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                // Each call takes the oldest recorded start, so only the first screen a screen
                // opens is followed.
                intent = shadowOf(activity).getNextStartedActivity();
                // Requests to the system (permissions) are not screens of the app.
                if (intent != null && intent.getComponent() == null) {
                    intent = null;
                }
            }
            // The screen's own views, without overlays such as the first-run tutorial.
            View screen = activity.findViewById(android.R.id.content);
            // The bitmap takes the laid-out size of the content view; a zero width or height makes
            // createBitmap throw.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            // The step number comes first so the files list in the order the screens were visited;
            // a later run overwrites files of the same name.
            File file = new File(screens, step + "-" + activity.getClass().getSimpleName() + ".png");
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen saved: " + file);
        }
    }
}
