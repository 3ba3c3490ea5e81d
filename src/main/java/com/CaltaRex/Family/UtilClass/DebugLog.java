/*
 * Writes the message to Android's debug log under the given tag.
 */
package com.CaltaRex.Family.UtilClass;

import android.util.Log;

public class DebugLog {

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
