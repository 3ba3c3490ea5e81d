/*
 * Tests MyAlbumActivity with real JPEG files written into the album folder through ImageScreens
 * helpers. The first test gives three images different modification times and checks the
 * date-grouped grid, opening an image and deleting a long-press selection. The second covers an
 * empty album, a denied storage permission and the settings shortcut, and checks that resuming
 * clears a close request set on AdManager.
 */
package com.CaltaRex.Family.Activites;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.CaltaRex.Family.R;
import com.CaltaRex.Family.UtilClass.AdManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics mode lets the JPEGs be written and read back with real pixels.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyAlbumActivityTest {

    @Test
    public void listsSavedImagesByDateOpensOneAndDeletesASelection() throws Exception {
        File album = ImageScreens.album();
        long now = System.currentTimeMillis();
        // The newest image keeps its current modification time.
        File newest = ImageScreens.jpeg(new File(album, "MBTL_3.jpg"), Color.RED, 60, 60);
        File today = ImageScreens.jpeg(new File(album, "MBTL_2.jpg"), Color.GREEN, 60, 60);
        today.setLastModified(now - 1000);
        File older = ImageScreens.jpeg(new File(album, "MBTL_1.jpg"), Color.BLUE, 60, 60);
        // Three days back puts this image under its own date header, separate from "Today".
        older.setLastModified(now - 3 * 24 * 3600 * 1000L);
        MyAlbumActivity activity = Robolectric.buildActivity(MyAlbumActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        ImageScreens.idle(100);

        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.rv_my_album);
        // Three images plus two headers: "Today", the newest, the one from today, a dated header,
        // then the oldest.
        assertEquals(5, grid.getAdapter().getItemCount());
        assertEquals("Today", ((TextView) grid.getChildAt(0)).getText().toString());
        // Older groups are headed by the date in "dd MMMM yyyy" form.
        assertEquals(new SimpleDateFormat("dd MMMM yyyy").format(new Date(older.lastModified())),
                ((TextView) grid.getChildAt(3)).getText().toString());

        // One tap opens the image once, though the album has loaded twice (create and resume).
        ImageScreens.press(grid, grid.getChildAt(2), 0);
        assertEquals(today.getPath(), shadow.getNextStartedActivity().getStringExtra("SavePath"));
        // No second launch is recorded, so the tap opened the image exactly once.
        assertNull(shadow.getNextStartedActivity());

        // A long press starts the selection; taps then select instead of opening.
        ImageScreens.press(grid, grid.getChildAt(1), 1000);
        ImageScreens.press(grid, grid.getChildAt(4), 0);
        assertNull(shadow.getNextStartedActivity());
        assertEquals("2 Selected", activity.actionMode.getTitle().toString());
        activity.actionMode.getMenu().performIdentifierAction(R.id.menu_delete, 0);
        // Confirms the delete dialog, which removes the two selected files.
        ImageScreens.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertFalse(newest.exists());
        assertFalse(older.exists());
        assertTrue(today.exists());
        // What remains is the "Today" header and its one image.
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals("delete successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyOrDeniedAlbumShowsItsNoticeAndResumingClearsAHomeRequest() throws Exception {
        ImageScreens.album();
        // Set before launch, so the assertion below shows that starting the screen clears it.
        AdManager.getInstance().setCloseRequested(true);
        MyAlbumActivity activity = Robolectric.buildActivity(MyAlbumActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_no_image).getVisibility());
        assertFalse(AdManager.getInstance().isCloseRequested());

        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity = Robolectric.buildActivity(MyAlbumActivity.class).setup().get();
        // The result arrives under request code 12 with the permission denied.
        activity.onRequestPermissionsResult(12, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_no_permission).getVisibility());
        ImageScreens.click(activity.findViewById(R.id.btn_grant));
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        // The settings screen is started with the same request code, 12.
        assertEquals(12, settings.requestCode);
    }
}
