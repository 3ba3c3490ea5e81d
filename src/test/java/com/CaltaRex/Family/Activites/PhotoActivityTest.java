/*
 * Drives the image editor PhotoActivity and the CustomTextActivity text editor with native
 * graphics, so views are drawn into real bitmaps and compared pixel by pixel. setUp resets the
 * font index and text style held in the AdManager singleton. It then opens the editor with a
 * dialogue and a colour position and idles. Each step clicks a tool through ImageScreens and
 * checks that the drawn output changed. The custom text editor and the editor's resume are checked
 * to carry text, position and the close request through AdManager. Saving writes one file into the
 * album and starts SaveImageActivity with its path.
 */
package com.CaltaRex.Family.Activites;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.CaltaRex.Family.CustomClass.CustomTypefaceSpan;
import com.CaltaRex.Family.R;
import com.CaltaRex.Family.UtilClass.AdManager;
import com.CaltaRex.Family.UtilClass.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * NATIVE mode renders with real graphics, which the Bitmap.sameAs comparisons in these tests need.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoActivityTest {

    /**
     * The folder the save step writes into; the first test expects one file in it afterwards.
     */
    File album;
    ActivityController<PhotoActivity> controller;
    PhotoActivity activity;
    ShadowActivity shadow;

    @Before
    public void setUp() throws Exception {
        album = ImageScreens.album();
        // AdManager keeps font index and text style between activities, so resetting them keeps
        // one test's choices (font 3, bold) out of the next.
        AdManager.getInstance().setFontIndex(0);
        AdManager.getInstance().setTextStyle(0);
        controller = Robolectric.buildActivity(PhotoActivity.class,
                new Intent().putExtra("selected_dialogue", "Mere paas maa hai").putExtra("position_for_color", 1)).setup();
        activity = controller.get();
        shadow = shadowOf(activity);
        ImageScreens.idle(1000);
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    private void pickItem(int listId, int position) {
        // Goes into the list's first child and clicks the item at that position inside it, then
        // idles so the choice is applied.
        ImageScreens.click(((ViewGroup) ((ViewGroup) view(listId)).getChildAt(0)).getChildAt(position));
        ImageScreens.idle(300);
    }

    private static boolean blank(Bitmap bitmap) {
        // A new ARGB_8888 bitmap is fully transparent, so a match means nothing was drawn.
        return bitmap.sameAs(Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888));
    }

    @Test
    public void dialogueOnAnImageRestyledRetouchedGivenCustomTextAndSaved() throws Exception {
        View sorter = view(R.id.photoSorterView);
        Bitmap text = ImageScreens.draw(sorter);
        assertFalse(blank(text));
        // The dialogue passed as "selected_dialogue" is what AdManager holds as the text drawn on
        // the image.
        assertEquals("Mere paas maa hai", AdManager.getInstance().getText().toString());

        ImageScreens.click(view(R.id.tvColorChange));
        pickItem(R.id.hlv_color_list, 0);
        // Picking colour 0 sets tv_extra to the first entry of the palette from
        // AppUtils.buildColorPalette.
        assertEquals(AppUtils.buildColorPalette().get(0), ((TextView) view(R.id.tv_extra)).getCurrentTextColor());
        Bitmap coloured = ImageScreens.draw(sorter);
        assertFalse(coloured.sameAs(text));

        ImageScreens.click(view(R.id.tvTextChange));
        ((GridView) view(R.id.gvFontList)).performItemClick(null, 3, 3);
        ImageScreens.click(view(R.id.radio_bold));
        ImageScreens.idle(300);
        assertEquals(3, AdManager.getInstance().getFontIndex());
        assertFalse(ImageScreens.draw(sorter).sameAs(coloured));

        ImageScreens.click(view(R.id.tvFrame));
        pickItem(R.id.hlv_frame_list, 3);
        assertFalse(blank(ImageScreens.draw(view(R.id.iv_frame))));

        View image = view(R.id.iv_display_image);
        Bitmap plain = ImageScreens.draw(image);
        ImageScreens.click(view(R.id.tvTint));
        pickItem(R.id.hlv_tint_effect, 8);
        assertFalse(ImageScreens.draw(image).sameAs(plain));
        // The gray tint applied is the one its preview shows.
        View preview = ((ViewGroup) ((ViewGroup) view(R.id.hlv_tint_effect)).getChildAt(0)).getChildAt(8);
        // The image uses the same ColorFilter as the preview at index 8, so what the list shows is
        // what gets applied.
        assertEquals(((ImageView) preview.findViewById(R.id.iv_single_raw_effect)).getColorFilter(), ((ImageView) image).getColorFilter());

        // A photo of the user's (black and white halves) replaces the background, then is blurred.
        ImageScreens.click(view(R.id.tvChangeImage));
        // Item 1 of the change-image dialog starts the picker; its result carries a 400 by 400
        // JPEG file URI.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        shadow.receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(ImageScreens.jpeg(new File(activity.getCacheDir(), "own.jpg"), Color.WHITE, 400, 400))));
        // A second activity started for result is answered OK with no data before the new
        // background is drawn.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        ImageScreens.idle(100);
        Bitmap sharp = ImageScreens.draw(image);
        ImageScreens.click(view(R.id.tvBlur));
        ((SeekBar) view(R.id.sbBlur)).setProgress(10);
        assertFalse(ImageScreens.draw(image).sameAs(sharp));
        ImageScreens.click(view(R.id.ivDone));

        // Earlier starts are cleared so the next intent read is the custom text editor's.
        shadow.clearNextStartedActivities();
        ImageScreens.click(view(R.id.tvCustomText));
        Intent custom = shadow.getNextStartedActivity();
        assertEquals(-1, custom.getIntExtra("position_for_color", 0));
        CustomTextActivity editor = Robolectric.buildActivity(CustomTextActivity.class, custom).setup().get();
        EditText field = (EditText) editor.findViewById(R.id.et_custom_text);
        assertEquals("Mere paas maa hai", field.getText().toString());
        field.setText("Mera bharat mahan");
        ImageScreens.click(editor.findViewById(R.id.iv_done));
        assertTrue(editor.isFinishing());
        Bitmap dialogue = ImageScreens.draw(sorter);
        // The editor picks up the new text only on resume, so pausing and resuming must redraw the
        // dialogue.
        controller.pause().resume();
        assertFalse(ImageScreens.draw(sorter).sameAs(dialogue));
        assertEquals(-1, AdManager.getInstance().getCustomTextPosition());

        ImageScreens.click(view(R.id.iv_search));
        // The save writes exactly one file, as wide as frameLayout, and opens SaveImageActivity
        // with its path.
        File[] saved = album.listFiles();
        assertEquals(1, saved.length);
        assertEquals(view(R.id.frameLayout).getWidth(), BitmapFactory.decodeFile(saved[0].getPath()).getWidth());
        Intent next = shadow.getNextStartedActivity();
        assertEquals(SaveImageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(saved[0].getPath(), next.getStringExtra("SavePath"));
    }

    @Test
    public void backClosesAPanelThenAsksToSaveBlankCustomTextIsRefusedAndHomeClosesTheEditor() throws Exception {
        ImageScreens.click(view(R.id.tvTint));
        // The first back press only hides the open effect panel; the second asks whether to save.
        activity.onBackPressed();
        assertEquals(View.GONE, view(R.id.llEffect).getVisibility());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.save_image), shadowOf(prompt).getTitle().toString());
        ImageScreens.click(prompt.getButton(DialogInterface.BUTTON_NEUTRAL));
        assertFalse(activity.isFinishing());

        CustomTextActivity editor = Robolectric.buildActivity(CustomTextActivity.class, new Intent().putExtra("position_for_color", 2)).setup().get();
        ((EditText) editor.findViewById(R.id.et_custom_text)).setText("   ");
        ImageScreens.click(editor.findViewById(R.id.iv_done));
        assertFalse(editor.isFinishing());
        assertEquals(-1, AdManager.getInstance().getCustomTextPosition());
        assertNotNull(editor.findViewById(R.id.snackbar_text));

        // A close request set by another screen makes the editor finish on resume and clears the
        // flag.
        AdManager.getInstance().setCloseRequested(true);
        controller.pause().resume();
        assertTrue(activity.isFinishing());
        assertFalse(AdManager.getInstance().isCloseRequested());
    }

    @Test
    public void italicOnSelectedTextKeepsTheChosenFont() {
        CustomTextActivity editor = Robolectric.buildActivity(CustomTextActivity.class, new Intent().putExtra("position_for_color", 2)).setup().get();
        EditText text = editor.findViewById(R.id.et_custom_text);
        text.setText("Mere paas maa hai");
        // Characters 5 to 9 of the text are "paas"; italic is applied only to that selection.
        text.setSelection(5, 9);
        ((RadioButton) editor.findViewById(R.id.radioItalic)).setChecked(true);
        TextPaint paint = new TextPaint();
        text.getText().getSpans(5, 9, CustomTypefaceSpan.class)[0].updateDrawState(paint);
        // The span's typeface must be the italic form of the editor's chosen typeface, not of a
        // default font.
        assertSame(Typeface.create(editor.typeface, Typeface.ITALIC), paint.getTypeface());
    }
}
