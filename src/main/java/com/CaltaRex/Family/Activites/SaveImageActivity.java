/*
 * Shows one saved image full-size above a horizontal strip of thumbnails for every file in
 * AppConstant.dialoguesCacheDir, and lets the user set the shown image as wallpaper, share it, or
 * long-press thumbnails to select and delete files. onCreate binds the views, initViews reads the
 * image path from the intent, loadImage decodes it, and refreshAlbum(false) lists the directory
 * and builds the adapter. savePath and imageUri hold the image currently shown, and every share
 * and wallpaper action reads savePath, so tapping a thumbnail changes what those actions use.
 * Strip touches go to a gesture detector: a long press opens an action mode, taps then toggle
 * picks, and the delete item removes the picked files and calls refreshAlbum(true).
 */
package com.CaltaRex.Family.Activites;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.ActionMode;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.CaltaRex.Family.Adapter.ImageSelectAdapter;
import com.CaltaRex.Family.CustomClass.ThemeHelper;
import com.CaltaRex.Family.R;
import com.CaltaRex.Family.UtilClass.AdManager;
import com.CaltaRex.Family.UtilClass.AppConstant;
import com.CaltaRex.Family.UtilClass.AppUtils;
import com.CaltaRex.Family.UtilClass.RecyclerItemClickListener;
import com.CaltaRex.Family.UtilClass.ViewHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Acts as its own item-touch listener, click listener and action-mode callback, so selection state
 * lives in the activity fields actionMode and adapter.
 */
public class SaveImageActivity extends AppCompatActivity implements lib.core.common.listener.StateListener, RecyclerView.OnItemTouchListener, View.OnClickListener, ActionMode.Callback {

    @BindView(R.id.toolbar_lyric_activity)
    LinearLayout toolbar_lyric_activity;
    @BindView(R.id.iv_display_image)
    ImageView iv_display_image;
    @BindView(R.id.tv_header_name)
    TextView tv_header_name;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.linearlayout)
    LinearLayout linearlayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.ll_my_album)
    LinearLayout ll_my_album;
    RecyclerView.LayoutManager layoutManager;
    ImageSelectAdapter adapter;
    /**
     * Last decoded bitmap; loadImage, the wallpaper confirmation and ShareImage each reassign it.
     */
    Bitmap bitmap;
    AppUtils appUtil;
    /**
     * Path that the share and wallpaper actions read. It starts as the intent extra and is
     * replaced when a thumbnail is tapped or when refreshAlbum switches to the newest file.
     */
    String savePath;
    Uri imageUri;
    /**
     * Rebuilt newest-first on every refreshAlbum; adapter positions and selected positions index
     * into it.
     */
    ArrayList<Uri> imageUris;
    /**
     * Kept so the next refreshAlbum can remove it before adding a fresh one.
     */
    RecyclerItemClickListener itemClickListener;
    GestureDetectorCompat gestureDetector;
    /**
     * Non-null only while selection mode is open: onLongPress sets it and onDestroyActionMode
     * resets it to null.
     */
    ActionMode actionMode;
    /**
     * Stays -1 until a thumbnail is tapped, and keeps its value across refreshes.
     */
    int selectedPosition = -1;
    /**
     * Passed to getScreenWidthDivided to size each thumbnail, the strip height and the album
     * shortcut.
     */
    private int thumbnailsAcross = 4;

    /**
     * Flips one adapter position and retitles the action mode with the count in white, for example
     * "2 Selected". Callers reach it only after starting actionMode or checking that it is
     * non-null.
     */
    private void toggleSelection(int position) {
        adapter.toggleSelection(position);
        actionMode.setTitle(Html.fromHtml("<font color=\"#FFFFFF\">" + adapter.getSelectedCount() + " Selected" + "</font>"));
    }

    /**
     * The SavePath extra may be null, and loadImage and refreshAlbum both handle that. The gesture
     * detector is created here so it exists before onInterceptTouchEvent forwards any touch.
     */
    private void initViews() {
        savePath = getIntent().getStringExtra("SavePath");

        // The search slot is reused as a home button; its click runs setHomePress.
        iv_search.setImageResource(R.drawable.btn_home);
        iv_search.setPadding(6, 6, 6, 6);
        tv_header_name.setText(getResources().getString(R.string.app_name));

        appUtil = new AppUtils(this);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        ViewHelper viewHelper = new ViewHelper(this, 1);
        recyclerView.addOnItemTouchListener(this);
        gestureDetector = new GestureDetectorCompat(SaveImageActivity.this, new SaveImageActivity.GestureListener());
    }

    /**
     * Selected positions index imageUris, so the list must still match the adapter that recorded
     * them. Files already missing are skipped without clearing allDeleted. The toast shows only
     * when every existing file was deleted.
     */
    private void showDeleteDialog() {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(SaveImageActivity.this);
        builder.setTitle(getResources().getString(R.string.delete_confirmation));
        builder.setPositiveButton("delete", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                List<Integer> selected = adapter.getSelectedPositions();
                boolean allDeleted = true;
                for (int i = 0; i < selected.size(); i++) {
                    File file = new File(imageUris.get(selected.get(i)).getPath());
                    if (file.exists()) {
                        if (!file.delete()) {
                            allDeleted = false;
                        }

                        // Rescans the removed path so media indexes can drop it. A failure here is
                        // only logged and does not change allDeleted.
                        try {
                            MediaScannerConnection.scanFile(SaveImageActivity.this, new String[]{file.getAbsolutePath()}, null, null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // The shown file may be among those deleted, so the list is rebuilt and the newest
                // remaining file is shown. If nothing remains, refreshAlbum closes the screen
                // through setHomePress.
                refreshAlbum(true);
                // Ends selection mode; onDestroyActionMode then clears the new adapter's selection
                // and restores the toolbar.
                actionMode.finish();

                if (allDeleted) {
                    appUtil.showLongToast("delete successfully");
                }
            }
        });

        // Cancelling keeps selection mode open with the same picks.
        builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        builder.show();
    }

    /**
     * With no intent path nothing changes here, and refreshAlbum(false) falls back to the newest
     * file.
     */
    private void loadImage() {
        if (savePath != null) {
            bitmap = BitmapFactory.decodeFile(savePath);
            iv_display_image.setImageBitmap(bitmap);
            imageUri = Uri.parse(savePath);
        }
    }

    /**
     * After confirmation, savePath is decoded again so the wallpaper matches whichever image is
     * shown now, not the one decoded at start.
     */
    @OnClick(R.id.iv_set_wallpaper)
    public void SetWallPaper() {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(SaveImageActivity.this);
        builder.setTitle("Wallpaper Confirmation");
        builder.setMessage("Are you sure to set this picture as a wallpaper?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    bitmap = BitmapFactory.decodeFile(savePath);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // decodeFile returns null for a missing or undecodable file, which leads to the
                // snackbar.
                if (bitmap != null) {
                    appUtil.setWallpaper(SaveImageActivity.this, bitmap, linearlayout);
                } else {
                    appUtil.showSnackbar(linearlayout, getResources().getString(R.string.something_went_wrong));
                }
            }
        });

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        builder.show();
    }

    /**
     * Shares the current file through the app's FileProvider authority, limited to one hard-coded
     * package. If that package is not installed, a snackbar asks for it instead.
     */
    @OnClick(R.id.ivFacebook)
    public void ShareFacebook() {
        if (appUtil.isPackageInstalled("com.facebook.katana", SaveImageActivity.this)) {
            Uri uri = FileProvider.getUriForFile(SaveImageActivity.this, "com.CaltaRex.Family.provider", new File(savePath));
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/jpeg");
            share.putExtra(android.content.Intent.EXTRA_STREAM, uri);
            share.setPackage("com.facebook.katana");
            startActivity(Intent.createChooser(share, "Share Image"));
        } else {
            appUtil.showSnackbar(linearlayout, "Please Install Facebook first");

        }
    }

    /**
     * Decodes the current savePath and hands the bitmap to AppUtils, with no target package.
     */
    @OnClick(R.id.ivShare)
    public void ShareImage() {
        bitmap = BitmapFactory.decodeFile(savePath);
        appUtil.shareBitmap(bitmap, linearlayout);
    }

    /**
     * Same flow as the other package shares, but with a wildcard image type and an explicit read
     * grant on the content Uri.
     */
    @OnClick(R.id.ivInsta)
    public void ShareInsta() {
        if (appUtil.isPackageInstalled("com.instagram.android", SaveImageActivity.this)) {
            Uri uri = FileProvider.getUriForFile(SaveImageActivity.this, "com.CaltaRex.Family.provider", new File(savePath));
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setPackage("com.instagram.android");
            share.putExtra(android.content.Intent.EXTRA_STREAM, uri);
            share.setType("image/*");
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(share, "Share image File"));
        } else {
            appUtil.showSnackbar(linearlayout, "Please Install Instagram first");
        }
    }

    /**
     * Same flow as ShareFacebook, targeting another hard-coded package.
     */
    @OnClick(R.id.ivTwitter)
    public void ShareTwiter() {
        if (appUtil.isPackageInstalled("com.twitter.android", SaveImageActivity.this)) {
            Uri uri = FileProvider.getUriForFile(SaveImageActivity.this, "com.CaltaRex.Family.provider", new File(savePath));
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/jpeg");
            share.putExtra(android.content.Intent.EXTRA_STREAM, uri);
            share.setPackage("com.twitter.android");
            startActivity(Intent.createChooser(share, "Share Image"));
        } else {
            appUtil.showSnackbar(linearlayout, "Please Install Twitter first");

        }
    }

    /**
     * Same as ShareInsta, for another hard-coded package.
     */
    @OnClick(R.id.ivWhatsapp)
    public void ShareWhatsapp() {
        if (appUtil.isPackageInstalled("com.whatsapp", SaveImageActivity.this)) {
            Uri uri = FileProvider.getUriForFile(SaveImageActivity.this, "com.CaltaRex.Family.provider", new File(savePath));
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setPackage("com.whatsapp");
            share.putExtra(android.content.Intent.EXTRA_STREAM, uri);
            share.setType("image/*");
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(share, "Share image File"));
        } else {
            appUtil.showSnackbar(linearlayout, "Please Install Whatsapp first");
        }
    }

    /**
     * Empty because onInterceptTouchEvent always returns false, so the RecyclerView never routes a
     * gesture here.
     */
    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {

    }

    /**
     * No gesture is ever claimed, so there is nothing to release.
     */
    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    /**
     * With showNewest true, or when the intent gave no image, the newest file becomes the shown and
     * shared image; with false, the image from the intent stays. Any exception is logged and the
     * screen is left as it was.
     */
    public void refreshAlbum(boolean showNewest) {
        try {
            // listFiles returns null for a missing or unreadable directory; that leaves imageUris
            // empty and closes the screen below.
            File dir = new File(AppConstant.dialoguesCacheDir);
            File[] files = dir.listFiles();

            imageUris = new ArrayList<>();
            // newest files first
            if (files != null && files.length > 1) {
                // Compares lastModified values directly instead of subtracting them, so large time
                // gaps cannot overflow an int. Arrays.sort on objects is stable, so files with
                // equal times keep their listing order.
                Arrays.sort(files, new Comparator<File>() {
                    @Override
                    public int compare(File f1, File f2) {
                        if (f1.lastModified() > f2.lastModified()) {
                            return -1;
                        } else if (f1.lastModified() < f2.lastModified()) {
                            return 1;
                        } else
                            return 0;
                    }
                });
            }

            if (files != null) {
                for (File file : files) {
                    // With no scheme, the parsed Uri holds the bare path, so getPath and toString
                    // both return it later.
                    Uri uri = Uri.parse("" + file);
                    imageUris.add(uri);
                }
            }

            // With no files, the screen closes through setHomePress before any adapter is built.
            if (imageUris == null || imageUris.size() == 0) {
                setHomePress();
                return;
            }

            // Example: after a delete showNewest is true, so index 0, the newest remaining file,
            // becomes both the displayed image and savePath.
            if (showNewest || savePath == null) {
                imageUri = imageUris.get(0);
                savePath = imageUri.toString();
            }
            try {
                iv_display_image.setImageURI(imageUri);

            } catch (Exception e) {
                e.printStackTrace();
            }
            // A new adapter on each refresh also starts with an empty selection.
            adapter = new ImageSelectAdapter(imageUris, this, R.layout.singel_raw_alubum_list, appUtil.getScreenWidthDivided(thumbnailsAcross));

            adapter.callback = SaveImageActivity.this;
            recyclerView.setAdapter(adapter);

            // The album shortcut appears only with four or more images, sized to one thumbnail
            // cell in each direction.
            if (imageUris.size() > 3) {
                ll_my_album.setVisibility(View.VISIBLE);
                ll_my_album.getLayoutParams().height = appUtil.getScreenWidthDivided(thumbnailsAcross);
                ll_my_album.getLayoutParams().width = appUtil.getScreenWidthDivided(thumbnailsAcross);
            } else {
                ll_my_album.setVisibility(View.GONE);
            }

            // The strip is exactly one thumbnail cell tall.
            recyclerView.getLayoutParams().height = appUtil.getScreenWidthDivided(thumbnailsAcross);
            // The listener of the previous refresh is replaced, not kept beside the new one.
            recyclerView.removeOnItemTouchListener(itemClickListener);
            // A tap makes that thumbnail the displayed image and the source for the share and
            // wallpaper actions.
            recyclerView.addOnItemTouchListener(itemClickListener = new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    imageUri = imageUris.get(position);
                    savePath = imageUri.toString();
                    try {
                        iv_display_image.setImageURI(imageUri);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    selectedPosition = position;
                }
            }));

            // Scrolls to the entry just before the last tapped one. With no tap yet, the value
            // passed is -2.
            recyclerView.scrollToPosition(selectedPosition - 1);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every strip touch goes to the gesture detector, but returning false lets the RecyclerView
     * keep scrolling and the item click listener still receive events.
     */
    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        gestureDetector.onTouchEvent(e);
        return false;
    }

    /**
     * Returning false leaves the mode open; it ends only when a delete is confirmed or the user
     * closes it.
     */
    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        if (item.getItemId() == R.id.menu_delete) {
            showDeleteDialog();
        }
        return false;
    }

    /**
     * Called from onSingleTapConfirmed with the child under the finger, or with null when the tap
     * hit no child. Outside selection mode a tap does nothing here; inside it, the tap toggles
     * that item and closes the mode when picks drop from 1 to 0.
     */
    @Override
    public void onClick(View v) {
        if (v != null) {
            switch (v.getId()) {
                case R.id.ll_single_raw_album_list:
                    int position = recyclerView.getChildAdapterPosition(v);
                    if (actionMode != null) {
                        toggleSelection(position);
                        if (adapter.getSelectedCount() == 0) {
                            actionMode.finish();
                        }
                    }
                    break;
            }
        }
    }

    /**
     * setTheme runs before setContentView so the layout inflates in the dark or light theme. bind
     * must come before initViews, which uses the bound views, and loadImage reads the savePath
     * that initViews set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(ThemeHelper.getNightMode(this) == 1 ? R.style.AppThemeDarkActionBar : R.style.AppThemeActionbar);
        setContentView(R.layout.activity_save_image);
        ButterKnife.bind(this);
        initViews();
        loadImage();
        refreshAlbum(false);
    }

    /**
     * Inflates the delete menu and hides the custom toolbar while selection is shown; returning
     * true lets the mode start.
     */
    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        mode.getMenuInflater().inflate(R.menu.recycler_item_delete, menu);
        // AppConstant.selectionMode stays true only while selection mode is open.
        AppConstant.selectionMode = true;
        toolbar_lyric_activity.setVisibility(View.GONE);
        return true;
    }

    /**
     * Runs however the mode ends, including after a delete, and undoes everything
     * onCreateActionMode and the picks changed.
     */
    @Override
    public void onDestroyActionMode(ActionMode mode) {
        actionMode = null;
        adapter.clearSelection();
        AppConstant.selectionMode = false;
        toolbar_lyric_activity.setVisibility(View.VISIBLE);
    }

    /**
     * Returning false reports that the menu was not updated.
     */
    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @OnClick(R.id.iv_back_home)
    public void setBackPress() {
        onBackPressed();
    }

    /**
     * Sets the shared AdManager's close-requested flag before going back; refreshAlbum also calls
     * this when the directory is empty.
     */
    @OnClick(R.id.iv_search)
    public void setHomePress() {
        AdManager.getInstance().setCloseRequested(true);
        onBackPressed();
    }

    /**
     * Finishes before starting the album screen, so going back from there does not return here.
     */
    @OnClick(R.id.ll_my_album)
    public void setMyAlbum() {
        finish();
        startActivity(new Intent(this, MyAlbumActivity.class));
    }

    /**
     * Turns raw strip touches into confirmed taps and long presses for selection mode.
     */
    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            View view = recyclerView.findChildViewUnder(e.getX(), e.getY());
            onClick(view);
            return super.onSingleTapConfirmed(e);
        }

        @Override
        public void onLongPress(MotionEvent e) {
            View view = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (view != null) {
                if (actionMode != null) {
                    return;
                }
                actionMode = SaveImageActivity.this.startActionMode(SaveImageActivity.this);
                int idx = recyclerView.getChildAdapterPosition(view);
                toggleSelection(idx);
            }
            super.onLongPress(e);
        }
    }
}
