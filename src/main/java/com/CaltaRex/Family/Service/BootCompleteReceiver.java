/*
 * Restarts NotificationService on each broadcast it receives, only below Android O and only when
 * ThemeHelper reports notifications enabled; stopping before starting means a running instance is
 * destroyed and created anew.
 */
package com.CaltaRex.Family.Service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.CaltaRex.Family.CustomClass.ThemeHelper;

public class BootCompleteReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O){
            if (ThemeHelper.isNotificationEnabled(context)) {
                context.stopService(new Intent(context, NotificationService.class));
                context.startService(new Intent(context, NotificationService.class));
            }
        }
    }
}
