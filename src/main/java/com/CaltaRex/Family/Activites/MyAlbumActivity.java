/*
 * Shows every file in the dialogues cache directory as a grid grouped by date, newest first, and
 * lets the user open one image or select several to delete. loadImages rebuilds albumItems and
 * groupedItems from disk and gives groupedItems to a new SelectableGridAdapter. resolvePosition
 * turns adapter positions, which count one header per group, back into group and item indexes, and
 * both opening and selecting rely on it. A tap opens SaveImageActivity with the file path, going
 * through the interstitial ad first when one is loaded. A long press starts an action mode, in
 * which taps toggle selection and the delete item removes the chosen files after confirmation.
 * Storage permission is checked before loading, and the app settings screen is offered when it is
 * refused.
 */
package com.CaltaRex.Family.Activites;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.ActionMode;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.CaltaRex.Family.R;
import com.CaltaRex.Family.Adapter.RecyclerAdapter.SelectableGridAdapter;
import com.CaltaRex.Family.CustomClass.ThemeHelper;
import com.CaltaRex.Family.MoedlClass.ImageItem;
import com.CaltaRex.Family.UtilClass.AppConstant;
import com.CaltaRex.Family.UtilClass.AppUtils;
import com.CaltaRex.Family.UtilClass.AdManager;
import com.CaltaRex.Family.UtilClass.RecyclerItemClickListener;
import com.CaltaRex.Family.UtilClass.StickyHeader.StickyHeaderGridLayoutManager;
import com.CaltaRex.Family.UtilClass.grid.GridColumnCalculator;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import app.core.data.database.DialogueDatabase;
import lib.core.common.listener.StateListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class MyAlbumActivity extends AppCompatActivity implements
        StateListener,
        View.OnClickListener, RecyclerView.OnItemTouchListener, ActionMode.Callback {
    /**
     * Holds one Uri per listed file; loadImages uses it only to choose between the grid and the
     * empty view.
     */
    ArrayList<Uri> imageUris;
    @BindView(R.id.rv_my_album)
    RecyclerView recyclerView;
    @BindView(R.id.ll_no_permission)
    LinearLayout ll_no_permission;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.toolbar_lyric_activity)
    LinearLayout h_linear_layout;
    @BindView(R.id.ll_recycler)
    LinearLayout ll_recycler;
    @BindView(R.id.ll_no_image)
    LinearLayout ll_no_image;
    @BindView(R.id.tv_header_name)
    TextView tv_header_name;

    private AdView adView;
    InterstitialAd interstitialAd;
    /**
     * Flat adapter position of the tapped image, kept while the interstitial is on screen so
     * onAdClosed can open it afterwards.
     */
    public int pendingPosition;
    GestureDetectorCompat gestureDetector;
    SelectableGridAdapter adapter;
    ActionMode actionMode;
    /**
     * Shared by the permission request and the settings screen launch, so both
     * onRequestPermissionsResult and onActivityResult match on it.
     */
    public int permissionRequestCode = 12;
    /**
     * Images grouped by date label in the newest-first order of loadImages; its outer and inner
     * indexes are the row and column that resolvePosition returns.
     */
    ArrayList<ArrayList<ImageItem>> groupedItems = new ArrayList<>();
    ArrayList<ImageItem> albumItems = new ArrayList<>();
    AppUtils storageHelper;
    /**
     * Formatted once with dateFormat in initData and passed to the adapter on each load.
     */
    String todayDate, yesterdayDate;
    Calendar calendar;
    SimpleDateFormat dateFormat;
    private StickyHeaderGridLayoutManager layoutManager;

    // Maps a flat adapter position (one header per group) to "group,item"; returns "," when not found.
    private String resolvePosition(int flatPosition) {
        int pos = 0;
        String row = "";
        String column = "";
        // pos counts a header slot before each group's items. With groups of 2 and 3 images,
        // position 0 is the first header, 1 gives "0,0", 2 gives "0,1", 3 is the second header and
        // 4 gives "1,0". A header position falls through to ",", which split(",") turns into an
        // empty array because trailing empty strings are dropped.
        for (int i = 0; i < groupedItems.size(); i++) {
            pos++;
            for (int j = 0; j < groupedItems.get(i).size(); j++) {
                if (pos == flatPosition) {
                    column = String.valueOf(j);
                    row = String.valueOf(i);
                    return row + "," + column;

                }
                pos++;
            }
        }
        return row + "," + column;
    }

    private void toggleSelection(int position) {
        try {
            // For a header position the split array is empty, so indexing throws and the catch
            // leaves the selection unchanged.
            String row = resolvePosition(position).split(",")[0];
            String col = resolvePosition(position).split(",")[1];
            adapter.toggleSelection(Integer.parseInt(row), Integer.parseInt(col), position);
            // The count is read after the toggle, so the title shows the new total; actionMode
            // must already exist, which onLongPress ensures before its first call.
            actionMode.setTitle(Html.fromHtml("<font color=\"#FFFFFF\">" + adapter.getSelectedCount() + " Selected</font>"));
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private void initData() {
        storageHelper = new AppUtils(this);
        new DialogueDatabase(this);
        tv_header_name.setText(getString(R.string.my_album_header));
        iv_search.setVisibility(View.GONE);
        // loadImages labels each file with this same pattern, so group labels equal these strings
        // for files modified today or yesterday.
        dateFormat = new SimpleDateFormat("dd MMMM yyyy");
        calendar = Calendar.getInstance();
        todayDate = dateFormat.format(calendar.getTime());
        // Steps the calendar back one day to build the yesterday label.
        calendar.add(Calendar.DATE, -1);
        yesterdayDate = dateFormat.format(calendar.getTime());
        // Added once here: loadImages runs again on every resume and after each delete.
        recyclerView.addOnItemTouchListener(this);

        gestureDetector = new GestureDetectorCompat(this, new GestureListener());
        // Two item touch listeners share the grid: this activity feeds the gesture detector for
        // long press and single tap, while this one opens an image.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                try {
                    // While action mode is active, selectionMode is true and taps are left to
                    // onClick for selection instead of opening the image.
                    if (!AppConstant.selectionMode) {
                        String[] parts = resolvePosition(pos).split(",");
                        // When an ad is ready, the image is opened later from onAdClosed using
                        // pendingPosition instead of here.
                        if (interstitialAd.isLoaded()) {
                            interstitialAd.show();
                            pendingPosition = pos;
                        } else {
                            if (parts != null && parts.length > 0) {
                                Intent intent = new Intent(MyAlbumActivity.this, SaveImageActivity.class);
                                // The Uri was parsed from a plain file path in loadImages, so its
                                // string form gives that path back.
                                intent.putExtra("SavePath", new File(groupedItems.get(Integer.parseInt(parts[0])).get(Integer.parseInt(parts[1])).getUri().toString()).toString());
                                startActivity(intent);
                            }
                        }


                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }));

        // Images load here only when the helper reports the permission as granted; otherwise
        // onRequestPermissionsResult loads them after the user answers.
        if (AppUtils.requestExternalStoragePermission(this, permissionRequestCode)) {
            loadImages();
        }
    }

    private void deleteSelectedImages() {
        // Selected items are read before the dialog opens, so the files deleted are those selected
        // when delete was chosen.
        final List<ImageItem> selected = adapter.getSelectedItems();

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.delete_confirmation));
        builder.setPositiveButton("delete", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int id) {
                boolean isAllDelete = true;
                if (selected != null && selected.size() > 0) {
                    for (int i = 0; i < selected.size(); i++) {
                        // Entries with an empty path are skipped, and files already gone are
                        // neither deleted nor counted as failures.
                        if (!selected.get(i).getUri().toString().equals("")) {
                            File file = new File(selected.get(i).getUri().toString());
                            if (file.exists()) {
                                if (!file.delete()) {
                                    isAllDelete = false;
                                }
                                try {
                                    // The media scanner is told about each path after the delete
                                    // attempt, so the media store can update its record of it.
                                    MediaScannerConnection.scanFile(MyAlbumActivity.this, new String[]{file.getAbsolutePath()}, null, null);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
                // The grid is rebuilt before finishing. finish() runs onDestroyActionMode, which
                // clears the selection, resets selectionMode and shows the toolbar again.
                loadImages();
                actionMode.finish();
                // The success toast appears only when every delete call returned true; a partial
                // failure shows nothing.
                if (isAllDelete)
                    storageHelper.showLongToast("delete successfully");
            }
        });
        // Cancel leaves the files and the selection as they were, and action mode stays open.
        builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int id) {
            }
        });
        builder.show();
    }

    private void loadImages() {
        ll_no_permission.setVisibility(View.GONE);
        ll_recycler.setVisibility(View.VISIBLE);
        File targetDirector = new File(AppConstant.dialoguesCacheDir);
        File[] files = targetDirector.listFiles();
        // Sorts newest first by modification time; zero or one file needs no sort, and listFiles
        // returns null for a missing or unreadable directory, which the checks below treat as
        // empty.
        if (files != null && files.length > 1) {
            Arrays.sort(files, new Comparator<File>() {
                public int compare(File f1, File f2) {
                    if (f1.lastModified() > f2.lastModified()) {
                        return -1;
                    } else if (f1.lastModified() < f2.lastModified()) {
                        return 1;
                    }
                    return 0;
                }
            });
        }
        // The list is replaced whenever it already holds entries, so it ends up holding only the
        // current files.
        if (imageUris == null || imageUris.size() > 0) {
            imageUris = new ArrayList<>();
        }
        if (files != null) {
            for (File f : files) {
                Uri uri = Uri.parse("" + f);
                imageUris.add(uri);
            }
        }
        albumItems = new ArrayList<>();
        if (files != null) {
            for (File f : files) {
                Uri uri = Uri.parse("" + f);
                ImageItem imageItem = new ImageItem();
                imageItem.setUri(uri);
                // The label is the file's modification day, which is what grouping and the header
                // text depend on.
                imageItem.setLabel(dateFormat.format(new Date(f.lastModified())));
                albumItems.add(imageItem);
            }
        }
        groupedItems = new ArrayList<>();
        if (albumItems != null && albumItems.size() != 0) {
            ArrayList<ImageItem> group = new ArrayList<>();
            for (int i = 0; i < albumItems.size(); i++) {
                // Consecutive items with the same label form one group, and since files are sorted
                // newest first, each date yields one group. For labels A, A, B the change at index
                // 2 closes [A, A] and the last index closes [B], giving two groups; a single file
                // is both first and last, so it makes one group.
                if (i != 0 && !albumItems.get(i).getLabel().equals(group.get(0).getLabel())) {
                    groupedItems.add(group);
                    group = new ArrayList<>();
                }

                group.add(albumItems.get(i));

                if (i == albumItems.size() - 1) {
                    groupedItems.add(group);
                }

            }
        }
        if (imageUris != null && imageUris.size() != 0) {
            final DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            final GridColumnCalculator calculator = new GridColumnCalculator();
            calculator.setDisplayMetrics(displayMetrics);
            // Column count comes from the screen width and the width of one cell; the same count
            // sets each cell's width and height through getScreenWidthDivided.
            final int columnCount = calculator.calculateColumnCount(displayMetrics.widthPixels, getResources().getDimensionPixelSize(R.dimen.single_raw_width));
            layoutManager = new StickyHeaderGridLayoutManager(columnCount);
            layoutManager.setHeaderShadowSize(getResources().getDimensionPixelSize(R.dimen.header_shadow_size));
            // Add animations are finished at once, so a rebuilt grid appears without animating its
            // items in.
            recyclerView.setItemAnimator(new DefaultItemAnimator() {
                @Override
                public boolean animateAdd(RecyclerView.ViewHolder item) {

                    dispatchAddFinished(item);
                    return false;
                }
            });
            recyclerView.setLayoutManager(layoutManager);
            // A new adapter is built on every load, so any selection held by the old one is
            // dropped.
            adapter = new SelectableGridAdapter(MyAlbumActivity.this, groupedItems, storageHelper.getScreenWidthDivided(columnCount), storageHelper.getScreenWidthDivided(columnCount), todayDate, yesterdayDate);
            adapter.callback = MyAlbumActivity.this;
            recyclerView.setAdapter(adapter);

        } else {
            // Reached when the directory is missing or empty.
            ll_recycler.setVisibility(View.GONE);
            ll_no_image.setVisibility(View.VISIBLE);
        }


    }

    private void showPermissionDialog() {
        // The explanation dialog appears only when the system would not show its own rationale,
        // which on this denial path means the user asked not to be prompted again.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.permission));
            builder.setMessage(getString(R.string.storage_permission));
            builder.setCancelable(true);
            builder.setPositiveButton("ok", new
                    DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface d, int arg1) {
                            Intent myAppSettings = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName()));
                            // The settings screen returns through onActivityResult with the same
                            // code, which checks the permission again.
                            startActivityForResult(myAppSettings, permissionRequestCode);
                            Toast.makeText(MyAlbumActivity.this, getString(R.string.grant_storage), Toast.LENGTH_SHORT).show();
                        }
                    });
            builder.setNegativeButton("cancel", new
                    DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface d, int arg1) {
                            ll_recycler.setVisibility(View.GONE);
                            ll_no_permission.setVisibility(View.VISIBLE);

                        }
                    });
            builder.show();
        }
    }

    @OnClick(R.id.btn_grant)
    public void GotoSetting() {
        Intent myAppSettings = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName()));
        startActivityForResult(myAppSettings, permissionRequestCode);
        Toast.makeText(MyAlbumActivity.this, getString(R.string.grant_storage), Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.iv_back_home)
    public void setBack() {
        onBackPressed();
    }

    @OnClick(R.id.btn_back)
    public void setBtnBack() {
        onBackPressed();
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent e) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
        // Events are only observed here; returning false lets the RecyclerView and the other item
        // listener still receive them.
        gestureDetector.onTouchEvent(e);
        return false;
    }

    /**
     * Turns raw touches on the grid into selection actions: long press starts selecting, single
     * tap goes to onClick.
     */
    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public void onLongPress(MotionEvent e) {
            View view = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (view != null) {
                // A second long press during selection does nothing; taps toggle items through
                // onClick instead.
                if (actionMode != null) {
                    return;
                }
                final int idx = recyclerView.getChildAdapterPosition(view);
                // A header gives an empty split result, so long-pressing a header starts no action
                // mode.
                if (resolvePosition(idx).split(",").length > 0) {
                    actionMode = startActionMode(MyAlbumActivity.this);
                    toggleSelection(idx);
                }

            }
            super.onLongPress(e);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            View view = recyclerView.findChildViewUnder(e.getX(), e.getY());
            // view is null when the tap lands on empty space, and onClick ignores null.
            onClick(view);
            return super.onSingleTapConfirmed(e);
        }
    }

    public void loadInterstitialAd() {
        // Requests the next interstitial; onAdClosed calls this so an ad can be ready for the next
        // tap.
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        if (item.getItemId() == R.id.menu_delete) {
            deleteSelectedImages();
        }
        // The mode is not finished here; the dialog's delete button finishes it after the files
        // are removed.
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == permissionRequestCode) {
            // Only the write permission is checked, whatever result code the settings screen
            // returned.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                loadImages();
            } else {
                ll_recycler.setVisibility(View.GONE);
                ll_no_permission.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view != null) {
            int id = view.getId();
            // Only item cells react; any other view under the tap is ignored.
            if (id == R.id.ll_single_raw_album_list) {
                final int idx = recyclerView.getChildAdapterPosition(view);
                if (actionMode != null) {
                    toggleSelection(idx);
                    // Deselecting the last item ends action mode, which runs onDestroyActionMode.
                    if (adapter.getSelectedCount() == 0) {
                        actionMode.finish();
                    }
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so the layout inflates with the night or day
        // style.
        setTheme(ThemeHelper.getNightMode(MyAlbumActivity.this)  == 1 ? R.style.AppThemeDarkActionBar : R.style.AppThemeActionbar);
        setContentView(R.layout.activity_my_album);
        //////////// AD init here/////////////
        ButterKnife.bind(this);
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                loadInterstitialAd();
                // pendingPosition is resolved against groupedItems as they stand when the ad
                // closes.
                String[] parts = resolvePosition(pendingPosition).split(",");
                if (parts != null && parts.length > 0) {
                    Intent intent = new Intent(MyAlbumActivity.this, SaveImageActivity.class);
                    intent.putExtra("SavePath", new File(groupedItems.get(Integer.parseInt(parts[0])).get(Integer.parseInt(parts[1])).getUri().toString()).toString());
                    startActivity(intent);
                }
            }

        });
        interstitialAd.loadAd(adRequest);
        //////////// AD init here/////////////

        initData();
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        mode.getMenuInflater().inflate(R.menu.recycler_item_delete, menu);
        // selectionMode is the static flag read by the item click listener in initData, so taps
        // select rather than open while it is true.
        AppConstant.selectionMode = true;
        h_linear_layout.setVisibility(View.GONE);
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // Clearing actionMode lets the next long press start a new mode.
        actionMode = null;
        adapter.clearSelection();
        AppConstant.selectionMode = false;
        h_linear_layout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // The menu is inflated once in onCreateActionMode, so nothing needs updating here.
        return false;
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == permissionRequestCode) {
            // Only a single granted result counts as success; anything else shows the
            // no-permission view.
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                loadImages();
            } else {
                showPermissionDialog();
                ll_recycler.setVisibility(View.GONE);
                ll_no_permission.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The grid is reloaded on each resume, picking up files saved or removed while the
        // activity was in the background.
        if (storageHelper.hasReadStoragePermission(this)) {
            loadImages();
        }
        // The shared AdManager close flag is reset on each resume.
        AdManager.getInstance().setCloseRequested(false);
    }
}
