/*
 * Runs a long-lived service that, below Android O, posts at most one notification per day of the
 * month: a random dialogue or a random app promotion. onCreate starts a CountDownTimer for the
 * configured interval, and each tick that finds the screen on restarts the countdown, so the
 * interval has to pass with the screen off. When the timer finishes inside active hours, onFinish
 * checks the saved day and the enabled setting, posts, and stops the service; onDestroy then
 * starts it again, giving a fresh onCreate and timer. On O and later both show methods return
 * without posting.
 */
package com.CaltaRex.Family.Service;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.util.Log;

import com.CaltaRex.Family.Activites.SplashActivity;
import com.CaltaRex.Family.CustomClass.ThemeHelper;
import com.CaltaRex.Family.MoedlClass.DialogModel;
import com.CaltaRex.Family.MoedlClass.MoreAppModel;
import com.CaltaRex.Family.R;
import com.CaltaRex.Family.UtilClass.AppConstant;
import com.CaltaRex.Family.UtilClass.AppUtils;
import app.core.data.database.DialogueDatabase;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

public class NotificationService extends Service {

    /**
     * Minutes to milliseconds as a long: for 30 minutes, 30 × 60 × 1000 = 1,800,000.
     */
    private long intervalMillis = AppConstant.notificationIntervalMinutes * 60l * 1000l;

    String logTag="_notification_service_";
    Bitmap largeIcon;
    AppUtils appUtils;
    DialogueDatabase dialogDatabase;
    ArrayList<MoreAppModel> rateUsList;

    Context appContext=this;
    Random random =new Random();
    /**
     * Shared by both show methods and onFinish; each sets it before reading it.
     */
    int randomIndex=0;
    // Cancelled in onDestroy; the next onCreate starts a new one.
    CountDownTimer countDownTimer;

    private void showDialogNotification(){

        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            ArrayList<DialogModel> dialogModelArrayList = dialogDatabase.getDialogues();

            // An empty dialogue table posts nothing.
            if (dialogModelArrayList.size() > 0) {
                randomIndex = random.nextInt(dialogModelArrayList.size());
                Intent notificationIntent = new Intent(appContext, SplashActivity.class);
                notificationIntent.putExtra("isFromNotification", true);
                // A fixed framework constant used as the id, so every dialogue notification
                // replaces the previous one and reuses the same pending intent.
                int id = android.R.attr.id;
                PendingIntent resultPendingIntent = PendingIntent.getActivity(appContext, id,
                        notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);


                String message = dialogModelArrayList.get(randomIndex).getHindiDialogue();

                Bitmap largeIcon = ((BitmapDrawable) appContext.getResources().getDrawable(R.mipmap.ic_launcher)).getBitmap();


                // The builder takes no channel id; this method only posts below Android O, where
                // channels do not exist.
                NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(appContext);
                mBuilder.setSmallIcon(AppConstant.notificationIconRes);
                mBuilder.setAutoCancel(true);
                mBuilder.setLargeIcon(largeIcon);
                mBuilder.setContentTitle(dialogModelArrayList.get(randomIndex).getActorName() + " " + appContext.getResources().getString(R.string.dialogues_notification_header) + " " + dialogModelArrayList.get(randomIndex).getMovieName());
                mBuilder.setContentIntent(resultPendingIntent);
                mBuilder.setDefaults(NotificationCompat.DEFAULT_ALL);
                mBuilder.setVibrate(new long[]{1051, 1051, 524, 524});
                mBuilder.setColor(appContext.getResources().getColor(R.color.background_color));


                // Text over 180 characters is cut to the first 180 plus the read_more string: a
                // 250-character dialogue shows 180 characters and the suffix, while one of exactly
                // 180 is shown whole.
                mBuilder.setContentText(message.length() > 180 ? message.substring(0, 180) + getResources().getString(R.string.read_more) : message);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    NotificationCompat.BigTextStyle bigStyle = new NotificationCompat.BigTextStyle();
                    bigStyle.bigText(message.length() > 180 ? message.substring(0, 180) + getResources().getString(R.string.read_more) : message);
                    mBuilder.setStyle(bigStyle);
                }

                TaskStackBuilder stackBuilder = TaskStackBuilder.create(appContext);
                stackBuilder.addParentStack(SplashActivity.class);
                stackBuilder.addNextIntent(notificationIntent);
                mBuilder.setContentIntent(stackBuilder.getPendingIntent(id, PendingIntent.FLAG_UPDATE_CURRENT));

                NotificationManager mNotificationManager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);

                mNotificationManager.notify(id, mBuilder.build());
            }
        }


    }

    private void showRateUsNotification(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            rateUsList = dialogDatabase.getMoreApps();

            // With no promoted apps the dialogue notification is posted instead.
            if (rateUsList.size() > 0) {
                randomIndex = random.nextInt(rateUsList.size());

                // Fixed id, so each promotion replaces the previous one.
                int id = 121;
                // The tap opens an ACTION_VIEW intent on the rate_us_link string followed by the
                // chosen app's package.
                Intent resultIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.rate_us_link) + rateUsList.get(randomIndex).getAppPackage()));

                // The icon is read from the app folder; a missing file or one BitmapFactory cannot
                // decode falls back to the launcher icon.
                File imgFile  = new File(appUtils.getAppFolder(),rateUsList.get(randomIndex).getAppIcon());
                if(imgFile.exists()){
                    BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                    largeIcon = BitmapFactory.decodeFile(imgFile.getAbsolutePath(), bmOptions);
                    if (largeIcon == null) {
                        largeIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);

                    }
                }else {
                    largeIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);

                }

                NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this);
                mBuilder.setSmallIcon(AppConstant.notificationIconRes);
                mBuilder.setAutoCancel(true);
                mBuilder.setLargeIcon(largeIcon);
                mBuilder.setDefaults(NotificationCompat.DEFAULT_ALL);
                mBuilder.setVibrate(new long[]{1051, 1051, 524, 524});

                mBuilder.setContentTitle(rateUsList.get(randomIndex).getAppName());
                mBuilder.setColor(context.getResources().getColor(R.color.background_color));
                mBuilder.setContentText(rateUsList.get(randomIndex).getDescription());

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    NotificationCompat.BigTextStyle bigStyle = new NotificationCompat.BigTextStyle();
                    bigStyle.bigText(rateUsList.get(randomIndex).getDescription());
                    mBuilder.setStyle(bigStyle);
                }

                TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
                stackBuilder.addParentStack(SplashActivity.class);
                stackBuilder.addNextIntent(resultIntent);
                mBuilder.setContentIntent(stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT));

                NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                mNotificationManager.notify(id, mBuilder.build());
            } else {
                showDialogNotification();


            }
        }
    }



    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only started.
        return null;

    }

    @Override
    public void onCreate() {

        appUtils=new AppUtils(appContext);
        dialogDatabase = new DialogueDatabase(appContext);
        Log.d(logTag,"onCreate Notification service");

        // The second argument makes onTick run every 120,000 ms, that is every two minutes, for
        // the whole interval.
        countDownTimer = new CountDownTimer(intervalMillis, 120000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Each tick that finds the screen on restarts the full interval. With a 30-minute
                // interval, a screen-on check at minute 20 pushes the finish to 30 minutes after
                // that tick.
                if (appUtils.isScreenOn(appContext)) {
                    cancel();
                    start();

                }

            }

            @Override
            public void onFinish() {
                // Outside active hours the timer simply runs one more interval and checks again.
                if (!appUtils.isWithinActiveHours()) {

                    Log.d(logTag, "restart");
                    start();
                } else {

                    int lastAlarmDay = ThemeHelper.getLastNotifyDay(appContext);

                    // Only the day of the month is compared, so at most one notification is posted
                    // per calendar day; the day is saved before posting.
                    if (lastAlarmDay != appUtils.getDayOfMonth()) {
                        if (ThemeHelper.isNotificationEnabled(appContext)) {

                            ThemeHelper.saveNotifyDay(appContext, appUtils.getDayOfMonth());

                            // nextInt(3) yields 0, 1 or 2: 2 picks the promotion, about one time
                            // in three, and 0 or 1 the dialogue.
                            randomIndex = random.nextInt(3);
                            if (randomIndex == 2) {
                                Log.d(logTag, "onTick: " + 2);
                                showRateUsNotification(appContext);

                            } else {
                                Log.d(logTag, "onTick: " + randomIndex);
                                showDialogNotification();
                            }
                        }
                    }
                    // Stopping below O leads to onDestroy, which starts the service again and so
                    // begins a new timer in onCreate.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                        stopService(new Intent(NotificationService.this, NotificationService.class));
                    }
                    Log.d(logTag, "start service itself");

                }
            }
        }.start();
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system recreates the service after killing it.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        Log.d(logTag, " on destroy");
        // Cancelling first keeps this instance's timer from running on after the service is gone.
        countDownTimer.cancel();
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // Below O the service restarts itself whenever it is destroyed, including after its
            // own stopService in onFinish.
            startService(new Intent(this, NotificationService.class));

        }
        super.onDestroy();
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
    Log.d(logTag, " on task removed");



        // When the app's task is removed, a one-shot alarm restarts the service about five seconds
        // later; ELAPSED_REALTIME does not wake the device, so while it sleeps the restart waits
        // until it wakes.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Intent restartServiceIntent = new Intent(getApplicationContext(), NotificationService.class);
            restartServiceIntent.setPackage(getPackageName());

            PendingIntent restartServicePendingIntent = PendingIntent.getService(getApplicationContext(), 1, restartServiceIntent, PendingIntent.FLAG_ONE_SHOT);
            AlarmManager alarmService = (AlarmManager) getApplicationContext().getSystemService(Context.ALARM_SERVICE);
            alarmService.set(
                    AlarmManager.ELAPSED_REALTIME,
                    SystemClock.elapsedRealtime() + 5000,
                    restartServicePendingIntent);

            super.onTaskRemoved(rootIntent);
        }
    }


}
