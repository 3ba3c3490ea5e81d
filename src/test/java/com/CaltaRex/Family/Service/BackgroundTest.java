/*
 * Tests of the background parts: the daily alarm leading to a birthday notification, the
 * notification service posting a dialogue, the boot receiver restarting that service, and the
 * crash handler restarting the splash, which reports the error to StubServer. Some tests change
 * the static SDK_INT and the default time zone. Both are captured in fields before any test runs
 * and put back after each test, so no test sees another's changes.
 */
package com.CaltaRex.Family.Service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.view.Display;

import app.core.data.database.DialogueDatabase;

import com.CaltaRex.Family.Activites.ActorProfileActivity;
import com.CaltaRex.Family.Activites.Await;
import com.CaltaRex.Family.Activites.SplashActivity;
import com.CaltaRex.Family.MoedlClass.ActorModel;
import com.CaltaRex.Family.UtilClass.CrashHandler;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {

    /**
     * JUnit builds a new instance for each test, so these fields hold the values from before that
     * test changed anything.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final int sdk = Build.VERSION.SDK_INT;
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restore() {
        // SDK_INT is static, so without this reset the Nougat value would leak into later tests.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        TimeZone.setDefault(zone);
    }

    /** The service and the boot receiver work only below O. */
    private void runAsNougat() {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.N_MR1);
    }

    private NotificationManager notifications() {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void theDailyAlarmPostsABirthdayNotificationThatOpensTheProfile() {
        ActorModel actor = new ActorModel();
        actor.id = 1;
        actor.name = "Raghav Malhotra";
        // Today's month and day with the year 1975, for example "03/20/1975", make today the
        // actor's birthday.
        actor.dateOfBirth = new SimpleDateFormat("MM/dd/").format(new Date()) + "1975";
        new DialogueDatabase(context).insertActor(actor);

        // The daily receiver schedules an alarm, and its saved intent is handed straight to the
        // birthday receiver, as the alarm would do.
        new DailyAlarmReceiver().onReceive(context, new Intent());
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent alarm = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
        new BirthdayNotificationReceiver().onReceive(context, alarm);

        Notification notification = shadowOf(notifications()).getAllNotifications().get(0);
        Intent profile = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(ActorProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("Raghav Malhotra", profile.getStringExtra("Actor_name"));
        // The age is matched as any number because it depends on the year the test runs.
        assertTrue(shadowOf(notification).getContentText().toString().matches("Raghav Malhotra turns \\d+ year today\\. Let us .*"));
    }

    @Test
    public void theNotificationServicePostsADialogueNotificationOnceTheScreenHasBeenOffForItsInterval() {
        runAsNougat();
        // Inside the service's active hours, whatever the time of the run.
        int utcHour = Integer.parseInt(new SimpleDateFormat("H") {{ setTimeZone(TimeZone.getTimeZone("UTC")); }}.format(new Date()));
        // The offset moves local time to 12 o'clock: at 07 UTC it gives GMT+05:00, at 23 UTC it
        // gives GMT-11:00, and at 0 UTC it gives GMT+12:00. %+03d always writes a sign and two
        // digits.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", 12 - utcHour)));
        new DialogueDatabase(context).insertDialogue(7, 1, "Ghar Ki Roshni", "hindi", "Home is where we are.", "Meera Kapoor", "Family", "2015-03-20", "2023-01-01");
        // The service posts only once the screen has been off, so the default display is set to
        // off first.
        shadowOf(ShadowDisplay.getDefaultDisplay()).setState(Display.STATE_OFF);

        Robolectric.buildService(NotificationService.class).create();
        // Advancing the looper clock 121 minutes runs the service's delayed posts without a real
        // wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(121));

        Notification notification = shadowOf(notifications()).getAllNotifications().get(0);
        // The content text is the fourth argument of insertDialogue.
        assertEquals("hindi", shadowOf(notification).getContentText().toString());
    }

    @Test
    public void bootRestartsTheNotificationService() {
        runAsNougat();
        // The shadow records started services instead of running them, so the test can read which
        // one the receiver asked for.
        new BootCompleteReceiver().onReceive(context, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(NotificationService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void anUncaughtErrorRestartsTheSplashWhichSendsTheErrorReport() {
        StubServer.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // uncaughtException is called directly on the test thread, and the handler starts
        // SplashActivity with is_error set.
        new CrashHandler(activity).uncaughtException(Thread.currentThread(), new IllegalStateException("boom in test"));
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(restart.getBooleanExtra("is_error", false));

        // Starting the splash with that intent makes it send the error. Await.until polls until
        // the server has both a record and a mail that contain the message.
        Robolectric.buildActivity(SplashActivity.class, restart).setup();
        Await.until(() -> StubServer.records().stream().anyMatch(record -> record.contains("boom in test")));
        Await.until(() -> StubServer.mails().stream().anyMatch(mail -> mail.contains("ERROR:APP - 3 com.CaltaRex.Family") && mail.contains("boom in test")));
    }
}
