/*
 * Helps screen tests wait for background results: until idles the main looper, then alternates 20
 * ms sleeps with further idling until the condition holds or 20 seconds pass, failing with "timed
 * out". click resets a binding's click guard by reflection, then clicks the view and runs any
 * posted work.
 */
package com.CaltaRex.Family.Activites;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/** Runs the main looper until the screen's background work has shown its result. */
public final class Await {

    private Await() {
    }

    public static void until(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        // Idling once before the first check lets already-posted work finish, so a condition that
        // is already met returns without sleeping.
        shadowOf(Looper.getMainLooper()).idle();
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * Clicks a view whose click a binding handles. The binding drops clicks until a posted runnable
     * runs; one posted before a test ended never runs, so the flag is set again first.
     */
    public static void click(View view) {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            // The field is static, so null is passed in place of an instance.
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
