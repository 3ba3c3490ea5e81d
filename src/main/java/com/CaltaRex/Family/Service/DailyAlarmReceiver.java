/*
 * Once per day of the month, finds the actors and singers whose birthday is today and sets one
 * alarm for each, to be delivered later to BirthdayNotificationReceiver. onReceive compares today
 * with the last saved day so repeated broadcasts on the same day do nothing, then hands each match
 * to scheduleAlarm with its type and a distinct id. scheduleAlarm packs the person into the
 * intent's extras and does nothing when birthday notifications are turned off.
 */
package com.CaltaRex.Family.Service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.CaltaRex.Family.CustomClass.ThemeHelper;
import com.CaltaRex.Family.MoedlClass.ActorModel;
import com.CaltaRex.Family.MoedlClass.SingerModel;
import com.CaltaRex.Family.UtilClass.AppConstant;
import com.CaltaRex.Family.UtilClass.AppUtils;
import app.core.data.database.DialogueDatabase;

import java.util.ArrayList;
import java.util.Calendar;

public class DailyAlarmReceiver extends BroadcastReceiver {
    AppUtils appUtils;

    String logTag="_*_^^_*_";

    /**
     * month goes straight into Calendar.MONTH, which counts January as 0, so callers must pass a
     * 0-based month index. If the computed time has already passed, AlarmManager delivers the
     * alarm right away: called at 10:00 with birthdayAlarmHour 9, the notification appears at
     * once.
     */
    public void scheduleAlarm(Context context, String name, String bdate, String header, String profileDetail, String type, int year, int month, int day, int id) {

            if(ThemeHelper.isBirthdayNotificationEnabled(context)){


            Intent bIntent = new Intent(context, BirthdayNotificationReceiver.class);
            bIntent.putExtra("name", name);
            bIntent.putExtra("header", header);
            bIntent.putExtra("Profile_detail", profileDetail);
            bIntent.putExtra("type", type);
            bIntent.putExtra("birth_date", bdate);
            bIntent.putExtra("id", id);

            // Request code id with FLAG_UPDATE_CURRENT: scheduling the same id again replaces the
            // earlier pending alarm and its extras, while different ids keep separate alarms.
            PendingIntent alarmPendingIntent = PendingIntent.getBroadcast(context, id, bIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            // The calendar starts at the current time, so fields not set below, such as
            // milliseconds, keep their current values.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR,year);
            calendar.set(Calendar.MONTH,month);
            calendar.set(Calendar.DATE,day);
            // HOUR is the 12-hour field and AM_PM 0 is AM, so birthdayAlarmHour must be 0 to 11;
            // for example, 9 gives 09:00.
            calendar.set(Calendar.HOUR, AppConstant.birthdayAlarmHour);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.AM_PM, Calendar.AM);
            AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // RTC_WAKEUP measures against wall-clock time and wakes the device when the alarm is
            // due.
            am.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), alarmPendingIntent);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        appUtils = new AppUtils(context);
        int todayDay = appUtils.getDayOfMonth();
        Log.d(logTag, "Date Change on receive: " + todayDay);
        int month = appUtils.getCurrentMonthIndex();
        int year = appUtils.getCurrentYear();

        DialogueDatabase database = new DialogueDatabase(context);
        int lastAlarmDay = ThemeHelper.getLastAlarmDay(context);
        // For example, saved day 14 and today 15: alarms are set and 15 is stored, so a second
        // broadcast on the 15th skips the queries.
        if (lastAlarmDay != todayDay) {
            //update day
            ThemeHelper.saveAlarmDay(context,todayDay);
            try {

                ArrayList<ActorModel> actorsByBirthDay = database.getActorsByBirthday(appUtils.getCurrentDay(), appUtils.getCurrentMonth());
                if (actorsByBirthDay.size() > 0) {
                    for (int i = 0; i < actorsByBirthDay.size(); i++) {
                        String header = actorsByBirthDay.get(i).getName();
                        String detail = actorsByBirthDay.get(i).getDescription();
                        String birthDate = actorsByBirthDay.get(i).getBirthDate();
                        Log.d(logTag, "loop "+actorsByBirthDay.get(i).getName());

                        // The name is passed as both name and header. The loop index becomes the
                        // alarm id, and singers start after the last actor's id so the two lists
                        // use separate ids.
                        scheduleAlarm(context, actorsByBirthDay.get(i).getName(), birthDate, header, detail, "Actor",year,month,todayDay, i);
                    }
                }

                ArrayList<SingerModel> singersByBirthDay = database.getSingersByBirthday(appUtils.getCurrentDay(), appUtils.getCurrentMonth());
                if (singersByBirthDay.size() > 0) {
                    for (int i = 0; i < singersByBirthDay.size(); i++) {
                        String header = singersByBirthDay.get(i).getName();
                        String detail = singersByBirthDay.get(i).getDescription();
                        String birthDate = singersByBirthDay.get(i).getBirthDate();
                        Log.d(logTag, "loop "+singersByBirthDay.get(i).getName());

                        scheduleAlarm(context, singersByBirthDay.get(i).getName(), birthDate, header, detail, "Singer",year,month, todayDay, i + actorsByBirthDay.size());
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }



    }
}
