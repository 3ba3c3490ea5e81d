/*
 * Checks SaveImageActivity against JPEG files written into the album folder. It covers the large
 * image, the thumbnail strip sorted newest first, sharing through a content URI, setting the
 * wallpaper and deleting. The Wallpaper shadow registered through Config stores the bitmap handed
 * to setBitmap so its width can be checked. Deleting takes a long press that starts the action
 * mode, its delete item and a confirming dialog. Emptying the folder finishes the screen and sets
 * AdManager's close request for the editor.
 */
package com.CaltaRex.Family.Activites;

import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.CaltaRex.Family.R;
import com.CaltaRex.Family.UtilClass.AdManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = SaveImageActivityTest.Wallpaper.class)
public class SaveImageActivityTest {

    /**
     * Robolectric's own WallpaperManager shadow names a class SDK 35 lacks, so this one keeps the
     * wallpaper that is set.
     */
    @Implements(WallpaperManager.class)
    public static class Wallpaper {
        /**
         * Static so the test can read it after the activity sets it; each call to setBitmap
         * overwrites it.
         */
        static Bitmap bitmap;

        @Implementation
        protected int setBitmap(Bitmap fullImage, Rect visibleCropHint, boolean allowBackup, int which) {
            bitmap = fullImage;
            return 1;
        }
    }

    private static void confirm() {
        // Clicks the positive button of the most recent dialog, the confirmation that the
        // wallpaper and delete actions wait for.
        ImageScreens.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private static void deleteFirstThumbnail(SaveImageActivity activity) {
        RecyclerView strip = (RecyclerView) activity.findViewById(R.id.recycler_view);
        // Holding the first thumbnail for 1000 ms counts as a long press, which opens actionMode
        // with the delete item.
        ImageScreens.press(strip, strip.getChildAt(0), 1000);
        activity.actionMode.getMenu().performIdentifierAction(R.id.menu_delete, 0);
        confirm();
    }

    @Test
    public void showsASavedImageSharesItSetsItAsWallpaperAndDeletesIt() throws Exception {
        File album = ImageScreens.album();
        File older = ImageScreens.jpeg(new File(album, "MBTL_1.jpg"), Color.RED, 120, 80);
        // Set a minute back so that the second file is the newest and sorts first in the strip.
        older.setLastModified(System.currentTimeMillis() - 60000);
        File newer = ImageScreens.jpeg(new File(album, "MBTL_2.jpg"), Color.GREEN, 90, 90);
        SaveImageActivity activity = Robolectric.buildActivity(SaveImageActivity.class, new Intent().putExtra("SavePath", older.getPath())).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        ImageScreens.idle(100);
        // A width of 120 shows that the file named by "SavePath", the older one, is displayed
        // instead of the newest.
        assertEquals(120, ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.iv_display_image)).getDrawable()).getBitmap().getWidth());
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter().getItemCount());

        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        // Installing the package lets the share button target it; the started intent wraps the
        // share intent in EXTRA_INTENT.
        shadowOf(activity.getPackageManager()).installPackage(whatsapp);
        ImageScreens.click(activity.findViewById(R.id.ivWhatsapp));
        Intent share = shadow.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", share.getPackage());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.CaltaRex.Family.provider", stream.getAuthority());
        // The stream is a content URI under the app's provider authority that points at the shown
        // file in the album folder.
        assertTrue(stream.getPath().endsWith("/DialoguesByCategory/MBTL_1.jpg"));

        ImageScreens.click(activity.findViewById(R.id.iv_set_wallpaper));
        confirm();
        // The wallpaper set is the displayed 120-wide image.
        assertEquals(120, Wallpaper.bitmap.getWidth());

        // The newest file is first in the strip; deleting it shows the one left.
        deleteFirstThumbnail(activity);
        assertFalse(newer.exists());
        assertTrue(older.exists());
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter().getItemCount());

        // Once the folder is empty the screen goes back and asks the editor to close too.
        deleteFirstThumbnail(activity);
        assertFalse(older.exists());
        assertTrue(activity.isFinishing());
        assertTrue(AdManager.getInstance().isCloseRequested());
    }

    @Test
    public void openedWithoutAPathSharesTheNewestImage() throws Exception {
        File album = ImageScreens.album();
        // Without "SavePath", the newest file, here the second one, is the image that gets shared.
        ImageScreens.jpeg(new File(album, "MBTL_1.jpg"), Color.RED, 120, 80).setLastModified(System.currentTimeMillis() - 60000);
        ImageScreens.jpeg(new File(album, "MBTL_2.jpg"), Color.GREEN, 90, 90);
        SaveImageActivity activity = Robolectric.buildActivity(SaveImageActivity.class).setup().get();
        ImageScreens.idle(100);
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        shadowOf(activity.getPackageManager()).installPackage(whatsapp);
        ImageScreens.click(activity.findViewById(R.id.ivWhatsapp));
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith("/DialoguesByCategory/MBTL_2.jpg"));
    }
}
