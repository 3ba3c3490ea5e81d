/*
 * Static helpers shared by the image screen tests. album() resets the shared state before a test:
 * the ButterKnife click switch, the external storage root, the album folder's contents, storage
 * permissions, the MediaStore provider and the AdManager singleton. jpeg() writes test images with
 * a known split. click(), idle() and press() drive views while advancing the paused main looper,
 * and draw() renders a view for pixel checks.
 */
package com.CaltaRex.Family.Activites;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import com.CaltaRex.Family.UtilClass.AdManager;
import com.CaltaRex.Family.UtilClass.AppConstant;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared set-up of the image screen tests. AppConstant fixed its folders when it was first loaded,
 * so the host's external storage is pointed back at that root each time. ButterKnife ignores clicks
 * until a runnable it posts has run, so clicks go through click().
 */
final class ImageScreens {

    static File album() throws Exception {
        // A test that ended right after a click leaves ButterKnife's clicks switched off.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // The album's parent becomes external storage, so paths built from dialoguesCacheDir lie
        // under the storage root the host reports.
        File album = new File(AppConstant.dialoguesCacheDir);
        ShadowEnvironment.setExternalStorageDirectory(album.getParentFile().toPath());
        album.mkdirs();
        // Entries left from earlier tests are deleted so each test starts with an empty album.
        for (File file : album.listFiles()) {
            file.delete();
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The app targets SDK 28, where MediaStore takes a file path (DATA), which the host's
        // scoped-storage fake refuses: the inserts are only recorded.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, null);
        // AdManager is a singleton, so its close-request flag and custom text position (-1) are
        // reset between tests.
        AdManager.getInstance().setCloseRequested(false);
        AdManager.getInstance().setCustomTextPosition(-1);
        return album;
    }

    /**
     * A JPEG whose left half is black and right half is the given colour.
     */
    static File jpeg(File file, int color, int width, int height) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The fill covers the whole image in the colour before the left half is painted black.
        // width / 2 is integer division, so a width of 101 blackens x 0 to 50.
        bitmap.eraseColor(color);
        Paint black = new Paint();
        black.setColor(Color.BLACK);
        new Canvas(bitmap).drawRect(0, 0, width / 2, height, black);
        FileOutputStream out = new FileOutputStream(file);
        // JPEG at quality 95 is lossy, so decoded pixels are close to these colours but may not
        // match exactly.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        out.close();
        return file;
    }

    static void click(View view) {
        view.performClick();
        // idle(0) runs every task already due, including the runnable that re-enables ButterKnife
        // clicks.
        idle(0);
    }

    static Bitmap draw(View view) {
        // The view must already be laid out, because a zero width or height makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    static void idle(long millis) {
        // idleFor advances the paused main looper's clock and runs the tasks that fall due within
        // it.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * A finger put down on the centre of the target and lifted after holdMillis.
     */
    static void press(View list, View target, long holdMillis) {
        // getLeft and getTop are relative to the target's parent, so the point is correct when
        // target is a direct child of list.
        float x = target.getLeft() + target.getWidth() / 2f;
        float y = target.getTop() + target.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        // Both events share the down time. The release's event time comes after the hold, so the
        // list sees a press of holdMillis.
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        idle(holdMillis);
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        // The 500 ms after release let tasks that the release posted with a delay run before the
        // caller checks results.
        idle(500);
    }
}
