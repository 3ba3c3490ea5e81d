/*
 * Shows the splash screen, runs the startup work and then hands over to NavigationDrawerActivity.
 * onCreate binds the views and calls setupUi, which styles and animates the title and sends any
 * crash report passed in the launch intent. It then calls runStartupChecks, which restarts the
 * notification service, starts a user sync, schedules the daily alarm and decides when to leave.
 * Leaving goes through navigateToHome: at once when the database is ready, otherwise from
 * onSetupComplete once DatabaseSetupTask calls back.
 */
package com.CaltaRex.Family.Activites;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import app.callback.SetupCallback;
import app.core.data.database.DialogueDatabase;
import app.network.DatabaseSetupTask;
import app.core.data.network.InsertDataRequest;
import app.network.SendMailTask;
import app.network.UserDetailTask;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.CaltaRex.Family.Application.BaseActivity;
import com.CaltaRex.Family.Application.MyApplication;
import com.CaltaRex.Family.CustomClass.ThemeHelper;
import com.CaltaRex.Family.R;
import com.CaltaRex.Family.Service.DailyAlarmReceiver;
import com.CaltaRex.Family.Service.NotificationService;
import com.CaltaRex.Family.UtilClass.AppConstant;
import com.CaltaRex.Family.UtilClass.AppUtils;
import com.CaltaRex.Family.UtilClass.CrashHandler;

import java.util.Calendar;

public class SplashActivity extends BaseActivity implements SetupCallback {
    @BindView(R.id.iv_splash)
    ImageView imageView;

    @BindView(R.id.tv_spalsh)
    TextView tv_spalsh;

    Animation waveAnimation;
    Typeface typeface;
    Context context;
    AppUtils appUtils;
    MyApplication app;
    String logTag = "_*_^^_*_";

    /**
     * Needs the bound views, so it must run after ButterKnife.bind; it also sets app and appUtils,
     * which runStartupChecks uses afterwards.
     */
    private void setupUi() {
        app = (MyApplication) getApplication();
        context = this;
        typeface = Typeface.createFromAsset(getAssets(), "fonts/Lobster.ttf");
        waveAnimation = AnimationUtils.loadAnimation(this, R.anim.wave_scale);
        appUtils = new AppUtils(this);
        new DialogueDatabase(this);
        tv_spalsh.setTypeface(typeface);
        tv_spalsh.startAnimation(waveAnimation);

        //To report the error if the app crashed
        boolean is_error = getIntent().getBooleanExtra("is_error", false);
        // Crash report path: only when the launch intent carries is_error=true, a network is up
        // and the error text is not empty, the text goes out as an InsertDataRequest through the
        // app's request queue and as a mail built by appUtils.buildDeviceLog.
        if (is_error){
            String error = getIntent().getStringExtra("error");
            if (appUtils.isNetworkConnected() && error.length() > 0) {
                new InsertDataRequest(app.getRequestQueue(), "E", 3 + " " + getPackageName(),
                        context.getClass().toString(), error, "", "", "", "");
                new SendMailTask(AppConstant.errorSubjectPrefix + 3 + " " + getPackageName(),
                        appUtils.buildDeviceLog(this, error).toString()).execute();
            }
        }

    }


    private void navigateToHome() {
        // Posts to a Handler on the calling thread's looper with a 2000 ms delay, so the splash
        // stays up for two seconds once startup is done.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(SplashActivity.this, NavigationDrawerActivity.class));
                // Finishing removes the splash from the back stack, so Back from the home screen
                // does not return here.
                finish();
            }
        }, 2000);
    }

    private void runStartupChecks() {
        // Stopping before starting restarts the service on each launch instead of leaving a
        // running instance as it was.
        if (ThemeHelper.isNotificationEnabled(this)) {
            stopService(new Intent(this, NotificationService.class));
            startService(new Intent(this, NotificationService.class));
        }
        // The user sync runs only until ThemeHelper reports it completed and only when a network
        // is up; otherwise the same check runs again on the next launch.
        if (!ThemeHelper.isSyncCompleted(this) && appUtils.isNetworkConnected()) {
            UserDetailTask task = new UserDetailTask(app.getRequestQueue(), getPackageName(), this);
            task.execute();
        }
        // Any stored launch count below 3 is raised to 3 and the pending rating flag is cleared;
        // counts of 3 or more are left alone.
        if (ThemeHelper.getLaunchCount(this) < 3) {
            ThemeHelper.setLaunchCount(this, 3);
            ThemeHelper.setRatingPending(this, false);
        }
        if (ThemeHelper.isBirthdayNotificationEnabled(this)) {
            boolean running = false;
            Intent alarmIntent = new Intent(this, DailyAlarmReceiver.class);
            // FLAG_NO_CREATE returns null instead of creating a PendingIntent when no matching one
            // exists, so null here means the daily alarm is not scheduled; the same request code
            // 123 and intent are used below so this check can find it.
            PendingIntent pendingIntent =
                    PendingIntent.getBroadcast(this, 123, alarmIntent, PendingIntent.FLAG_NO_CREATE);
            running = (pendingIntent != null);
            if (!running) {
                Log.d(logTag, "not Working");
                pendingIntent =
                        PendingIntent.getBroadcast(this, 123, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                // The trigger time is 1:00 AM on the current day, from which the alarm repeats
                // daily and wakes the device.
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.HOUR, 1);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.AM_PM, Calendar.AM);
                AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
                        AlarmManager.INTERVAL_DAY, pendingIntent);
            } else {
                Log.d(logTag, "Working");
            }
        }
        // Exactly one path leads to navigateToHome: directly, or through onSetupComplete after the
        // setup task finishes.
        if (ThemeHelper.isDatabaseReady(this)) {
            navigateToHome();
        } else {
            DatabaseSetupTask setupTask = new DatabaseSetupTask(this);
            setupTask.setupCallback = this;
            setupTask.execute();
        }
    }

    @Override
    public void onSetupComplete() {
        navigateToHome();
    }

    /**
     * Left empty so Back does nothing while the splash is showing.
     */
    @Override
    public void onBackPressed() {


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Installed before the rest of startup so a crash there reaches CrashHandler.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        ButterKnife.bind(this);

        Log.d(logTag, "Splash screen: ");
        setupUi();
        runStartupChecks();
    }


}
