/*
 * Builds a birthday card screen in which a photo, a heart-shaped cut-out frame and an editable
 * name are layered in one frame layout, and then saved or shared as a single image. A photo flows
 * from the camera or gallery into one shared temp file, through a square crop screen, and back
 * into the touch image view; onActivityResult chains these steps by request code. composeFrame
 * fills the frame with a solid colour and punches the mask out of it, and adjustLayout then
 * positions the name and photo from the frame's measured height and the mask size it left behind.
 * Save and share read the frame layout's drawing cache, so whatever is on screen at that moment is
 * what gets written. Storage permission requests carry codes 23 (add photo) and 59 (save), and
 * both the permission callback and the return from the settings screen resume the matching action.
 */
package com.CaltaRex.Family.Activites;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.CaltaRex.Family.Adapter.ColorAdapter2;
import com.CaltaRex.Family.Application.BaseActivity;
import com.CaltaRex.Family.CustomClass.HorizontalListView;
import com.CaltaRex.Family.CustomClass.TextColorEditText;
import com.CaltaRex.Family.CustomClass.TouchImageView;
import com.CaltaRex.Family.R;
import com.CaltaRex.Family.UtilClass.AppConstant;
import com.CaltaRex.Family.UtilClass.AppUtils;
import com.CaltaRex.Family.UtilClass.CropUtills.CropImage;
import com.CaltaRex.Family.UtilClass.colorpicker.builder.ColorPickerDialogBuilder;
import com.CaltaRex.Family.UtilClass.colorpicker.builder.ColorPickerListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Holds the card's editing state: whether a photo is loaded, whether there are unsaved changes,
 * the last text colour index and the mask size computed for the current screen. Most actions are
 * wired with ButterKnife click bindings to views in activity_birthday_card.
 */
public class BirthdayCardActivity extends BaseActivity {
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    private AdView adView;
    @BindView(R.id.fl_main_image)
    FrameLayout fl_main_image;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.iv_frame)
    ImageView iv_frame;
    @BindView(R.id.iv_photo)
    TouchImageView iv_photo;
    @BindView(R.id.tv_birthday_name)
    TextView tv_name;
    @BindView(R.id.tv_birthday_wish)
    TextView tv_message;
    @BindView(R.id.tv_header_name)
    TextView tv_header;
    @BindView(R.id.ll_name)
    LinearLayout ll_name;
    @BindView(R.id.ll_add_photo)
    LinearLayout ll_add_photo;
    @BindView(R.id.ll_edit)
    LinearLayout ll_edit;
    Typeface fontTypeface;
    /**
     * Set by composeFrame to the scaled mask size and read later by adjustLayout to size the photo
     * view, so composeFrame must run first.
     */
    int maskHeight;
    int maskWidth;
    AppUtils appUtils;
    int canvasWidth = 800; //this is the height and width of final bitmap not the min height
    int canvasHeight = 800;
    /**
     * Gates saving and every share action; it becomes true only after a cropped photo decodes
     * successfully.
     */
    boolean hasPhoto = false;
    Bitmap cardBitmap;
    /**
     * Index into AppConstant.textColorList that is shared across text-editor dialogs, so reopening
     * the editor restores the last colour tapped.
     */
    int selectedColorIndex = 0;
    String cardName = "";
    ProgressDialog progressDialog;
    /**
     * One file reused by camera capture, gallery copy and crop, so each new photo overwrites the
     * previous one.
     */
    File tempPhotoFile;
    /**
     * Set when a cropped photo is loaded and cleared after a successful save; onBackPressed uses
     * it to decide whether to ask before leaving.
     */
    boolean hasUnsavedChanges = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_birthday_card);
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // Binding must come after setContentView so the annotated views exist, and before
        // initState and setupFrame, which use them.
        ButterKnife.bind(this);
        initState();
        setupFrame();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Code 23 comes from showPhotoChooser; on a grant the chooser is reopened so the user does
        // not have to tap again.
        if (requestCode == 23) {
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showPhotoChooser();
            } else {
                // On denial the same code is passed on, so if the user grants it in the settings
                // screen, onActivityResult resumes the same action.
                requestStoragePermission(23);
            }
        }
        // Code 59 comes from SetSaveImage, so a grant retries the save.
        if (requestCode == 59) {
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                SetSaveImage();
            } else {
                requestStoragePermission(59);
            }
        }

    }

    /**
     * Hands the temp file path to the crop screen with a 1:1 aspect, so the photo that comes back
     * is square; the result returns under code 49.
     */
    private void cropPhoto(Uri imageUri) {
        try {
            Intent cropIntent = new Intent(this, CropImage.class);
            cropIntent.putExtra("image-path", imageUri.getPath());
            cropIntent.putExtra("scale", true);

            cropIntent.putExtra("aspectX", 1);
            cropIntent.putExtra("aspectY", 1);
            startActivityForResult(cropIntent, 49);
        } catch (Exception ex) {

            ex.printStackTrace();
        }
    }

    /**
     * withText true pre-fills the editor with the current name and the last chosen colour, as when
     * the name is tapped; false opens it empty from the change-text button.
     */
    private void showTextEditor(boolean withText) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        try {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } catch (Exception e) {
            e.printStackTrace();
        }
        dialog.setContentView(R.layout.dialog_edit_text);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        final TextColorEditText et_custom_text = dialog.findViewById(R.id.et_custom_text);
        TextView tv_done = dialog.findViewById(R.id.tv_done);
        final ImageView iv_pen = dialog.findViewById(R.id.iv_pen);
        ImageView iv_back = dialog.findViewById(R.id.iv_back_home);
        HorizontalListView horizontalListView = dialog.findViewById(R.id.horizontal_list_view);

        final ArrayList<Integer> colors = AppConstant.textColorList;
        final ColorAdapter2 adapter = new ColorAdapter2(BirthdayCardActivity.this, colors);

        horizontalListView.setAdapter(adapter);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        TextView tv_header_name = dialog.findViewById(R.id.tv_header_name);
        tv_header_name.setText("Text here");
        et_custom_text.setFocusable(true);
        et_custom_text.requestFocus();
        // Tapping a colour tints both the preview text and the pen icon and stores the index, even
        // if the dialog is later closed without Done.
        horizontalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                et_custom_text.setTextColor(ContextCompat.getColor(dialog.getContext(), colors.get(position)));
                iv_pen.setColorFilter(ContextCompat.getColor(dialog.getContext(), colors.get(position)));
                selectedColorIndex = position;

            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank or whitespace-only input leaves the card name as it was; the dialog still
                // closes.
                if (!et_custom_text.getText().toString().trim().isEmpty()) {
                    tv_name.setText(et_custom_text.getText().toString().trim());
                    // The colour applied is whatever index was last stored, which may come from an
                    // earlier dialog if no colour was tapped this time.
                    tv_name.setTextColor(ContextCompat.getColor(dialog.getContext(), colors.get(selectedColorIndex)));
                }
                dialog.dismiss();
            }
        });
        dialog.show();
        // The key listener handles the back key while the soft keyboard is up, so one back press
        // closes the whole editor.
        et_custom_text.setKeyImeChangeListener(new TextColorEditText.KeyImeChangeListener() {
            @Override
            public void onKeyIme(int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();

                }
            }
        });
        // Pre-filling happens after show(), once the dialog's views are laid out.
        if (withText) {

            et_custom_text.setText(tv_name.getText());
            et_custom_text.setTextColor(ContextCompat.getColor(dialog.getContext(), colors.get(selectedColorIndex)));
            iv_pen.setColorFilter(ContextCompat.getColor(dialog.getContext(), colors.get(selectedColorIndex)));
        }
    }

    /**
     * Writes the current card to the cache file first, then builds a send intent locked to one
     * target package by code (31, 41, 51 or 61); any other code leaves the intent null and returns
     * after the file is written.
     */
    private void shareToApp(int packageCode) {
        // The file is exposed through the FileProvider authority so the receiving app can read it
        // through a content URI rather than a raw file path.
        Uri uri = FileProvider.getUriForFile(this, "com.CaltaRex.Family.provider", new File(saveShareImageToCache()));
        Intent intent = null;
        String title = "Share Image";
        switch (packageCode) {
            case 31:
                intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/jpeg");
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                intent.setPackage("com.facebook.katana");
                break;
            case 41:
                intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/jpeg");
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                intent.setPackage("com.twitter.android");
                break;
            case 51:
                title = "Share image File";
                intent = new Intent(Intent.ACTION_SEND);
                intent.setPackage("com.whatsapp");
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                intent.setType("image/*");
                // The read grant lets the target app open the content URI for this one intent.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                break;
            case 61:
                title = "Share image File";
                intent = new Intent(Intent.ACTION_SEND);
                intent.setPackage("com.instagram.android");
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                intent.setType("image/*");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                break;
            default:
                title = "Share image File";
                break;
        }
        if (intent == null) {
            return;
        }
        // With the package set, the chooser offers only that app's matching activities.
        this.startActivity(Intent.createChooser(intent, title));
    }

    /**
     * Shows a dialog only when the system would not show a rationale; in the other case the method
     * does nothing.
     */
    private void requestStoragePermission(final int requestCode) {

        // Permission was permanently denied: point the user to the app settings
        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.permission));
            builder.setMessage(getString(R.string.storage_permission));
            builder.setCancelable(true);
            builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", BirthdayCardActivity.this.getPackageName(), null);
                    intent.setData(uri);
                    // Opening the app's settings screen with the original request code makes
                    // onActivityResult re-check the permission on return and resume the action.
                    startActivityForResult(intent, requestCode);
                    Toast.makeText(BirthdayCardActivity.this, getString(R.string.grant_storage), Toast.LENGTH_SHORT).show();
                }
            });
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.show();


        }
    }

    /**
     * Camera capture runs only when external storage is mounted; otherwise nothing happens and no
     * error is shown.
     */
    private void capturePhoto() {
        Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                // EXTRA_OUTPUT makes the camera write the full-size image straight into
                // tempPhotoFile, which is why the code-26 result reads that file and not the
                // intent data.
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "com.CaltaRex.Family.provider", tempPhotoFile));
                cameraIntent.putExtra("image-path", tempPhotoFile.getPath());
                cameraIntent.putExtra("return-data", true);
                startActivityForResult(cameraIntent, 26);
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Runs once in onCreate: shows any name passed in, builds the default frame from a 1200x1200
     * bitmap in frame_color, then lays out the name and photo around it.
     */
    private void setupFrame() {
        if (!cardName.isEmpty()) {
            tv_name.setText(cardName);
        }
        Bitmap defaultSquareBitmap = Bitmap.createBitmap(1200, 1200, Bitmap.Config.ARGB_8888);
        defaultSquareBitmap.eraseColor(getResources().getColor(R.color.frame_color));
        // composeFrame must run before adjustLayout because it sets maskHeight, which adjustLayout
        // reads.
        iv_frame.setImageBitmap(composeFrame(defaultSquareBitmap));
        adjustLayout();
        tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTextEditor(true);
            }
        });
    }

    private void pickFromGallery() {

        // Request code 29 marks a gallery pick in onActivityResult, which copies the chosen
        // content into the temp file.
        Intent photoPickerIntent = new Intent(Intent.ACTION_GET_CONTENT);
        photoPickerIntent.setType("image/*");
        startActivityForResult(photoPickerIntent, 29);
    }


    /**
     * Renders the whole card from the frame layout's drawing cache into a fixed hidden file name
     * that is overwritten on each share, and returns its absolute path.
     */
    private String saveShareImageToCache() {
        File imgCacheFolder = new File(AppConstant.tempDir);

        fl_main_image.setDrawingCacheEnabled(true);
        Bitmap bSave = fl_main_image.getDrawingCache();
        if (!imgCacheFolder.exists()) {
            imgCacheFolder.mkdirs();
        }

        File file = new File(imgCacheFolder, ".share.jpg");
        if (file.exists()) {
            // An older share file is deleted first, so the new JPEG (quality 90) is written from
            // scratch.
            file.delete();
        }
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bSave.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {

            e.printStackTrace();
        } catch (IOException e) {

            e.printStackTrace();

        } finally {
            // The cache is turned off only after compress has used the bitmap, because turning it
            // off releases that cache.
            fl_main_image.setDrawingCacheEnabled(false);
        }
        return file.getAbsolutePath();
    }

    private void initState() {

        // The optional "name" extra becomes the initial card name; without it the layout's default
        // text stays.
        if ((getIntent().getStringExtra("name")) != null) {
            cardName = getIntent().getStringExtra("name");
        }
        fontTypeface = Typeface.createFromAsset(getAssets(), "fonts/Lobster.ttf");

        tv_message.setTypeface(fontTypeface);
        tv_name.setTypeface(fontTypeface);

        appUtils = new AppUtils(this);
        // A dot-prefixed name in the external storage root; camera, gallery and crop all read and
        // write this path.
        tempPhotoFile = new File(Environment
                .getExternalStorageDirectory(), ".temp_photo.jpg");
        iv_search.setImageDrawable(getResources().getDrawable(R.drawable.vac_download));
        tv_header.setText(getResources().getString(R.string.birthday_card_header));
        // The spinner dialog cannot be cancelled, so it stays up until saveImageToGallery
        // dismisses it in its finally block.
        progressDialog = new ProgressDialog(this, R.style.MyTheme);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
    }

    /**
     * Writes the card as a timestamped JPEG in the dialogues cache folder and registers it with
     * the media store so gallery apps list it. It returns the File even when writing failed, and
     * the caller checks exists().
     */
    private File saveImageToGallery() {
        // The timestamp has one-second resolution; two saves in the same second share a name, and
        // the earlier file is deleted.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        File imgCacheFolder = new File(AppConstant.dialoguesCacheDir);
        fl_main_image.setDrawingCacheEnabled(true);
        // The cache bitmap is copied so the saved image does not depend on the view's cache after
        // it is turned off in finally.
        Bitmap bSave = Bitmap.createBitmap(fl_main_image.getDrawingCache());
        if (!imgCacheFolder.exists()) {
            imgCacheFolder.mkdirs();
        }

        File file = new File(imgCacheFolder, "MBTL_" + timeStamp + ".jpg");
        if (file.exists()) {
            file.delete();
        }
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bSave.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.flush();
            fos.close();
            ContentValues values = new ContentValues();
            // Registers the file by its path in the DATA column with an image/jpeg MIME type.
            values.put(MediaStore.Images.Media.DATA, file.getPath());
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (FileNotFoundException e) {

            e.printStackTrace();
        } catch (IOException e) {

            e.printStackTrace();

        } finally {
            progressDialog.dismiss();
            fl_main_image.setDrawingCacheEnabled(false);
        }
        return file;
    }

    /**
     * The menu appears only when AppUtils.requestExternalStoragePermission returns true for code
     * 23; otherwise the permission callback reopens it later.
     */
    private void showPhotoChooser() {
        if (AppUtils.requestExternalStoragePermission(this, 23)) {
            final CharSequence[] items = {"Take Photo",
                    "Choose from Gallery", "Cancel"};
            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(
                    this);
            builder.setTitle("Add Photo!");
            builder.setItems(items,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int item) {
                            // Item indices follow the items array: 0 camera (code 26), 1 gallery
                            // (code 29), 2 cancel.
                            if (item == 0) {
                                if (appUtils.ensureWriteStoragePermission(BirthdayCardActivity.this, 26)) {
                                    capturePhoto();
                                }
                            }
                            if (item == 1) {
                                if (appUtils.ensureWriteStoragePermission(BirthdayCardActivity.this, 29)) {
                                    pickFromGallery();
                                }

                            }
                            if (item == 2) {
                                dialog.dismiss();
                            }
                        }
                    });
            builder.show();
        }

    }

    /**
     * Save runs SetSaveImage and keeps the screen open; No leaves without saving; Cancel only
     * closes the dialog.
     */
    private void confirmExit() {
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.save_image))
                .setCancelable(true)
                .setPositiveButton("Save", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SetSaveImage();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Calls the superclass directly so this class's onBackPressed does not
                        // show the save prompt again.
                        BirthdayCardActivity.super.onBackPressed();
                    }
                })
                .setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .show();
    }

    @Override
    public void onBackPressed() {
        // Prompts only after a photo has been loaded and not yet saved; otherwise back leaves
        // straight away.
        if (hasUnsavedChanges) {
            confirmExit();
        } else {
            super.onBackPressed();
        }

    }

    /**
     * Defers sizing to the first pre-draw, when iv_frame has a measured height, and removes the
     * listener so the work runs only once for each call.
     */
    private void adjustLayout() {

        iv_frame.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                                                                @Override
                                                                public boolean onPreDraw() {
                                                                    iv_frame.getViewTreeObserver().removeOnPreDrawListener(this);

                                                                    int halfFrameHeight = iv_frame.getMeasuredHeight() / 2;
                                                                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ll_name.getLayoutParams();
                                                                    // The name's top margin is 40% of the frame height:
                                                                    // for a height of 1000, half is 500, a fifth of the
                                                                    // height is 100, and the margin is 400.
                                                                    params.setMargins(0, halfFrameHeight - ((halfFrameHeight * 2) / 10), 0, 0);
                                                                    ll_name.setLayoutParams(params);
                                                                    // The card container is resized to exactly the
                                                                    // frame's height, so the saved and shared captures
                                                                    // match the frame.
                                                                    LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, iv_frame.getMeasuredHeight());
                                                                    fl_main_image.setLayoutParams(frameParams);
                                                                    ViewGroup.LayoutParams photoParams = iv_photo.getLayoutParams();
                                                                    // The photo height is the scaled mask height plus a
                                                                    // tenth, for example 750 becomes 825.
                                                                    photoParams.height = maskHeight + (maskHeight / 10);
                                                                    // Returning true lets the pending draw go ahead with
                                                                    // the new parameters.
                                                                    return true;
                                                                }
                                                            }

        );
        // The name row is shown right away, but its margin is applied only on the next pre-draw.
        ll_name.setVisibility(View.VISIBLE);

    }

    @OnClick(R.id.iv_change_text)
    public void ChangeText() {
        showTextEditor(false);
    }

    @OnClick(R.id.iv_search)
    public void SetSaveImage() {
        if (hasPhoto) {
            if (AppUtils.requestExternalStoragePermission(this, 59)) {
                progressDialog.show();
                File saveFile = saveImageToGallery();
                progressDialog.dismiss();
                // Success is judged by whether the file exists; only then is the unsaved flag
                // cleared.
                if (saveFile.exists()) {
                    hasUnsavedChanges = false;
                    appUtils.showShortToast("Image Saved");
                } else {
                    appUtils.showShortToast("Image not Saved");
                }
            }
        } else {
            appUtils.showSnackbar(linearLayout, getResources().getString(R.string.add_photo_first_save));
        }
    }

    // Crops the source to a square and cuts the heart mask out of it
    public Bitmap composeFrame(Bitmap source) {
        // First crops the source to a centred square. For 1200x900 the left edge is 600 - 450 =
        // 150, giving a 900x900 square.
        Bitmap mask = BitmapFactory.decodeResource(getResources(), R.drawable.mask_heart);
        if (source.getWidth() >= source.getHeight()) {
            source = Bitmap.createBitmap(
                    source,
                    source.getWidth() / 2 - source.getHeight() / 2,
                    0,
                    source.getHeight(),
                    source.getHeight()
            );


        } else {

            source = Bitmap.createBitmap(
                    source,
                    0,
                    source.getHeight() / 2 - source.getWidth() / 2,
                    source.getWidth(),
                    source.getWidth()
            );
        }
        // Mask sizing starts from the decoded resource size and is then scaled step by step to fit
        // the canvas with 150px of width and 100px of height to spare.
        maskWidth = mask.getWidth();
        maskHeight = mask.getHeight();
        if ((appUtils.getScreenWidth()) > canvasWidth) {
            canvasHeight = 1920;
            canvasWidth = 1920;
        }
        // The canvas ends up square and as wide as the screen, so the frame bitmap fills the width
        // of the display.
        canvasHeight = appUtils.getScreenWidth();
        canvasWidth = appUtils.getScreenWidth();

        // A mask that already fits is enlarged by 15/12 and then shrunk by 9/10 and 8/10 while it
        // overflows. On a 1080px screen a 600x600 mask becomes 750x750, which fits below the 930
        // by 980 limits and stays.
        if (((mask.getWidth() <= (canvasWidth - 150)) && (mask.getHeight() <= (canvasHeight - 100)))) {
            maskWidth = maskWidth * 15 / 12;
            maskHeight = maskHeight * 15 / 12;
            if ((maskWidth > (canvasWidth - 150)) || (maskHeight > (canvasHeight - 100))) {
                maskWidth = maskWidth * 9 / 10;
                maskHeight = maskHeight * 9 / 10;
                if ((maskWidth > (canvasWidth - 150)) || (maskHeight > (canvasHeight - 100))) {
                    maskWidth = maskWidth * 8 / 10;
                    maskHeight = maskHeight * 8 / 10;
                }
            }
        } else {
            maskWidth = maskWidth * 9 / 10;
            maskHeight = maskHeight * 9 / 10;

            if ((maskWidth > (canvasWidth - 150)) || (maskHeight > (canvasHeight - 100))) {
                maskWidth = maskWidth * 9 / 10;
                maskHeight = maskHeight * 9 / 10;
                if ((maskWidth > (canvasWidth - 150)) || (maskHeight > (canvasHeight - 100))) {
                    maskWidth = maskWidth * 8 / 10;
                    maskHeight = maskHeight * 8 / 10;
                    if ((maskWidth > (canvasWidth - 150)) || (maskHeight > (canvasHeight - 100))) {
                        maskWidth = maskWidth * 7 / 10;
                        maskHeight = maskHeight * 7 / 10;
                    }
                }
            }
        }
        // The mask is centred across and placed a quarter of the way down the spare height. For a
        // 1080 canvas and a 750 mask: left 165, top 82.
        int sourceLeft = (canvasWidth - maskWidth) / 2;
        int sourceTop = (canvasHeight - maskHeight) / 4;


        // A negative offset means the mask is larger than the canvas, so it is shrunk again in up
        // to three steps, and from then on the top offset uses a third of the spare height instead
        // of a quarter.
        if ((sourceLeft < 0) || (sourceTop < 0)) {
            maskWidth = maskWidth * 9 / 10;
            maskHeight = maskHeight * 9 / 10;

            sourceLeft = (canvasWidth - maskWidth) / 2;
            sourceTop = (canvasHeight - maskHeight) / 3;
            if ((sourceLeft < 0) || (sourceTop < 0)) {
                maskWidth = maskWidth * 8 / 10;
                maskHeight = maskHeight * 8 / 10;

                sourceLeft = (canvasWidth - maskWidth) / 2;
                sourceTop = (canvasHeight - maskHeight) / 3;
                if ((sourceLeft < 0) || (sourceTop < 0)) {
                    maskWidth = maskWidth * 7 / 10;
                    maskHeight = maskHeight * 7 / 10;

                    sourceLeft = (canvasWidth - maskWidth) / 2;
                    sourceTop = (canvasHeight - maskHeight) / 3;
                }
            }
        }
        Bitmap bmOverlay = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmOverlay);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // DST_OUT clears the canvas wherever the mask is opaque, so the mask's shape becomes a
        // transparent hole through which the photo beneath shows.
        paint.setXfermode(new PorterDuffXfermode(android.graphics.PorterDuff.Mode.DST_OUT));
        // The square source is stretched to the full canvas first, so the hole is cut from the
        // solid colour layer.
        canvas.drawBitmap(Bitmap.createScaledBitmap(source, canvasWidth, canvasHeight, false), 0, 0, null);
        mask = Bitmap.createScaledBitmap(mask, maskWidth, maskHeight, false);
        canvas.drawBitmap(mask, sourceLeft, sourceTop, paint);
        paint.setXfermode(null);
        return bmOverlay;
    }

    /**
     * Rebuilds the frame with the picked colour in the same way as setupFrame, which also
     * refreshes maskWidth and maskHeight; Cancel changes nothing.
     */
    @OnClick(R.id.iv_change_color)
    public void changeColor() {
        ColorPickerDialogBuilder dialog = ColorPickerDialogBuilder.with(this);
        dialog.setTitle("Select Background");
        dialog.setInitialColor(Color.RED);
        dialog.setPositiveButton("Ok", new ColorPickerListener() {
            @Override
            public void onClick(DialogInterface dialog, int color, Integer[] allColors) {
                Bitmap defaultSquareBitmap = Bitmap.createBitmap(1200, 1200, Bitmap.Config.ARGB_8888);
                defaultSquareBitmap.eraseColor(color);
                iv_frame.setImageBitmap(composeFrame(defaultSquareBitmap));
            }
        });
        dialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        dialog.build().show();
    }

    /**
     * Both the change-image button and the empty add-photo area open the same chooser.
     */
    @OnClick({R.id.iv_change_image, R.id.ll_add_photo})
    public void selectImage() {
        showPhotoChooser();
    }

    @OnClick(R.id.iv_back_home)
    public void setBack() {
        onBackPressed();
    }

    /**
     * Chains the photo flow by request code: 29 copies the picked content into the temp file and
     * then crops it, 26 crops the camera output, and 49 loads the cropped result. Any exception in
     * a step is only printed, which also stops the chain.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        try {
            if (resultCode == RESULT_OK) {
                // The picked content URI is copied into the temp file so the crop screen gets a
                // plain file path.
                if (requestCode == 29) {
                    InputStream inputStream = getContentResolver().openInputStream(intent.getData());
                    FileOutputStream fileOutputStream = new FileOutputStream(tempPhotoFile);
                    appUtils.copyStream(inputStream, fileOutputStream);
                    fileOutputStream.close();
                    inputStream.close();
                    Uri imageUri = Uri.fromFile(tempPhotoFile);
                    cropPhoto(imageUri);
                }
                if (requestCode == 26) {
                    Uri imageUri = Uri.fromFile(tempPhotoFile);
                    cropPhoto(imageUri);
                }
                if (requestCode == 49) {
                    // The flag is set before decoding, so it becomes true even if decoding yields
                    // null.
                    hasUnsavedChanges = true;
                    InputStream inputStream = getContentResolver().openInputStream(Uri.fromFile(tempPhotoFile));
                    cardBitmap = BitmapFactory.decodeStream(inputStream);
                    inputStream.close();
                    // A null decode leaves the add-photo prompt showing and hasPhoto false, so
                    // save and share stay blocked.
                    if (cardBitmap != null) {
                        iv_photo.setImageBitmap(cardBitmap);
                        ll_add_photo.setVisibility(View.GONE);
                        iv_photo.setVisibility(View.VISIBLE);
                        // The layout is recomputed because the photo view has just become visible.
                        adjustLayout();
                        hasPhoto = true;
                        ll_edit.setVisibility(View.VISIBLE);
                    }

                }
            }
            // Codes 23 and 59 also return from the app settings screen, which reports no result,
            // so these checks are outside the RESULT_OK block and rely only on the current
            // permission state.
            if (requestCode == 23 && ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                showPhotoChooser();
            }
            if (requestCode == 59 && ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                SetSaveImage();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each share button needs a photo, and the target app installed, before handing off to
     * shareToApp.
     */
    @OnClick(R.id.iv_facebook)
    public void shareFacebook() {
        if (hasPhoto) {
            if (appUtils.isPackageInstalled("com.facebook.katana", this)) {
                shareToApp(31);
            } else {


                appUtils.showSnackbar(linearLayout, "Please Install Facebook first");
            }
        } else {
            appUtils.showSnackbar(linearLayout, getResources().getString(R.string.add_photo_first));
        }
    }

    @OnClick(R.id.ivTwitter)
    public void shareTwitter() {
        if (hasPhoto) {
            if (appUtils.isPackageInstalled("com.twitter.android", this)) {
                shareToApp(41);
            } else {
                appUtils.showSnackbar(linearLayout, "Please Install Twitter first");
            }
        } else {
            appUtils.showSnackbar(linearLayout, getResources().getString(R.string.add_photo_first));
        }
    }

    @OnClick(R.id.ivWhatsapp)
    public void shareWhatsapp() {
        if (hasPhoto) {
            if (appUtils.isPackageInstalled("com.whatsapp", this)) {
                shareToApp(51);
            } else {
                appUtils.showSnackbar(linearLayout, "Please Install Whatsapp first");
            }
        } else {
            appUtils.showSnackbar(linearLayout, getResources().getString(R.string.add_photo_first));
        }
    }

    @OnClick(R.id.ivInsta)
    public void shareInstagram() {
        if (hasPhoto) {
            if (appUtils.isPackageInstalled("com.instagram.android", this)) {
                shareToApp(61);
            } else {
                appUtils.showSnackbar(linearLayout, "Please Install Instagram first");
            }
        } else {
            appUtils.showSnackbar(linearLayout, getResources().getString(R.string.add_photo_first));
        }
    }

    @OnClick(R.id.ivShare)
    public void shareImage() {
        if (hasPhoto) {
            // Turning the cache off and on discards any stale capture, so the bitmap shared
            // reflects the card as it is now.
            fl_main_image.setDrawingCacheEnabled(false);
            fl_main_image.setDrawingCacheEnabled(true);
            Bitmap bitmap = fl_main_image.getDrawingCache();
            // The bitmap goes to AppUtils.shareBitmap without the fixed cache file that shareToApp
            // uses.
            appUtils.shareBitmap(bitmap, linearLayout);

        } else {
            appUtils.showSnackbar(linearLayout, getResources().getString(R.string.add_photo_first));
        }
    }

}
