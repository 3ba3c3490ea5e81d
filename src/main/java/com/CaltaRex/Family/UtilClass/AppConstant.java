/*
 * Holds app-wide settings as public static fields. Most server endpoint strings, the mail values
 * and the category, type and language filters come from native methods in the "glob-lib" library.
 * The rest are fixed limits, storage paths and lists of resource ids. Java runs the static block
 * and the field initializers once, in textual order, when the class is first used, so the library
 * is loaded before any field calls into it. buildRequestParams then builds a request parameter
 * list using the movieType value read here.
 */
package com.CaltaRex.Family.UtilClass;

import android.content.Context;
import android.os.Environment;

import com.CaltaRex.Family.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class AppConstant {

    // Endpoint and mail values below are supplied by the native library
    static {
        // Because this block comes first in the class, it runs before every native-backed field
        // initializer below. If the library cannot be loaded, the error aborts class
        // initialization, and any later use of the class fails with NoClassDefFoundError.
        System.loadLibrary("glob-lib");
    }

    public native static String DialoguesByActorName();

    /**
     * Each native-backed field is evaluated once, during class initialization. The fields are
     * public and non-final, so any code can reassign them afterwards.
     */
    public static String dialogueByCategory = GetDialogueByCategory();
    public static String dialoguesByActorName = DialoguesByActorName();

    public native static String GetDialogueByCategory();

    public native static String DialogueByMovieId();

    public native static String ActorProfile();

    public native static String AllActorByDialogues();

    public native static String AllDialoguesCategory();

    public native static String GetWikiLink();

    public native static String AllProfileActor();

    public native static String AllProfileSinger();

    public native static String SongBySingerName();

    public native static String MoreAppIcon();

    public native static String MovieByMovieId();

    public native static String SongByActorName();

    public native static String SongByMovieId();

    public native static String MovieByName();

    public native static String GetIp();

    /**
     * This is the only native method here that takes a Context, and no field below stores its
     * result, so callers must pass a Context on every call.
     */
    public native static String GetAppPackage(Context context);

    public native static String GetMoreApp();

    public native static String AddLogRecordDetail();

    public native static String SenderMail();

    public native static String RecipiantMail();

    public static String allActorByDialogues = AllActorByDialogues();
    public static String allDialoguesCategory = AllDialoguesCategory();

    public static String songBySingerName = SongBySingerName();
    public static String movieByMovieId = MovieByMovieId();
    public static String dialogueByMovieId = DialogueByMovieId();
    public static String songByActorName = SongByActorName();
    public static String songByMovieId = SongByMovieId();
    public static String movieByName = MovieByName();
    public static String movieByActorName = MovieByActorName();
    public static String actorProfile = ActorProfile();
    public static String singerProfile = SingerProfile();

    public static String allProfileActor = AllProfileActor();
    public static String allProfileSinger = AllProfileSinger();

    public static String versionCode = GetVersionCode();
    public static String moreAppUrl = GetMoreApp();
    public static String sendUserDetailUrl = SendUserDetail();
    public static String moreAppIcon = MoreAppIcon();
    public static String wikiLink = GetWikiLink();
    public static String httpMethod = "GET";
    public static String ipAddress = GetIp();
    public static String addLogRecordUrl = AddLogRecordDetail();

    public native static String SendUserDetail();

    public static String category = GetCategory();
    public static String movieType = GetType();
    public static String language = GetLanguage();
    /**
     * Two values in this block are ints, pageLimit and versionCheckDays, while defaultLimit,
     * maxLimit and maxSize are strings. The string ones match the String limit and offset
     * parameters of buildRequestParams.
     */
    public static int pageLimit = 30;
    public static int versionCheckDays = 30;
    public static String defaultLimit = "20";
    public static String maxLimit = "100";
    public static String maxSize = "100";
    public static int timeoutSeconds = 30;
    /**
     * This is 2 * 60, which gives 120 minutes, or two hours.
     */
    public static long notificationIntervalMinutes = 2 * 60;
    public static int birthdayAlarmHour = 9;
    /**
     * Index 0 is January and index 11 is December, which matches the 0-based month numbering of
     * java.util.Calendar.
     */
    public static final ArrayList<String> monthNames = new ArrayList<String>(Arrays.asList("January", "February", "March", "April",
            "May", "June", "July", "August", "September", "October", "November", "December"));

    public native static String GetVersionCode();

    public native static String SingerProfile();

    public native static String GetPass();

    public native static String MovieByActorName();

    public native static String GetCategory();

    public native static String GetLanguage();

    public native static String GetType();

    /**
     * This holds a drawable resource id, not a loaded drawable.
     */
    public static Integer notificationIconRes = R.drawable.vac_notification;
    public static Integer cakeIconRes = R.drawable.vac_cake;
    /**
     * The external storage root is read once, at class initialization, and joined with the folder
     * name into a plain path string.
     */
    public static final String dialoguesCacheDir = Environment.getExternalStorageDirectory() + "/DialoguesByCategory";
    public static final String tempDir = Environment.getExternalStorageDirectory() + "/.temp";
    public static String nomediaThumbFolder = "nomedia_thumb_dbc";
    public static int thumbSize = 800;
    public static String senderMail = SenderMail();
    public static String recipientMail = RecipiantMail();
    public static String mailPassword = GetPass();
    public static String requestSubjectPrefix = "Dialogue Request - ";
    public static String errorSubjectPrefix = "ERROR:APP - ";
    public static int retryCount = 3;
    /**
     * This is a mutable process-wide flag; every class that reads AppConstant sees and changes the
     * same value.
     */
    public static boolean selectionMode = false;

    /**
     * The pairs are added in a fixed order: PackageName, IPAddress, MovieType, limit, Offset. Key
     * spelling and case are kept exactly as written. MovieType is taken from the static movieType
     * field when the method is called, not from an argument.
     */
    public static ArrayList<NameValuePair> buildRequestParams(String apppackage, String ip, String limit, String offset) {
        ArrayList<NameValuePair> postParameters = new ArrayList<NameValuePair>();
        postParameters.add(new BasicNameValuePair("PackageName", apppackage));
        postParameters.add(new BasicNameValuePair("IPAddress", ip));
        postParameters.add(new BasicNameValuePair("MovieType", movieType));
        postParameters.add(new BasicNameValuePair("limit", limit));
        postParameters.add(new BasicNameValuePair("Offset", offset));
        return postParameters;
    }

    /**
     * The array holds 24 relative font paths, indexed from 0 with oswald.ttf first. Anaheim.ttf
     * sits at both index 3 and index 4.
     */
    public static final String[] fontPaths = {
            "fonts/oswald.ttf",
            "fonts/AllertaStencil.ttf",
            "fonts/Amaranth.ttf",
            "fonts/Anaheim.ttf",
            "fonts/Anaheim.ttf",
            "fonts/Anton.ttf",
            "fonts/ArchivoNarrow.ttf",
            "fonts/BenchNine.ttf",
            "fonts/DidactGothic.ttf",
            "fonts/Electrolize.ttf",
            "fonts/FjallaOne.ttf",
            "fonts/Homenaje.ttf",
            "fonts/IstokWeb.ttf",
            "fonts/Kanit.ttf",
            "fonts/Lekton.ttf",
            "fonts/MontserratAlternates.ttf",
            "fonts/Orbitron.ttf",
            "fonts/PathwayGothicOne.ttf",
            "fonts/Philosopher.ttf",
            "fonts/Play.ttf",
            "fonts/Questrial.ttf",
            "fonts/Ruda.ttf",
            "fonts/UbuntuCondensed.ttf",
            "fonts/YanoneKaffeesatz.ttf"
    };

    /**
     * These are R.color resource ids, not ARGB values. They must be resolved through Resources or
     * ContextCompat before they can be drawn.
     */
    public static final ArrayList<Integer> colorList = new ArrayList<>(Arrays.asList(R.color.color_7, R.color.color_9, R.color.color_10,
            R.color.color_17, R.color.color_12, R.color.color_13, R.color.color_14, R.color.color_15, R.color.color_16, R.color.color_18, R.color.color_19));

    public static final ArrayList<Integer> textColorList = new ArrayList<>(Arrays.asList(R.color.white, R.color.black, R.color.color_17, R.color.color_13,
            R.color.yellow_600, R.color.color_14, R.color.color_16, R.color.color_9, R.color.red, R.color.purple, R.color.yellow_layout_pressed,R.color.Brown_300,R.color.Brown_400,R.color.Brown_500
            , R.color.color_10,R.color.color_20,R.color.color_21,R.color.color_22));

    /**
     * primaryColors and primaryDarkColors are parallel lists, so the same index gives a matching
     * pair. Indices 0 and 1 both resolve to the _one pair, index 2 to _two, and so on up to index
     * 5 for _five.
     */
    public static final ArrayList<Integer> primaryColors = new ArrayList<>(Arrays.asList(R.color.colorPrimary_one, R.color.colorPrimary_one, R.color.colorPrimary_two, R.color.colorPrimary_three, R.color.colorPrimary_four, R.color.colorPrimary_five));
    public static final ArrayList<Integer> primaryDarkColors = new ArrayList<>(Arrays.asList(R.color.colorPrimaryDark_one, R.color.colorPrimaryDark_one, R.color.colorPrimaryDark_two, R.color.colorPrimaryDark_three, R.color.colorPrimaryDark_four, R.color.colorPrimaryDark_five));

    /**
     * The list has 40 entries. Indices 0 and 2 are border_0 and index 1 is border_36. Each index n
     * from 3 to 37 gives border_(n-2), for example index 3 gives border_1. Indices 38 and 39 give
     * border_37 and border_38.
     */
    public static final ArrayList<Integer> borderDrawables = new ArrayList<>(Arrays.asList(R.drawable.border_0,R.drawable.border_36, R.drawable.border_0, R.drawable.border_1, R.drawable.border_2,
            R.drawable.border_3, R.drawable.border_4, R.drawable.border_5, R.drawable.border_6, R.drawable.border_7, R.drawable.border_8, R.drawable.border_9,
            R.drawable.border_10, R.drawable.border_11, R.drawable.border_12, R.drawable.border_13, R.drawable.border_14, R.drawable.border_15, R.drawable.border_16,
            R.drawable.border_17, R.drawable.border_18, R.drawable.border_19, R.drawable.border_20, R.drawable.border_21, R.drawable.border_22, R.drawable.border_23
            , R.drawable.border_24, R.drawable.border_25, R.drawable.border_26, R.drawable.border_27, R.drawable.border_28, R.drawable.border_29, R.drawable.border_30
            , R.drawable.border_31, R.drawable.border_32, R.drawable.border_33, R.drawable.border_34, R.drawable.border_35,R.drawable.border_37
    ,R.drawable.border_38));
}
