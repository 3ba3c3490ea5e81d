/*
 * Turns an uncaught throwable's stack trace into a string, logs it, and passes it to a new
 * SplashActivity task in the "error" extra, with "is_error" set. It then gives the same thread and
 * throwable to the handler that was the default when the constructor ran. That means the object
 * has to be built before it is installed as the default, or it would find itself.
 */
package com.CaltaRex.Family.UtilClass;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.CaltaRex.Family.Activites.SplashActivity;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Restarts the splash screen with the stack trace of an uncaught error, which SplashActivity then
 * reports. The handler that was installed before takes over afterwards; on a device that is the
 * platform's, which ends the process.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Used as the Context that starts the new task, and held for as long as this handler lives.
     */
    private final Activity activity;
    private final Thread.UncaughtExceptionHandler previousHandler;

    public CrashHandler(Activity activity) {
        this.activity = activity;
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // Each splash installs a new handler, so an earlier CrashHandler is skipped rather than
        // chained.
        if (handler instanceof CrashHandler) {
            handler = ((CrashHandler) handler).previousHandler;
        }
        this.previousHandler = handler;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        StringWriter stackTrace = new StringWriter();
        throwable.printStackTrace(new PrintWriter(stackTrace));
        Log.e("CrashHandler", stackTrace.toString());

        Intent intent = new Intent(activity, SplashActivity.class);
        intent.putExtra("is_error", true);
        intent.putExtra("error", stackTrace.toString());
        // CLEAR_TASK together with NEW_TASK removes the current task's activities, so the splash
        // screen starts alone.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);

        // Skipped when no handler was installed earlier.
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, throwable);
        }
    }
}
