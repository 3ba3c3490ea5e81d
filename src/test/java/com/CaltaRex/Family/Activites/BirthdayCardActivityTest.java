/*
 * Drives BirthdayCardActivity through Robolectric with native graphics, so bitmaps hold real
 * pixels. setUp opens the screen for the name Ravi with an album folder from ImageScreens, and
 * pickPhoto taps the add-photo area, chooses the second list entry and returns the intent the
 * screen started. One test follows a photo through picking, cropping, frame and text recolouring,
 * saving and sharing. The other cancels the crop and checks that saving and sharing are refused.
 */
package com.CaltaRex.Family.Activites;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.CaltaRex.Family.R;
import com.CaltaRex.Family.UtilClass.AppConstant;
import com.CaltaRex.Family.UtilClass.CropUtills.CropImage;
import com.CaltaRex.Family.UtilClass.colorpicker.ColorPickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BirthdayCardActivityTest {

    File album;
    BirthdayCardActivity activity;
    ShadowActivity shadow;

    @Before
    public void setUp() throws Exception {
        // This folder is listed later to find the saved images.
        album = ImageScreens.album();
        activity = Robolectric.buildActivity(BirthdayCardActivity.class, new Intent().putExtra("name", "Ravi")).setup().get();
        shadow = shadowOf(activity);
        ImageScreens.idle(100);
    }

    private Intent pickPhoto() {
        ImageScreens.click(activity.findViewById(R.id.ll_add_photo));
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        return shadow.getNextStartedActivityForResult().intent;
    }

    @Test
    public void pickedPhotoIsCroppedIntoTheCardColouredSavedAsJpegAndShared() throws Exception {
        assertEquals("Ravi", ((TextView) activity.findViewById(R.id.tv_birthday_name)).getText().toString());
        // A 300 by 200 blue JPEG, wider than it is tall, so the crop result shows whether it was
        // cut square.
        File photo = ImageScreens.jpeg(new File(activity.getCacheDir(), "picked.jpg"), Color.BLUE, 300, 200);
        Intent pick = pickPhoto();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Returning the file as the pick result makes the screen start the crop activity next.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        Intent crop = shadow.getNextStartedActivityForResult().intent;
        // The crop activity is built from the intent the screen sent; tapping save without changes
        // is expected to end it with RESULT_OK.
        CropImage cropper = Robolectric.buildActivity(CropImage.class, crop).setup().get();
        ImageScreens.click(cropper.findViewById(R.id.save));
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        // The crop result is handed back by hand, since Robolectric does not route one activity's
        // result to another.
        shadow.receiveResult(crop, Activity.RESULT_OK, null);
        ImageScreens.idle(100);
        ImageView photoView = (ImageView) activity.findViewById(R.id.iv_photo);
        Bitmap cropped = ((BitmapDrawable) photoView.getDrawable()).getBitmap();
        assertEquals(View.VISIBLE, photoView.getVisibility());
        // The 300 by 200 photo comes back as 200 by 200, a square cut at the shorter side.
        assertEquals(200, cropped.getWidth());
        assertEquals(200, cropped.getHeight());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_edit).getVisibility());

        // Frame colour: a cell tapped in the picker recolours the frame around the heart.
        ImageScreens.click(activity.findViewById(R.id.iv_change_color));
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        ColorPickerView colors = find(picker.getWindow().getDecorView(), ColorPickerView.class);
        // A lone ACTION_UP at x 5 and half the height selects a column 0 cell from the middle
        // rows, since ColorPickerView acts on up events alone.
        colors.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, colors.getHeight() / 2f, 0));
        ImageScreens.click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        Bitmap frame = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.iv_frame)).getDrawable()).getBitmap();
        // Pixel (2, 2) lies in the frame's border, which is expected to carry the picked colour.
        assertEquals(colors.getSelectedColor(), frame.getPixel(2, 2));
        // The heart's tip ends above the photo's bottom edge, so the photo fills the whole heart.
        assertEquals(0xFF, Color.alpha(frame.getPixel(frame.getWidth() / 2, photoView.getHeight())));
        // Rules out a pass in which the pick merely matched the default frame colour.
        assertTrue(colors.getSelectedColor() != ContextCompat.getColor(activity, R.color.frame_color));

        // Text colour: the name editor opens prefilled; a swatch and Done recolour the name.
        ImageScreens.click(activity.findViewById(R.id.tv_birthday_name));
        Dialog editor = ShadowDialog.getLatestDialog();
        assertEquals("Ravi", ((EditText) editor.findViewById(R.id.et_custom_text)).getText().toString());
        // The third child inside the list's first child, expected to show the third colour of
        // AppConstant.textColorList.
        View swatch = ((ViewGroup) ((ViewGroup) editor.findViewById(R.id.horizontal_list_view)).getChildAt(0)).getChildAt(2);
        int chosen = ContextCompat.getColor(activity, AppConstant.textColorList.get(2));
        assertEquals(chosen, ((GradientDrawable) ((ImageView) swatch.findViewById(R.id.iv_single_raw_color)).getDrawable()).getColor().getDefaultColor());
        swatch.performClick();
        ImageScreens.click(editor.findViewById(R.id.tv_done));
        // The name keeps the chosen colour after the editor closes.
        assertEquals(chosen, ((TextView) activity.findViewById(R.id.tv_birthday_name)).getCurrentTextColor());

        ImageScreens.click(activity.findViewById(R.id.iv_search));
        assertEquals("Image Saved", ShadowToast.getTextOfLatestToast());
        // Exactly one file, named with the MBTL_ prefix, lands in the album.
        File[] saved = album.listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().startsWith("MBTL_"));
        FileInputStream in = new FileInputStream(saved[0]);
        // 0xFF 0xD8 is the JPEG start-of-image marker, so the file is a JPEG whatever its name.
        assertEquals(0xFF, in.read());
        assertEquals(0xD8, in.read());
        in.close();

        // One app is registered for image sends, so the share button has a target to place in the
        // chooser.
        ResolveInfo shareApp = new ResolveInfo();
        shareApp.activityInfo = new ActivityInfo();
        shareApp.activityInfo.packageName = "com.example.share";
        shareApp.activityInfo.name = "ShareActivity";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("image/*"), shareApp);
        ImageScreens.click(activity.findViewById(R.id.ivShare));
        Intent chooser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The inner intent is addressed to the registered package and carries a content URI under
        // the app's provider authority.
        assertEquals("com.example.share", share.getPackage());
        assertEquals("com.CaltaRex.Family.provider", ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());
    }

    @Test
    public void withoutAPhotoACancelledCropLeavesNothingToSaveOrShare() throws Exception {
        Intent pick = pickPhoto();
        shadow.receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(ImageScreens.jpeg(new File(activity.getCacheDir(), "p.jpg"), Color.RED, 50, 50))));
        // Cancelling the crop leaves no photo, so the add-photo area stays visible.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_add_photo).getVisibility());

        // Cleared so the null check below sees only what the save and WhatsApp taps might start.
        shadow.clearNextStartedActivities();
        ImageScreens.click(activity.findViewById(R.id.iv_search));
        ImageScreens.click(activity.findViewById(R.id.ivWhatsapp));
        ImageScreens.idle(100);
        assertEquals(0, album.listFiles().length);
        assertNull(shadow.getNextStartedActivity());
        // The refusal is read from the snackbar's text view.
        assertEquals(activity.getString(R.string.add_photo_first),
                ((TextView) activity.findViewById(R.id.snackbar_text)).getText().toString());

        // Nothing changed, so back leaves without asking.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /**
     * Depth-first search for the first view of the given type, checking the view itself before its
     * children; returns null if none matches.
     */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
