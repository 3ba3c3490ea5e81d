/*
 * Writes a start or resume entry through DebugLog under the tag "SessionTracker". The entry names
 * the activity given to the constructor by its package-relative class name.
 */
package com.CaltaRex.Family.CustomClass;

import android.app.Activity;

import com.CaltaRex.Family.UtilClass.DebugLog;

/**
 * Logs when the home screen's session starts and resumes.
 */
public class SessionTracker {

    private final Activity activity;

    public SessionTracker(Activity activity) {
        this.activity = activity;
    }

    public void start() {
        DebugLog.log("SessionTracker", "start " + activity.getLocalClassName());
    }

    public void resume() {
        DebugLog.log("SessionTracker", "resume " + activity.getLocalClassName());
    }
}
