/*
 * Turns one birthday alarm broadcast into a posted notification. onReceive copies the alarm's
 * extras into the fields, makes sure the notification channel exists on Android O and later,
 * builds a default message from name and age when the detail text is empty, and then picks the
 * actor or singer variant by the type extra. Each variant fills a custom RemoteViews layout, adds
 * a big-text style, and posts under the alarm id with a tap intent that opens the matching profile
 * screen above a back stack.
 */
package com.CaltaRex.Family.Service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.util.Log;
import android.widget.RemoteViews;

import com.CaltaRex.Family.Activites.ActorProfileActivity;
import com.CaltaRex.Family.Activites.SingerProfileActivity;
import com.CaltaRex.Family.Activites.SplashActivity;
import com.CaltaRex.Family.R;
import com.CaltaRex.Family.UtilClass.AppConstant;
import com.CaltaRex.Family.UtilClass.AppUtils;

/**
 * Posts one birthday notification per broadcast from the alarms that DailyAlarmReceiver schedules.
 * The extra keys read in onReceive must match the ones put there. Both show methods read personName
 * and id from these fields, not from their parameters, so onReceive must fill the fields first.
 */
public class BirthdayNotificationReceiver extends BroadcastReceiver {

    String personName = "";
    String profileDetail = "";
    String header = "";
    String type="";
    String birthDate="";
    /**
     * Alarm id set by DailyAlarmReceiver: actors get 0 upward and singers continue after them, so
     * ids are distinct within one day's batch.
     */
    int id=0;
    /**
     * createChannel and the Android O builder must use this same id; on O and later a notification
     * sent to a channel that was never created is not shown.
     */
    String channelId = "my_channel_02";
    String logTag="_*_^^_*_";
    AppUtils appUtils;

    private void createChannel(Context context) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            Log.d(logTag, "Family Channel");

            NotificationManager mNotificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            // IMPORTANCE_HIGH allows heads-up display. Creating a channel whose id already exists
            // does not change its importance or other user-visible settings, so calling this on
            // every broadcast keeps the settings from the first creation.
            NotificationChannel mChannel = new NotificationChannel(channelId, "Family notification", NotificationManager.IMPORTANCE_HIGH);


            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            // The first value is the delay before vibrating, then durations alternate between on
            // and off, in milliseconds.
            mChannel.setVibrationPattern(new long[]
                    {100, 200, 300, 400, 500, 400, 300, 200, 400});

            mNotificationManager.createNotificationChannel(mChannel);
        }
    }


    /**
     * Opens ActorProfileActivity with the name held in personName. The id is both the PendingIntent
     * request code and the notification id, so a later broadcast with the same id replaces this
     * notification.
     */
    public void showActorNotification(Context context, String header, String message) {

        Intent notificationIntent = new Intent(context, ActorProfileActivity.class);
        notificationIntent.putExtra("Actor_name", personName);
        notificationIntent.putExtra("isFromNotification", true);

        PendingIntent resultPendingIntent=null;

        Log.d(logTag, "id:" + id+" receiver "+header);


        // One layout serves both the collapsed and expanded views: the header goes in tv_name and
        // the message in tv_song_name.
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_layout);
        remoteViews.setTextViewText(R.id.tv_name, header);
        remoteViews.setTextViewText(R.id.tv_song_name, message);
        // This content intent is replaced further down by the back-stack intent, which uses the
        // same request code id.
        resultPendingIntent = PendingIntent.getActivity(context, id,
                notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        Bitmap icon = ((BitmapDrawable) context.getResources().getDrawable(R.mipmap.ic_launcher)).getBitmap();

        NotificationCompat.Builder mBuilder;
        // Only the builder constructor differs between the branches: on O and later it must be
        // given channelId, while the older constructor has no channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mBuilder = new NotificationCompat.Builder(context, channelId);
            mBuilder.setSmallIcon(AppConstant.cakeIconRes);
            mBuilder.setAutoCancel(true);
            mBuilder.setLargeIcon(icon);
            mBuilder.setContentTitle(header);
            mBuilder.setContentIntent(resultPendingIntent);
            mBuilder.setDefaults(NotificationCompat.DEFAULT_ALL);
            mBuilder.setVibrate(new long[]{1051, 1051, 524, 524});
        } else {
            mBuilder = new NotificationCompat.Builder(context);
            mBuilder.setSmallIcon(AppConstant.cakeIconRes);
            mBuilder.setAutoCancel(true);
            mBuilder.setLargeIcon(icon);
            mBuilder.setContentTitle(header);
            mBuilder.setContentIntent(resultPendingIntent);
            mBuilder.setDefaults(NotificationCompat.DEFAULT_ALL);
            mBuilder.setVibrate(new long[]{1051, 1051, 524, 524});
        }
        mBuilder.setColor(context.getResources().getColor(R.color.background_color));
        mBuilder.setCustomContentView(remoteViews);
        mBuilder.setCustomBigContentView(remoteViews);
        mBuilder.setContentText(message);
        // BigTextStyle shows the whole message when expanded; the check keeps it to Android 4.1
        // and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            NotificationCompat.BigTextStyle bigStyle = new NotificationCompat.BigTextStyle();
            bigStyle.bigText(message);
            mBuilder.setStyle(bigStyle);
        }

        // Tapping opens ActorProfileActivity with any parent activities declared for
        // SplashActivity in the manifest placed beneath it.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addParentStack(SplashActivity.class);
        stackBuilder.addNextIntent(notificationIntent);
        // FLAG_UPDATE_CURRENT with the id as request code means a pending tap intent for the same
        // id gets this broadcast's extras instead of stale ones.
        mBuilder.setContentIntent(stackBuilder.getPendingIntent(id, PendingIntent.FLAG_UPDATE_CURRENT));

        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        mNotificationManager.notify(id, mBuilder.build());
    }

    /**
     * Same as the actor variant, but opens SingerProfileActivity and sends the name, taken from
     * personName, under "Singer_name".
     */
    public void showSingerNotification(Context context, String header, String message) {


        Intent notificationIntent = new Intent(context, SingerProfileActivity.class);
        notificationIntent.putExtra("Singer_name", personName);
        notificationIntent.putExtra("isFromNotification", true);

        PendingIntent resultPendingIntent=null;

        Log.d(logTag, "id:" + id+" receiver "+header);


        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_layout);
        remoteViews.setTextViewText(R.id.tv_name, header);
        remoteViews.setTextViewText(R.id.tv_song_name, message);
        resultPendingIntent = PendingIntent.getActivity(context, id,
                notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        Bitmap icon = ((BitmapDrawable) context.getResources().getDrawable(R.mipmap.ic_launcher)).getBitmap();

        NotificationCompat.Builder mBuilder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mBuilder = new NotificationCompat.Builder(context, channelId);
            mBuilder.setSmallIcon(AppConstant.cakeIconRes);
            mBuilder.setAutoCancel(true);
            mBuilder.setLargeIcon(icon);
            mBuilder.setContentTitle(header);
            mBuilder.setDefaults(NotificationCompat.DEFAULT_ALL);
            mBuilder.setVibrate(new long[]{1051, 1051, 524, 524});
        } else {
            mBuilder = new NotificationCompat.Builder(context);
            mBuilder.setSmallIcon(AppConstant.cakeIconRes);
            mBuilder.setAutoCancel(true);
            mBuilder.setLargeIcon(icon);
            mBuilder.setContentTitle(header);
            mBuilder.setDefaults(NotificationCompat.DEFAULT_ALL);
            mBuilder.setVibrate(new long[]{1051, 1051, 524, 524});
        }
        // Unlike the actor variant, the content intent is set after the branches; it is again
        // replaced by the back-stack intent below.
        mBuilder.setContentIntent(resultPendingIntent);
        mBuilder.setColor(context.getResources().getColor(R.color.background_color));
        mBuilder.setCustomContentView(remoteViews);
        mBuilder.setCustomBigContentView(remoteViews);
        mBuilder.setContentText(message);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            NotificationCompat.BigTextStyle bigStyle = new NotificationCompat.BigTextStyle();
            bigStyle.bigText(message);
            mBuilder.setStyle(bigStyle);
        }

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addParentStack(SplashActivity.class);
        stackBuilder.addNextIntent(notificationIntent);
        mBuilder.setContentIntent(stackBuilder.getPendingIntent(id, PendingIntent.FLAG_UPDATE_CURRENT));

        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.notify(id, mBuilder.build());
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // These keys match the extras that DailyAlarmReceiver.scheduleAlarm puts on the alarm
        // intent; renaming one side without the other leaves the field null.
        personName = intent.getExtras().getString("name");
        header = intent.getExtras().getString("header");
        profileDetail = intent.getExtras().getString("Profile_detail");
        type = intent.getExtras().getString("type");
        birthDate= intent.getExtras().getString("birth_date");
        // A missing id extra reads as 0.
        id = intent.getExtras().getInt("id");

        appUtils =new AppUtils(context);


        // The channel must exist before either show method posts, since both use channelId on O
        // and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel(context);
        }
        // A null detail is passed through unchanged; only an empty one gets the default text,
        // which is the name, the turn_in_to string, the age computed from birthDate, then the
        // lets_recall_memmory string.
        if (profileDetail!=null && profileDetail.isEmpty()) {
            profileDetail = personName + context.getResources().getString(R.string.turn_in_to) + appUtils.calculateAge(birthDate) + context.getResources().getString(R.string.lets_recall_memmory);
        }
        // Matching is case-sensitive on "Actor" and "Singer"; any other type posts nothing, though
        // the channel has already been created.
        if (type.equals("Actor")) {
            showActorNotification(context,header,profileDetail);
        } else if (type.equals("Singer")) {
            showSingerNotification(context,header,profileDetail);

        }
    }


}
