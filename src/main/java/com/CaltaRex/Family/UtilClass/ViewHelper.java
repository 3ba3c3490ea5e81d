/*
 * Holds no state; its constructor ignores both the context and the mode.
 */
package com.CaltaRex.Family.UtilClass;

import android.content.Context;

/**
 * Made by SaveImageActivity, which keeps no use of it.
 */
public class ViewHelper {

    public ViewHelper(Context context, int mode) {
    }
}
