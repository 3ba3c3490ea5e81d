/*
 * Helper methods for an Android app, mostly small and independent of each other. They parse and
 * reformat date strings with SimpleDateFormat, request and check runtime permissions, and read MP3
 * rows from the MediaStore into DialogSection lists. They also round, share or set bitmaps as
 * wallpaper, show snackbars and toasts, and mail error reports. The static helpers need no
 * instance. The instance methods either use the Context given to the constructor or take their own
 * Context argument, and that stored context is the only state the instance holds.
 */
package com.CaltaRex.Family.UtilClass;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.display.DisplayManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Parcelable;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.network.error.report.ErrorReportTask;
import app.network.SendMailTask;

import com.CaltaRex.Family.CustomClass.ThemeHelper;
import com.CaltaRex.Family.MoedlClass.DialogSection;
import com.CaltaRex.Family.MoedlClass.Movie;
import com.CaltaRex.Family.MoedlClass.SelectedItem;
import com.CaltaRex.Family.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The screen-width methods cast the stored context to Activity, so an instance built from an
 * application or service context throws ClassCastException there. The toast, network and share
 * helpers work with any Context.
 */
public class AppUtils {
    /**
     * Read by the toast, network, share, error-report and screen-width methods; methods that take
     * a Context parameter use that argument instead of this field.
     */
    Context context;

    public AppUtils(Context context) {
        this.context = context;
    }

    /**
     * Hue is in degrees and saturation and value run from 0 to 1; for example, hsvToColor(120, 1,
     * 1) gives pure green, 0xFF00FF00.
     */
    public static int hsvToColor(float hue, float saturation, float value) {
        // Builds a fully opaque color (alpha 255) from hue, saturation and value
        return Color.HSVToColor(255, new float[]{hue, saturation, value});
    }

    /**
     * Lines are joined with newlines in a fixed order: package, context class, method, optional
     * Url, device, then the error text. The item and its value must be non-null, because
     * getValue() is dereferenced directly. If reading the Build fields throws, the report is
     * returned early without the Error line.
     */
    private StringBuilder buildErrorReport(Context context, String methodName, String extraMsg, SelectedItem item) {
        StringBuilder errorMessage = new StringBuilder();

        errorMessage.append("Package Name: " + context.getPackageName() + "\n");
        errorMessage.append("Class Name: " + context.getClass().toString() + "\n");
        errorMessage.append("Method Name: " + methodName + "\n");
        if (!item.getValue().equals("")) {
            errorMessage.append("Url: " + item.getValue() + "\n");
        }

        try {
            errorMessage.append("Device Brand: " + Build.BRAND);

            errorMessage.append(" Model: " + Build.MODEL);

            errorMessage.append(" Sdk: " + Build.VERSION.RELEASE + "\n");
        } catch (Exception e) {
            e.printStackTrace();
            return errorMessage;
        }

        errorMessage.append("Error: " + extraMsg);

        return errorMessage;
    }

    /**
     * Returns true only when the permission is already held, or before Android M when it is
     * granted at install. Otherwise it starts an asynchronous request and returns false, and the
     * user's answer arrives in the activity's onRequestPermissionsResult with the same id as
     * requestCode. Both inner branches issue the same request.
     */
    public static boolean requestAccountsPermission(Activity activity, int id) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Permissions are automatically granted
            return true;
        }

        if (activity.checkSelfPermission(Manifest.permission.GET_ACCOUNTS) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            if (activity.shouldShowRequestPermissionRationale(Manifest.permission.GET_ACCOUNTS)) {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.GET_ACCOUNTS}, id);
            } else {
                activity.requestPermissions(new String[]{Manifest.permission.GET_ACCOUNTS}, id);
            }
        }
        return false;
    }

    /**
     * Same flow as requestAccountsPermission, but for WRITE_EXTERNAL_STORAGE: true means usable
     * now, false means a request with this id is pending.
     */
    public static boolean requestExternalStoragePermission(Activity activity, int id) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Permissions are automatically granted
            return true;
        }

        if (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            if (activity.shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, id);
            } else {
                activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, id);
            }
        }
        return false;
    }

    /**
     * Plain case-sensitive substring test anywhere in the string: "a.mp3.txt" gives true, "A.MP3"
     * gives false, and null throws NullPointerException.
     */
    public static boolean isMp3File(String str) {
        if (str.contains(".mp3")) {
            return true;
        }
        return false;
    }

    /**
     * Returns a raw list of ARGB ints in four groups: full hues, grays, then pastel triples per
     * hue and deep pairs per hue. Each hue loop includes both 0 and 360, so it runs 19 times, and
     * red appears at both ends of each group.
     */
    public static ArrayList buildColorPalette() {

        ArrayList colorList = new ArrayList();

        // generate various shades of Hue
        for (int i = 0; i <= 360; i += 20) {
            colorList.add(AppUtils.hsvToColor(i, 1, 1));
        }

        // generate shades of White and Black
        for (float i = 1; i >= 0; i -= 0.1f) {
            colorList.add(AppUtils.hsvToColor(0, 0, i));
        }

        // generate pastel shades of each Hue
        for (int i = 0; i <= 360; i += 20) {
            colorList.add(AppUtils.hsvToColor(i, 0.25f, 1));
            colorList.add(AppUtils.hsvToColor(i, 0.5f, 1));
            colorList.add(AppUtils.hsvToColor(i, 0.75f, 1));
        }

        // generate deep shades
        for (int i = 0; i <= 360; i += 20) {
            colorList.add(AppUtils.hsvToColor(i, 1, 0.5f));
            colorList.add(AppUtils.hsvToColor(i, 1, 0.75f));
        }
        return colorList;
    }

    /**
     * Integer division of the default display width in pixels; on a 1080-pixel-wide screen, factor
     * 3 gives 360. A factor of 0 throws ArithmeticException.
     */
    public int getScreenWidthDivided(int factor) {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        return displaymetrics.widthPixels / factor;
    }

    /**
     * Returns a new ARGB_8888 bitmap of the same size with corners of radius pixels made
     * transparent; 0 gives a square copy. The input bitmap is only read.
     */
    public Bitmap getRoundedBitmap(Bitmap bitmap, int pixels) {
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap
                .getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);

        int color = 0xff424242;

        Paint paint = new Paint();

        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());

        RectF rectF = new RectF(rect);

        float roundPx = pixels;

        paint.setAntiAlias(true);

        // Clearing to fully transparent leaves the corners outside the rounded rect with alpha 0,
        // which the SRC_IN step below relies on.
        canvas.drawARGB(0, 0, 0, 0);

        paint.setColor(color);

        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

        // SRC_IN keeps the source bitmap's colors only where the destination already has alpha, so
        // the opaque rounded rect works as a mask and the paint color itself never shows.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        canvas.drawBitmap(bitmap, rect, rect, paint);

        return result;
    }

    /**
     * The duration is in milliseconds. Only seconds are zero-padded, and the hours part appears
     * only when it is nonzero. For example, 3,725,000 ms gives hours 1, minutes 2, seconds 5, so
     * "1:2:05", while 125,000 ms gives "2:05".
     */
    public String formatDuration(long duration) {
        int hours = (int) (duration / (1000 * 60 * 60));
        int minutes = (int) (duration % (1000 * 60 * 60)) / (1000 * 60);
        int seconds = (int) ((duration % (1000 * 60 * 60)) % (1000 * 60) / 1000);

        String _sec, time;

        if (seconds < 10) {
            _sec = "0" + seconds;
        } else {
            _sec = seconds + "";
        }

        if (hours > 0) {
            time = hours + ":" + minutes + ":" + _sec;
        } else {
            time = minutes + ":" + _sec;
        }

        return time;
    }

    /**
     * A null movie yields an empty string. The release date must be yyyy-MM-dd and is rewritten as
     * dd-MM-yyyy, or as an empty string if it fails to parse. The name and actors are wrapped in
     * asterisks, and the text ends with the rate_us_link resource followed directly by the package
     * name. The lead_role and directed_by strings are joined with no space between them.
     */
    public String buildMovieDescription(Context context, Movie m) {
        StringBuilder sb = new StringBuilder("");

        if (m != null) {
            sb.append("Movie *" + m.getMovieName() +
                    "*" + " " + context.getResources().getString(R.string.was_release) + " " + convertIsoDateToDmy(m.getReleaseDate()) + ". " +
                    "*" + m.getActors() + "*" + " " + context.getResources().getString(R.string.lead_role) +
                    context.getResources().getString(R.string.directed_by)
                    + " " + m.getDirector() + ". " + context.getResources().getString(R.string.click) + " " +
                    context.getResources().getString(R.string.rate_us_link) + context.getPackageName());
        }

        return sb.toString();
    }

    /**
     * Expects MM/dd/yyyy and returns "<n> year", or "" when parsing fails. The year, month and day
     * are pulled back out of the parsed Date with separate formatters, then compared against
     * today's values.
     */
    public String calculateAge(String birthDateStr) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");

        Date birthDate;

        try {
            birthDate = sdf.parse(birthDateStr);

            SimpleDateFormat yearformatter = new SimpleDateFormat(
                    "yyyy");

            SimpleDateFormat monthformatter = new SimpleDateFormat(
                    "MM");

            int year_of_birth = Integer
                    .parseInt(yearformatter.format(birthDate));

            int month_of_birth = Integer.parseInt(monthformatter
                    .format(birthDate));

            // if today is also birth month
            if (month_of_birth == getCurrentMonthIndex() + 1) {
                SimpleDateFormat dayformatter = new SimpleDateFormat(
                        "dd");
                int day_of_birth = Integer.parseInt(dayformatter
                        .format(birthDate));

                // getCurrentDay returns a zero-padded string such as "07", which parseInt turns
                // back into 7.
                int today_day = Integer.parseInt(getCurrentDay());

                if (today_day >= day_of_birth) {
                    int years = AppUtils.this
                            .getCurrentYear()
                            - year_of_birth;
                    return years + " year";
                } else {
                    int years = AppUtils.this
                            .getCurrentYear()
                            - year_of_birth - 1;
                    return years + " year";
                }
            }

            // if birth month greater than current month
            if (month_of_birth > getCurrentMonthIndex()) {
                int years = AppUtils.this.getCurrentYear()
                        - year_of_birth - 1;
                return years + " year";
            } else {
                int years = AppUtils.this.getCurrentYear()
                        - year_of_birth;
                return years + " year";
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Only the calendar years are subtracted, with month and day ignored: 12/31/2019 to 01/01/2020
     * gives "1 year". Date.getYear() is offset from 1900, but the offsets cancel in the
     * subtraction. If either string fails to parse, the result is "".
     */
    public String calculateYearsBetween(String sdateStr, String edateStr) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");

        Date startDate;
        Date endDate;

        try {
            startDate = sdf.parse(sdateStr);
            endDate = sdf.parse(edateStr);

            int diff = endDate.getYear() - startDate.getYear();

            return diff + " year";

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Lists MP3 rows from external storage that the MediaStore flags as music. The action picks
     * the sort: "Artist", "Album" and "Song" sort ascending, "Year" sorts newest first, and
     * anything else sorts by display name. A null action throws NullPointerException from the
     * string switch.
     */
    public ArrayList<DialogSection> getAudioTracks(Context context, String action) {
        ArrayList<DialogSection> al = new ArrayList<>();

        String[] columns = {MediaStore.Audio.AudioColumns.DATA,
                MediaStore.Audio.AudioColumns.DISPLAY_NAME,
                MediaStore.Audio.AudioColumns.ARTIST,
                MediaStore.Audio.AudioColumns.ALBUM,
                MediaStore.Audio.AudioColumns.YEAR,
                MediaStore.Audio.AudioColumns.DURATION};

        String sortOrder = null;

        switch (action) {
            case "Artist":
                sortOrder = MediaStore.Audio.AudioColumns.ARTIST + " COLLATE LOCALIZED ASC";
                break;
            case "Album":
                sortOrder = MediaStore.Audio.AudioColumns.ALBUM + " COLLATE LOCALIZED ASC";
                break;
            case "Song":
                sortOrder = MediaStore.Audio.AudioColumns.DISPLAY_NAME + " COLLATE LOCALIZED ASC";
                break;
            case "Year":
                // The literals "year" and "_display_name" are the values of the YEAR and
                // DISPLAY_NAME column constants used elsewhere in this method.
                sortOrder = "year COLLATE LOCALIZED DESC";
                break;
            default:
                sortOrder = "_display_name COLLATE LOCALIZED ASC";
        }
        // The selection values are written inline, so no selectionArgs are passed. query may
        // return null, which the checks below handle.
        Cursor c = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, columns,
                MediaStore.Audio.Media.IS_MUSIC + " != 0 AND mime_type= 'audio/mpeg'"
                , null, sortOrder);

        // Moving Cursor to the Top
        if (c != null && c.moveToFirst()) {
            do {
                try {
                    DialogSection f = new DialogSection();

                    // The getString and getInt indexes follow the order of the columns array.
                    // Title is display name, subtitle is file path, body is artist, footer is
                    // album, text is year and position is duration, so reordering that array
                    // changes this mapping.
                    f.setTitle(c.getString(1));

                    f.setSubtitle(c.getString(0));

                    f.setBody(c.getString(2));

                    f.setFooter(c.getString(3));

                    f.setText(c.getString(4));

                    f.setPosition(c.getInt(5));

                    al.add(f);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } while (c.moveToNext());

        }
        // Closed after an empty result as well, because moveToFirst returning false still leaves
        // an open cursor.
        if (c != null) {
            c.close();
        }

        return al;
    }


    /**
     * Deletes the direct children of the hidden folder that getAppFolder creates at the external
     * storage root. File.delete only returns false for non-empty subdirectories, so those remain.
     * Any exception, such as list() returning null, is logged and swallowed.
     */
    public void clearAppFolder() {
        try {
            String rootDir = Environment.getExternalStorageDirectory()
                    .toString();

            File destDir = new File(rootDir + "/."
                    + AppConstant.nomediaThumbFolder);

            if (destDir.isDirectory()) {
                String[] children = destDir.list();
                for (int i = 0; i < children.length; i++) {
                    new File(destDir, children[i]).delete();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the system wallpaper and reports the outcome in a snackbar on v. Only IOException
     * is caught; other runtime exceptions reach the caller.
     */
    public void setWallpaper(Context context, Bitmap bitmap, View v) {
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);

        try {
            wallpaperManager.setBitmap(bitmap);
            showSnackbar(v, context.getResources().getString(R.string.wallpaer_success));
        } catch (IOException e) {
            e.printStackTrace();
            showSnackbar(v, context.getResources().getString(R.string.something_went_wrong));
        }
    }

    public void shareBitmap(Bitmap bitmap, LinearLayout linearLayout) {
        File shareDir = new File(AppConstant.tempDir);
        shareDir.mkdirs();

        File imageFile = new File(shareDir, ".share_.jpg");
        if (imageFile.exists())
            imageFile.delete();

        try {
            FileOutputStream oStream = new FileOutputStream(imageFile);

            // JPEG quality 90 on the 0 to 100 scale.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, oStream);

            oStream.flush();
            oStream.close();

            List<Intent> targetedShareIntents = new ArrayList<Intent>();
            Intent share = new Intent(Intent.ACTION_SEND);

            share.setType("image/*");
            share.putExtra("mimeType", "image/*");

            List<ResolveInfo> resInfo = context.getPackageManager()
                    .queryIntentActivities(share, 0);
            for (ResolveInfo info : resInfo) {
                Intent targetedShare = new Intent(Intent.ACTION_SEND);
                targetedShare.putExtra("mimeType",
                        "image/*");

                String packageName = info.activityInfo.packageName;

                // Skip this app itself
                if (packageName.equals(context.getPackageName()))
                    continue;

                // The authority string must match a FileProvider declared in the manifest whose
                // paths cover tempDir; otherwise getUriForFile throws IllegalArgumentException and
                // the failure snackbar is shown.
                Uri uri = FileProvider.getUriForFile(context,
                        "com.CaltaRex.Family.provider",
                        imageFile);
                targetedShare.putExtra(Intent.EXTRA_STREAM, uri);

                targetedShare.setType("image/*");
                targetedShare.setPackage(packageName);

                targetedShareIntents.add(targetedShare);
            }

            // The first targeted intent becomes the chooser's main entry and the rest are added as
            // initial intents, so each app appears once.
            Intent chooserIntent = Intent.createChooser(
                    targetedShareIntents.remove(0), "Share Using");

            chooserIntent
                    .putExtra(
                            Intent.EXTRA_INITIAL_INTENTS,
                            targetedShareIntents
                                    .toArray(new Parcelable[]
                                            {}));
            // Needed because the stored context may not be an Activity, and starting an activity
            // from such a context requires a new task.
            chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(chooserIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();

            Snackbar snackbar = Snackbar.make(linearLayout, "Sorry! Unable to share",
                    Snackbar.LENGTH_LONG);
            View sbView = snackbar.getView();
            TextView textView = (TextView) sbView
                    .findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.YELLOW);
            snackbar.show();
        }

    }

    /**
     * Long snackbar with black background, white text and a red "Ok" action. The listener is
     * empty; tapping the action simply dismisses the bar.
     */
    public void showSnackbar(View v, String msg) {
        Snackbar snackbar = Snackbar.make(v, msg,
                Snackbar.LENGTH_LONG);

        View sbView = snackbar.getView();
        sbView.setBackgroundColor(Color.BLACK);
        TextView textView = (TextView) sbView
                .findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);

        snackbar.setAction("Ok", new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
            }
        });
        snackbar.setActionTextColor(Color.RED);
        snackbar.show();
    }

    /**
     * Copies until read returns -1 (end of stream), in chunks of up to 1024 bytes. Neither stream
     * is flushed or closed, so the caller owns both.
     */
    public void copyStream(InputStream input, OutputStream output)
            throws IOException {
        byte[] buffer = new byte[1024]; // Adjust if you want
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
    }

    /**
     * Nothing is sent or queued while offline. The mail subject is AppConstant.errorSubjectPrefix
     * + "3 " + the package name, and the body comes from buildErrorReport. The item must be
     * non-null because it is dereferenced in both places.
     */
    public void sendErrorReport(String ip, String extraMsg,
                                String methodName, SelectedItem item) {
        if (isNetworkConnected()) {
            new ErrorReportTask(ip, "E",
                    "3 " + context.getPackageName(), context
                    .getClass().toString(), extraMsg, "", methodName,
                    item.getValue() + " Response code:" + item.getIndex(), "");

            new SendMailTask(AppConstant.errorSubjectPrefix
                    + "3 " + context.getPackageName(),
                    buildErrorReport(context, methodName, extraMsg, item)
                            .toString()).execute();
        }
    }

    /**
     * Instance variant of requestExternalStoragePermission that always goes through
     * ActivityCompat. False means a request with this id is now pending and its result arrives
     * later in the activity.
     */
    public boolean ensureWriteStoragePermission(Activity activity, int id) {
        // For Android < Android M, self permissions are always granted.
        boolean result = true;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED
                    ) {
                result = false;
                ActivityCompat
                        .requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                id);
            }
        }

        return result;
    }

    /**
     * Only checks and never requests. ContextCompat makes the check valid below Android M as well.
     */
    public boolean hasReadStoragePermission(Context context) {
        boolean result = false;
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            result = true;
        }
        return result;
    }

    public boolean isValidEmail(CharSequence target) {
        return target != null && android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    public boolean isPackageInstalled(String packageName, Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            // getPackageInfo throws NameNotFoundException for an unknown package, which becomes
            // the false result.
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Full default-display width in pixels; the stored context must be an Activity.
     */
    public int getScreenWidth() {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        return displaymetrics.widthPixels;
    }

    /**
     * Plain year subtraction with month and day ignored: 12/31/2000 gives "24 years" anywhere in
     * 2024. Note the plural "years" here versus "year" in calculateAge. Parse failure gives "".
     */
    public String getAgeFromBirthYear(String birthDateStr) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");

        Date birthDate;

        try {
            birthDate = sdf.parse(birthDateStr);

            SimpleDateFormat yearformatter = new SimpleDateFormat(
                    "yyyy");

            SimpleDateFormat monthformatter = new SimpleDateFormat(
                    "MM");

            int year_of_birth = Integer
                    .parseInt(yearformatter.format(birthDate));

            int currentYear = AppUtils.this
                    .getCurrentYear();

            int years = currentYear - year_of_birth;
            return years + " years";
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Same layout as buildErrorReport without the method and Url lines, so no SelectedItem is
     * needed.
     */
    public StringBuilder buildDeviceLog(Context context, String extraMsg) {
        StringBuilder errorMessage = new StringBuilder();

        errorMessage.append("Package Name: " + context.getPackageName() + "\n");
        errorMessage.append("Class Name: " + context.getClass().toString() + "\n");

        try {
            errorMessage.append("Device Brand: " + Build.BRAND);

            errorMessage.append(" Model: " + Build.MODEL);

            errorMessage.append(" Sdk: " + Build.VERSION.RELEASE + "\n");
        } catch (Exception e) {
            e.printStackTrace();
            return errorMessage;
        }

        errorMessage.append("Error: " + extraMsg);

        return errorMessage;
    }

    /**
     * Columns are looked up by name, so the "*" projection order does not matter. Results are
     * sorted by TITLE, and each row yields only a title (display name) and a subtitle (file path).
     * There is no per-row catch here, so one bad row ends the whole call.
     */
    public ArrayList<DialogSection> getAllAudioFiles(Context context) {
        ArrayList<DialogSection> al = new ArrayList<>();

        String[] columns = {"*"};

        Cursor c = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, columns,
                MediaStore.Audio.Media.IS_MUSIC + " != 0 AND mime_type= 'audio/mpeg'"
                , null, MediaStore.Audio.AudioColumns.TITLE + " COLLATE LOCALIZED ASC");

        if (c != null) {
            // A fresh cursor starts before the first row, so moveToNext alone visits every row,
            // starting at row 0.
            while (c.moveToNext()) {
                DialogSection f = new DialogSection();

                String path = c.getString(c.getColumnIndex(MediaStore.Audio.AudioColumns.DATA));

                f.setTitle(c.getString(c.getColumnIndex(MediaStore.Audio.AudioColumns.DISPLAY_NAME)));

                f.setSubtitle(path);

                al.add(f);
            }

            c.close();
        }

        return al;
    }

    /**
     * The parse-then-format round trip pads the day: day 7 becomes "7", is parsed with "dd", and
     * is formatted back as "07". "00" is returned only if that parse fails.
     */
    public String getCurrentDay() {
        String day = "00";
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat spf = new SimpleDateFormat("dd");
        try {
            Date newDate = spf.parse(String.valueOf(calendar
                    .get(Calendar.DATE)));

            day = spf.format(newDate);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return day;
    }

    /**
     * Rewrites MM/dd/yyyy as dd-MM-yyyy, for example "03/15/2024" to "15-03-2024".
     * SimpleDateFormat.parse reads from the start and ignores trailing text; a failed parse gives
     * "".
     */
    public String convertSlashDateToDmy(String dateStr) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");

        Date date;
        try {
            date = sdf.parse(dateStr);
            SimpleDateFormat dayformatter = new SimpleDateFormat(
                    "dd-MM-yyyy");

            return "" + dayformatter.format(date);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Returns the names of accounts of the given type, one per line, each followed by a newline.
     * Any exception, such as one from a missing accounts permission, is swallowed, leaving an
     * empty or partial result.
     */
    public StringBuilder getAccountNames(Context context) {
        StringBuilder s = new StringBuilder();

        try {
            AccountManager manager = (AccountManager) context.getSystemService(Context.ACCOUNT_SERVICE);

            Account[] list = manager.getAccountsByType("com.google");

            for (int i = 0; i < list.length; i++) {
                s.append(list[i].name);
                s.append("\n");
            }
        } catch (Exception e) {
        }

        return s;
    }

    /**
     * Calendar.MONTH is 0-based, so March is 2, and +1 gives "3", which the round trip pads to
     * "03".
     */
    public String getCurrentMonth() {
        String month = "00";
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat spf = new SimpleDateFormat("MM");
        try {
            Date newDate = spf.parse(String.valueOf((calendar.get(Calendar.MONTH) + 1)));
            month = spf.format(newDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return month;
    }

    /**
     * Rewrites yyyy-MM-dd as dd-MM-yyyy, for example "2024-03-15" to "15-03-2024". A failed parse
     * gives "".
     */
    public String convertIsoDateToDmy(String dateStr) {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        Date date;
        try {
            date = sdf.parse(dateStr);
            SimpleDateFormat dayformatter = new SimpleDateFormat("dd-MM-yyyy");

            return "" + dayformatter.format(date);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Both hours are read from integer array resources at indexes stored by ThemeHelper. The
     * window is half-open and does not wrap past midnight: with start 9 and end 17, 16:xx is
     * inside, 17:00 is outside, and a start of 22 with an end of 6 never matches.
     */
    public boolean isWithinTimeRange(Context context) {
        Calendar c = Calendar.getInstance();
        int hour = c.get(Calendar.HOUR_OF_DAY);

        int startHour = context.getResources().getIntArray(R.array.time_key_to)[ThemeHelper.getToTimeIndex(context)];
        int endHour = context.getResources().getIntArray(R.array.time_key_from)[ThemeHelper.getFromTimeIndex(context)];

        if (hour >= startHour && hour < endHour) {
            return true;
        }
        return false;
    }

    /**
     * 0-based: January is 0 and December is 11.
     */
    public int getCurrentMonthIndex() {
        Calendar calendar = Calendar.getInstance();

        return calendar.get(Calendar.MONTH);
    }


    /**
     * "2024-03-15" becomes "15 Mar, 2024". The month abbreviation follows the default locale, and
     * a failed parse gives "".
     */
    public String formatDateLong(String dateStr) {
        String date = "";

        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");

        Date newDate;
        try {
            newDate = inputFormat.parse(dateStr);
            SimpleDateFormat outputFormat = new SimpleDateFormat("dd MMM, yyyy");
            date = outputFormat.format(newDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date;
    }

    /**
     * From API 20 on, the screen counts as on if any display is in a state other than STATE_OFF,
     * so dozing displays count as on. Older versions fall back to the PowerManager check.
     */
    public boolean isScreenOn(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            DisplayManager dm = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
            boolean screenOn = false;
            for (Display display : dm.getDisplays()) {
                if (display.getState() != Display.STATE_OFF) {
                    screenOn = true;
                }
            }
            return screenOn;
        } else {
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            //noinspection deprecation
            return pm.isScreenOn();
        }
    }

    /**
     * Formats today and reuses extractMonth, so the result is a two-digit month such as "03".
     */
    public String getTodayMonth() {
        Calendar calendar = Calendar.getInstance();

        String todayDate = new SimpleDateFormat("yyyy-MM-dd").format(calendar
                .getTime());

        return extractMonth(todayDate);
    }

    /**
     * Returns the two-digit month of a yyyy-MM-dd string, or null (not "") on a parse failure, so
     * callers must check for null.
     */
    public String extractMonth(String dateStr) {
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");

        Date newDate;
        try {
            newDate = inputFormat.parse(dateStr);
            SimpleDateFormat outputFormat = new SimpleDateFormat("MM");
            return outputFormat.format(newDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Full year as an int, such as 2024, used by the age calculations above.
     */
    public int getCurrentYear() {
        Calendar calendar = Calendar.getInstance();

        return calendar.get(Calendar.YEAR);
    }

    /**
     * Returns the four-digit year of a yyyy-MM-dd string, or null on a parse failure.
     */
    public String extractYear(String dateStr) {
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");

        Date newDate;
        try {
            newDate = inputFormat.parse(dateStr);
            SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy");
            return outputFormat.format(newDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * String form of today's year, going through the same format-and-extract path as
     * getTodayMonth.
     */
    public String getTodayYear() {
        Calendar calendar = Calendar.getInstance();

        String todayDate = new SimpleDateFormat("yyyy-MM-dd").format(calendar
                .getTime());

        return extractYear(todayDate);
    }


    /**
     * Uses the stored context; Toast must be shown from a thread with a Looper, normally the main
     * thread.
     */
    public void showLongToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * The mkdirs result is ignored, so the returned File may not exist when storage is unavailable
     * or write permission is missing.
     */
    public File getAppFolder() {
        String rootDir = Environment.getExternalStorageDirectory()
                .toString();

        // Create the hidden app folder
        File appFolder = new File(rootDir + "/." + AppConstant.nomediaThumbFolder);
        appFolder.mkdirs();

        return appFolder;
    }

    public void showShortToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Any exception, such as one from a missing network-state permission, is swallowed, so the
     * method returns false. Without an active network, getActiveNetworkInfo returns null and the
     * result is also false.
     */
    public boolean isNetworkConnected() {
        boolean isNetworkConnected = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm.getActiveNetworkInfo() != null) {
                if (cm.getActiveNetworkInfo().isConnected()) {
                    isNetworkConnected = true;
                }
            }
        } catch (Exception e) {
        }

        return isNetworkConnected;
    }

    /**
     * Fixed window from 10:00 to 22:59 on the device clock; hour 23 is outside.
     */
    public boolean isWithinActiveHours() {
        Calendar c = Calendar.getInstance();
        int hour = c.get(Calendar.HOUR_OF_DAY);

        if (hour >= 10 && hour < 23) {
            return true;
        }
        return false;
    }

    /**
     * Returns the day as an int from 1 to 31, unlike the zero-padded string from getCurrentDay.
     */
    public int getDayOfMonth() {
        Calendar c = Calendar.getInstance();
        return c.get(Calendar.DAY_OF_MONTH);
    }
}
