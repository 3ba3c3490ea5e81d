/*
 * Stores each setting under a fixed key in the private "app_preferences" file, through paired
 * static getters and setters. Each getter supplies the default that a fresh install sees. Writes
 * go through putInt, putBoolean and putString, which use apply, so the file is written in the
 * background while later reads already see the new value. clearPreferences returns every key to
 * its default at once, and applyTheme reads the saved theme to colour the status bar.
 */
package com.CaltaRex.Family.CustomClass;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import com.CaltaRex.Family.UtilClass.AppConstant;

/**
 * The app's settings and flags, one key each, all in one SharedPreferences file. Dates are kept as
 * "dd-MM-yyy HH:mm:ss" text; the default date lies far in the past, so a check that waits for
 * some days since the stored date runs on the first launch.
 */
public class ThemeHelper {

    /**
     * This is the shared default for getLastVersionCheckDate and getLastSyncDate, written in the
     * stored date format.
     */
    private static final String DEFAULT_DATE = "01-01-2000 00:00:00";

    private static SharedPreferences preferences(Context context) {
        // The file is opened by name on each call, so the class keeps no Context.
        return context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
    }

    private static void putInt(Context context, String key, int value) {
        // Each write opens its own editor, so two settings saved in a row are two separate
        // commits.
        preferences(context).edit().putInt(key, value).apply();
    }

    private static void putBoolean(Context context, String key, boolean value) {
        // This follows the same pattern as putInt, for booleans.
        preferences(context).edit().putBoolean(key, value).apply();
    }

    private static void putString(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).apply();
    }

    public static void clearPreferences(Context context) {
        // Removes every key, so each getter falls back to its default: first_launch reads true
        // again and database_ready reads false.
        preferences(context).edit().clear().apply();
    }

    /**
     * Colours the status bar with the saved theme's dark colour, as the theme picker previews it.
     * Theme 0 keeps the current colour.
     */
    public static void applyTheme(Activity activity) {
        int theme = getSavedTheme(activity);
        // Window.setStatusBarColor exists only from Lollipop on, so older devices keep the theme's
        // own colour.
        if (theme > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The saved index picks a colour resource id from AppConstant.primaryDarkColors, which
            // ContextCompat turns into a colour.
            activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, AppConstant.primaryDarkColors.get(theme)));
        }
    }

    // Appearance

    /**
     * 1 is night mode, 0 day mode.
     */
    public static int getNightMode(Context context) {
        // Returns 0, day mode, until a mode is set.
        return preferences(context).getInt("night_mode", 0);
    }

    public static void setNightMode(Context context, int mode) {
        // Stores the value as given, with no range check.
        putInt(context, "night_mode", mode);
    }

    /**
     * Index 0..5 into AppConstant.primaryColors; 0 changes no colours.
     */
    public static int getSavedTheme(Context context) {
        // Returns 0 until a theme is saved, so a fresh install leaves the status bar as it is.
        return preferences(context).getInt("theme", 0);
    }

    public static void saveTheme(Context context, int theme) {
        // Stores the value without a range check; applyTheme looks up any value above 0 in
        // primaryDarkColors.
        putInt(context, "theme", theme);
    }

    // Settings screen

    /**
     * Days between dialogue updates: 0, 1, 7 or 30.
     */
    public static int getUpdateTime(Context context) {
        // Returns 1, one day, until a value is set.
        return preferences(context).getInt("update_time", 1);
    }

    public static void setUpdateTime(Context context, int days) {
        putInt(context, "update_time", days);
    }

    public static int getFromTimeIndex(Context context) {
        // Both time indexes default to 0, so from and to start out equal.
        return preferences(context).getInt("from_time_index", 0);
    }

    public static void setFromTimeIndex(Context context, int index) {
        putInt(context, "from_time_index", index);
    }

    public static int getToTimeIndex(Context context) {
        return preferences(context).getInt("to_time_index", 0);
    }

    public static void setToTimeIndex(Context context, int index) {
        putInt(context, "to_time_index", index);
    }

    public static boolean isNotificationEnabled(Context context) {
        // Both notification switches default to on, while auto play defaults to off.
        return preferences(context).getBoolean("notification", true);
    }

    public static void setNotificationEnabled(Context context, boolean enabled) {
        putBoolean(context, "notification", enabled);
    }

    public static boolean isBirthdayNotificationEnabled(Context context) {
        return preferences(context).getBoolean("birthday_notification", true);
    }

    public static void setBirthdayNotificationEnabled(Context context, boolean enabled) {
        putBoolean(context, "birthday_notification", enabled);
    }

    public static boolean isAutoPlayEnabled(Context context) {
        return preferences(context).getBoolean("auto_play", false);
    }

    public static void setAutoPlayEnabled(Context context, boolean enabled) {
        putBoolean(context, "auto_play", enabled);
    }

    public static void setDataCleared(Context context, boolean cleared) {
        putBoolean(context, "data_cleared", cleared);
    }

    // Start-up

    public static boolean isDatabaseReady(Context context) {
        // The start-up flags stay false until set, so a fresh install or a cleared file reports
        // them as not done.
        return preferences(context).getBoolean("database_ready", false);
    }

    public static void setDatabaseReady(Context context, boolean ready) {
        putBoolean(context, "database_ready", ready);
    }

    public static boolean isSyncCompleted(Context context) {
        return preferences(context).getBoolean("sync_completed", false);
    }

    public static void setSyncCompleted(Context context, boolean completed) {
        putBoolean(context, "sync_completed", completed);
    }

    public static int getLaunchCount(Context context) {
        // Only stores the count; the caller raises it through setLaunchCount.
        return preferences(context).getInt("launch_count", 0);
    }

    public static void setLaunchCount(Context context, int count) {
        putInt(context, "launch_count", count);
    }

    public static void setRatingPending(Context context, boolean pending) {
        putBoolean(context, "rating_pending", pending);
    }

    public static boolean isFirstLaunch(Context context) {
        // Stays true until setFirstLaunch(false), so after clearPreferences the next launch counts
        // as the first again.
        return preferences(context).getBoolean("first_launch", true);
    }

    public static void setFirstLaunch(Context context, boolean firstLaunch) {
        putBoolean(context, "first_launch", firstLaunch);
    }

    // Tutorial

    public static boolean isTutorialShown(Context context) {
        // Both tutorial flags default to false, so a fresh install reports neither as shown.
        return preferences(context).getBoolean("tutorial_shown", false);
    }

    public static void setTutorialShown(Context context, boolean shown) {
        putBoolean(context, "tutorial_shown", shown);
    }

    public static boolean isPhotoTooltipShown(Context context) {
        return preferences(context).getBoolean("photo_tooltip_shown", false);
    }

    public static void setPhotoTooltipShown(Context context, boolean shown) {
        putBoolean(context, "photo_tooltip_shown", shown);
    }

    // Days of the month on which a notification or prompt was last given; 0 is never

    public static int getLastAlarmDay(Context context) {
        // Only the day of the month is stored, so the same day in two different months reads the
        // same.
        return preferences(context).getInt("last_alarm_day", 0);
    }

    public static void saveAlarmDay(Context context, int day) {
        putInt(context, "last_alarm_day", day);
    }

    public static int getLastNotifyDay(Context context) {
        return preferences(context).getInt("last_notify_day", 0);
    }

    public static void saveNotifyDay(Context context, int day) {
        putInt(context, "last_notify_day", day);
    }

    public static int getDayModePromptDay(Context context) {
        // Day and night prompts keep separate days, so recording one leaves the other untouched.
        return preferences(context).getInt("day_mode_prompt_day", 0);
    }

    public static void setDayModePromptDay(Context context, int day) {
        putInt(context, "day_mode_prompt_day", day);
    }

    public static int getNightModePromptDay(Context context) {
        return preferences(context).getInt("night_mode_prompt_day", 0);
    }

    public static void setNightModePromptDay(Context context, int day) {
        putInt(context, "night_mode_prompt_day", day);
    }

    // Version check

    public static String getLastVersionCheckDate(Context context) {
        // Uses the same default as getLastSyncDate.
        return preferences(context).getString("last_version_check_date", DEFAULT_DATE);
    }

    public static void setLastVersionCheckDate(Context context, String date) {
        putString(context, "last_version_check_date", date);
    }

    /**
     * Parsed as a float; "0" is older than any release.
     */
    public static String getLatestVersionCode(Context context) {
        return preferences(context).getString("latest_version_code", "0");
    }

    public static void setLatestVersionCode(Context context, String versionCode) {
        putString(context, "latest_version_code", versionCode);
    }

    public static String getVersionDetails(Context context) {
        // Both return empty text until a value is stored.
        return preferences(context).getString("version_details", "");
    }

    public static void setVersionDetails(Context context, String details) {
        putString(context, "version_details", details);
    }

    public static String getUpdateLink(Context context) {
        return preferences(context).getString("update_link", "");
    }

    public static void setUpdateLink(Context context, String link) {
        putString(context, "update_link", link);
    }

    public static boolean isUpdateDialogEnabled(Context context) {
        // Defaults to true, so the update dialog is enabled until it is switched off.
        return preferences(context).getBoolean("update_dialog", true);
    }

    public static void setUpdateDialogEnabled(Context context, boolean enabled) {
        putBoolean(context, "update_dialog", enabled);
    }

    // Cached lists that are complete

    public static boolean isActorProfilesLoaded(Context context) {
        // Each cached-list flag defaults to false, so after clearPreferences every list reads as
        // not loaded.
        return preferences(context).getBoolean("actor_profiles_loaded", false);
    }

    public static void setActorProfilesLoaded(Context context, boolean loaded) {
        putBoolean(context, "actor_profiles_loaded", loaded);
    }

    public static boolean isSingerProfilesLoaded(Context context) {
        return preferences(context).getBoolean("singer_profiles_loaded", false);
    }

    public static void setSingerProfilesLoaded(Context context, boolean loaded) {
        putBoolean(context, "singer_profiles_loaded", loaded);
    }

    /**
     * The actor names kept under "Profile_Actor" in TBL_RECENT_SEARCH.
     */
    public static boolean isActorListLoaded(Context context) {
        return preferences(context).getBoolean("actor_list_loaded", false);
    }

    public static void setActorListLoaded(Context context, boolean loaded) {
        putBoolean(context, "actor_list_loaded", loaded);
    }

    public static boolean isCategoryLoaded(Context context) {
        return preferences(context).getBoolean("category_loaded", false);
    }

    public static void setCategoryLoaded(Context context, boolean loaded) {
        putBoolean(context, "category_loaded", loaded);
    }

    /**
     * The actors with dialogue counts.
     */
    public static boolean isDataSynced(Context context) {
        return preferences(context).getBoolean("data_synced", false);
    }

    public static void setDataSynced(Context context, boolean synced) {
        putBoolean(context, "data_synced", synced);
    }

    public static String getLastSyncDate(Context context) {
        // Pairs with isDataSynced; clearPreferences returns both to their defaults together.
        return preferences(context).getString("last_sync_date", DEFAULT_DATE);
    }

    public static void setLastSyncDate(Context context, String date) {
        putString(context, "last_sync_date", date);
    }
}
