/*
 * Builds a picture from a background and a movable text overlay, then saves it as a JPEG. The
 * background is either a placeholder tinted from the color palette or a photo, which comes from
 * the launching intent or from camera or gallery followed by a crop. The text is styled in
 * tv_extra, copied from its drawing cache into a drawable and handed to photoSorterView, where it
 * can be moved and scaled. Font index, style, gravity, color, line spacing and text live in the
 * AdManager singleton. Every control writes there, re-applies all of it to tv_extra and calls
 * refreshTextImage. Request codes 51, 60 and 123 chain capture or pick to crop to load, while 23
 * and 84 gate saving and changing the image on the storage permission.
 */
package com.CaltaRex.Family.Activites;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.CaltaRex.Family.Adapter.ColorAdapter;
import com.CaltaRex.Family.Adapter.ColorListAdapter;
import com.CaltaRex.Family.Adapter.FontListAdapter;
import com.CaltaRex.Family.Adapter.TintAdapter;
import com.CaltaRex.Family.CustomClass.HorizontalListView;
import com.CaltaRex.Family.R;
import com.CaltaRex.Family.UtilClass.AdManager;
import com.CaltaRex.Family.UtilClass.AppConstant;
import com.CaltaRex.Family.UtilClass.AppUtils;
import com.CaltaRex.Family.UtilClass.CropUtills.CropImage;
import com.CaltaRex.Family.UtilClass.MultiTouchController.PhotoSorterView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class PhotoActivity  extends AppCompatActivity {
     
	/**
	 * Editing panels. onBackPressed closes the blur, color, font and effect panels one per press,
	 * in that order, before it leaves the screen.
	 */
	@BindView(R.id.ll_menu) LinearLayout ll_menu;
	@BindView(R.id.llFrameSelect) LinearLayout llFrameSelect;
	@BindView(R.id.llColorSelect) LinearLayout llColorSelect;
	@BindView(R.id.llBlurChange) LinearLayout llBlurChange;
	@BindView(R.id.ll_font_select) LinearLayout ll_font_select;
	@BindView(R.id.llEffect) LinearLayout llEffect;
	
	/**
	 * photoSorterView carries the text overlay and iv_frame draws a border above it. frameLayout
	 * wraps them, and its drawing cache is what saveImageToFile writes out.
	 */
	@BindView(R.id.photoSorterView) PhotoSorterView photoSorterView;
	@BindView(R.id.iv_frame) ImageView iv_frame;
	@BindView(R.id.frameLayout) FrameLayout frameLayout;
	
	@BindView(R.id.iv_search) ImageView iv_search;
	@BindView(R.id.tv_header_name) TextView tv_header_name;
	@BindView(R.id.hlv_color_list) HorizontalListView hlv_color_list;
	@BindView(R.id.hlv_tint_effect) HorizontalListView hlv_tint_effect;
	@BindView(R.id.hlv_frame_list) HorizontalListView hlv_frame_list;
	@BindView(R.id.gvFontList) GridView gvFontList;
	
	/**
	 * iv_display_image is the background image. tv_extra is where the text is styled, and its
	 * drawing cache is the source of the overlay bitmap.
	 */
	@BindView(R.id.iv_display_image) ImageView iv_display_image;
	@BindView(R.id.tv_extra) TextView tv_extra;
	@BindView(R.id.tvBlur) TextView tvBlur;
	
	@BindView(R.id.horizontal_scroll) HorizontalScrollView horizontalScrollView;

	@BindView(R.id.radioGroupStyle) RadioGroup radioGroupStyle;
	@BindView(R.id.radioGroupGravity) RadioGroup radioGroupGravity;
	@BindView(R.id.seekbar_line_spacing) SeekBar seekbar_line_spacing;
	@BindView(R.id.sbBlur) SeekBar sbBlur;
	
	@BindView(R.id.radio_normal) RadioButton radio_normal;
	@BindView(R.id.radio_bold) RadioButton radio_bold;
	@BindView(R.id.radio_italic) RadioButton radio_italic;
	@BindView(R.id.radio_left) RadioButton radio_left;
	@BindView(R.id.radio_center) RadioButton radio_center;
	@BindView(R.id.radio_right) RadioButton radio_right;
	
	@BindView(R.id.linearlayout) LinearLayout linearlayout;
	
	FontListAdapter fontAdapter;
	ColorListAdapter colorAdapter;
	ColorAdapter frameAdapter;
	TintAdapter tintAdapter;
	AppUtils appUtils;
	/**
	 * tempPhotoFile is shared by camera capture, the gallery copy and the crop step. Case 123 of
	 * onActivityResult reads the cropped picture back from it.
	 */
	File tempPhotoFile;
	
	ArrayList<Integer> colorList;
	Typeface typeface;
	String dialogueText;
	
	/**
	 * originalBitmap is the unblurred background that blur and restore work from. It stays null
	 * until a photo is loaded or the frame or tint panel snapshots the placeholder.
	 */
	Bitmap originalBitmap, textBitmap;
	Drawable textDrawable;
	
	/**
	 * These start at 1000 and are replaced by the measured background size in updateViewSize. The
	 * overlay is placed at half of each.
	 */
	int viewWidth=1000, viewHeight=1000;
	/**
	 * Stays true while the background is the palette placeholder. OpenCustomText then passes the
	 * palette position instead of -1.
	 */
	boolean isDefaultImage = true;
	int colorPosition = 0;
	/**
	 * Counts the hint scrolls run from initData. It stops after two.
	 */
	int scrollCount = 0;
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo);
		// Binding must come first because every init step below uses bound views. initData must
		// also run before setupAdapters, which reads the colorList it builds.
		ButterKnife.bind(this);
		
		initViews();
		initData();
		setupAdapters();
		setupBlurListener();
	}

	/**
	 * Shrinks the source to 40% and blurs the smaller copy, so the result is smaller than the
	 * source. For example, 1000x800 gives 400x320.
	 */
	private Bitmap blurBitmap(Bitmap src, int radius) {
		int width = 	Math.round(src.getWidth() * 0.40f);
		int height = 	Math.round(src.getHeight()* 0.40f);
		
		Bitmap inputBitmap = Bitmap.createScaledBitmap(src, width, height, false);
		Bitmap outputBitmap = Bitmap.createBitmap(inputBitmap);
		
		// Below API 17 the image is only scaled, not blurred. initViews hides the blur button on
		// those versions.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			RenderScript rs = RenderScript.create(this);
			ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
			Allocation tmpIn = Allocation.createFromBitmap(rs, inputBitmap);
			Allocation tmpOut = Allocation.createFromBitmap(rs, outputBitmap);
			theIntrinsic.setRadius(radius);
			theIntrinsic.setInput(tmpIn);
			theIntrinsic.forEach(tmpOut);
			tmpOut.copyTo(outputBitmap);
			// Destroying the context releases the allocations and the script made in it.
			rs.destroy();
		}
		
		return outputBitmap;
	}
	
	/**
	 * Called from the line-spacing seek bar. It stores the spacing and re-applies every text
	 * setting before rebuilding the overlay, because the overlay is captured from tv_extra as it
	 * currently looks.
	 */
	private void applyTextSettings(double progress) {
		AdManager.getInstance().setLineSpacing((float) (int) progress);
		// Line-spacing multiplier is progress/100 + 0.1. For example, 0 gives 0.1, 50 gives 0.6
		// and 100 gives 1.1.
		tv_extra.setLineSpacing(0.0f, (float) ((progress / 100) + 0.1));
		tv_extra.setTextColor(AdManager.getInstance().getTextColor());
		tv_extra.setText(AdManager.getInstance().getText());
		
		// The stored font index selects an entry in AppConstant.fontPaths, so it must be within
		// that array.
		typeface = Typeface.createFromAsset(getAssets(),AppConstant.fontPaths[AdManager.getInstance().getFontIndex()]);
		tv_extra.setTypeface(typeface,AdManager.getInstance().getTextStyle());
		tv_extra.setGravity(AdManager.getInstance().getGravity());
		
		refreshTextImage();
	}
	
	/**
	 * Every output color channel becomes 0.33 × (R+G+B) and alpha is kept. For example,
	 * (90,150,60) turns into about 99 on each channel, and white comes out near 252, not 255.
	 */
	private void applyGrayscale(ImageView iv) {
		ColorMatrix matrix = new ColorMatrix();
		matrix.set(new float[]{0.33f, 0.33f, 0.33f, 0.0f, 0.0f,
				0.33f, 0.33f, 0.33f, 0.0f, 0.0f,
				0.33f, 0.33f, 0.33f, 0.0f, 0.0f,
				0.0f, 0.0f, 0.0f, 1.0f, 0.0f});
		
		ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
		iv.setColorFilter(filter);
	}
	
	/**
	 * Shows a dialog only when the system will not show a rationale for the storage permission.
	 * Otherwise nothing is shown. OK opens this app's settings screen.
	 */
	private void showPermissionDialog(final int requestCode){
		if (!ActivityCompat.shouldShowRequestPermissionRationale(PhotoActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
			AlertDialog.Builder builder = new AlertDialog.Builder(PhotoActivity.this);
			builder.setTitle(getString(R.string.permission))
			.setMessage(getString(R.string.storage_permission))
			.setCancelable(true)
			.setPositiveButton("ok",new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
					intent.setData(Uri.fromParts("package", getPackageName(), null));
					// Passing the original request code back lets onActivityResult retry the save
					// (23) or the image change (84) once the permission is granted.
					startActivityForResult(intent, requestCode);
					Toast.makeText(PhotoActivity.this, getString(R.string.grant_storage), Toast.LENGTH_SHORT).show();
				}
			}).setNegativeButton("cancel", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,int which) {
				}
			});
			builder.show();
		}
	}

	/**
	 * Sets up the header save button, the temporary photo file and the line-spacing listener. It
	 * also stores the screen width in AppConstant.thumbSize for other classes to read.
	 */
	private void initViews() {
		appUtils = new AppUtils(this);
		iv_search.setImageResource(R.drawable.btn_save);
		iv_search.setPadding(3, 3, 3, 3);
		tempPhotoFile = new File(Environment.getExternalStorageDirectory(),
				 ".temp_photo.jpg");
	
		tv_header_name.setText(getResources().getString(R.string.app_name));
		typeface = Typeface.createFromAsset(getAssets(),AppConstant.fontPaths[0]);
		AppConstant.thumbSize = appUtils.getScreenWidth();
		
		if(android.os.Build.VERSION.SDK_INT<android.os.Build.VERSION_CODES.JELLY_BEAN_MR1)
			tvBlur.setVisibility(View.GONE);
		
		seekbar_line_spacing.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Only drags by the user apply spacing. The setProgress call in
				// OpenChangeFontLayout therefore does not trigger a re-render.
				if(fromUser) applyTextSettings(progress);
			}
		});
	}
	
	/**
	 * Reads the intent extras to choose the background and the text, draws the first overlay, and
	 * wires the style and gravity radio groups.
	 */
	private void initData() {

		// Hints that the toolbar scrolls. After 1 s it scrolls right (count 0), 500 ms later it
		// scrolls left (count 1), and at count 2 it stops re-posting.
		final Runnable runnable = new Runnable() {
			@Override
			public void run() {
				horizontalScrollView.fullScroll(scrollCount % 2 == 0 ? View.FOCUS_RIGHT : View.FOCUS_LEFT);
				scrollCount++;
				if(scrollCount<2)
					horizontalScrollView.postDelayed(this, 500);
			}};
		horizontalScrollView.postDelayed(runnable, 1000);
		
		dialogueText = getIntent().getStringExtra("selected_dialogue");
		colorPosition = getIntent().getIntExtra("position_for_color", 0);
		
		// -10 means the caller passed its own image instead of a background color
		if(colorPosition==-10){
			String selectedImageUri = getIntent().getStringExtra("selected_image_uri");
			try {
				// If the passed image cannot be read, the activity finishes.
				originalBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), Uri.parse(selectedImageUri));
				isDefaultImage = false;
				iv_display_image.setImageURI(Uri.parse(selectedImageUri));
			} catch (IOException e) {
				e.printStackTrace();
				finish();
			}
		}
		else iv_display_image.setColorFilter(getResources().getColor(AppConstant.colorList.get(colorPosition%AppConstant.colorList.size())));
		
		// Text color is reset to white each time this screen is created, whatever AdManager held
		// before.
		AdManager.getInstance().setTextColor(Color.WHITE);
			
		colorList = AppUtils.buildColorPalette();
		
		if (dialogueText != null) {
			AdManager.getInstance().setText(new SpannableStringBuilder(dialogueText));
			tv_extra.setText(dialogueText);
			tv_extra.setTypeface(typeface,AdManager.getInstance().getTextStyle());
			tv_extra.setTextColor(AdManager.getInstance().getTextColor());
			tv_extra.setGravity(AdManager.getInstance().getGravity());
			
			// The drawing cache must be on for refreshTextImage to capture the text.
			tv_extra.setDrawingCacheEnabled(true);
			
			// The 400 ms delay gives tv_extra time to lay out with the new text before its cache
			// is captured and the overlay and view size are set.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					refreshTextImage();
					updateViewSize();
				}
			}, 400);
		} else {
			onBackPressed();
		}
		updateViewSize();
		
		// Re-applies the settings with the typeface already held. Only the gravity listener
		// reloads the typeface from the stored font index.
		radioGroupStyle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == R.id.radio_bold) AdManager.getInstance().setTextStyle(Typeface.BOLD);
				if (checkedId == R.id.radio_italic) AdManager.getInstance().setTextStyle(Typeface.ITALIC);
				if (checkedId == R.id.radio_normal) AdManager.getInstance().setTextStyle(Typeface.NORMAL);
				
				tv_extra.setTextColor(AdManager.getInstance().getTextColor());
				tv_extra.setText(AdManager.getInstance().getText());
				tv_extra.setGravity(AdManager.getInstance().getGravity());
				tv_extra.setTypeface(typeface,AdManager.getInstance().getTextStyle());
					
				refreshTextImage();
			}
		});
		
		radioGroupGravity.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == R.id.radio_left) AdManager.getInstance().setGravity(Gravity.LEFT);
				if (checkedId == R.id.radio_center) AdManager.getInstance().setGravity(Gravity.CENTER);
				if (checkedId == R.id.radio_right) AdManager.getInstance().setGravity(Gravity.RIGHT);
				
				tv_extra.setTextColor(AdManager.getInstance().getTextColor());
				tv_extra.setGravity(AdManager.getInstance().getGravity());
				typeface = Typeface.createFromAsset(getAssets(),AppConstant.fontPaths[AdManager.getInstance().getFontIndex()]);
				tv_extra.setTypeface(typeface,AdManager.getInstance().getTextStyle());
				tv_extra.setText(AdManager.getInstance().getText());
				
				refreshTextImage();
			}
		});
	}

	private void setupBlurListener() {
		sbBlur.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {}
			
			// Each step blurs originalBitmap again rather than the last result, so blurs do not
			// stack. Progress 0 restores the original, and with no originalBitmap nothing changes.
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				if(progress==0){
					if(originalBitmap!=null) iv_display_image.setImageBitmap(originalBitmap);
				}else{
					if(originalBitmap!=null){
						Bitmap newBitmap = blurBitmap(originalBitmap,progress);
						iv_display_image.setImageBitmap(newBitmap);
						iv_display_image.invalidate();
					}
				}
			}
		});
	}
	
	/**
	 * Wires the font grid, text colors, frames and tint effects. The color list comes from
	 * initData.
	 */
	private void setupAdapters() {
		fontAdapter = new FontListAdapter(this, AppConstant.fontPaths);
		gvFontList.setAdapter(fontAdapter);
		gvFontList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
						AdManager.getInstance().setFontIndex(position);
						
						// Same spacing formula as applyTextSettings, using the stored value, so a
						// font change keeps the chosen spacing.
						tv_extra.setLineSpacing(0.0f, (float) ((AdManager.getInstance().getLineSpacing()/100) + 0.1));
						tv_extra.setText(AdManager.getInstance().getText());
						typeface = Typeface.createFromAsset(getAssets(),AppConstant.fontPaths[position]);
						tv_extra.setTypeface(typeface,AdManager.getInstance().getTextStyle());
							
						tv_extra.setGravity(AdManager.getInstance().getGravity());
						tv_extra.setTextColor(AdManager.getInstance().getTextColor());
							
						refreshTextImage();
					}
				});
		
		colorAdapter = new ColorListAdapter(this, colorList);
		hlv_color_list.setAdapter(colorAdapter);
		hlv_color_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				tv_extra.setLineSpacing(0.0f, (float) ((AdManager.getInstance().getLineSpacing()/100) + 0.1));
				tv_extra.setTextColor(colorList.get(position));
				tv_extra.setText(AdManager.getInstance().getText());
				tv_extra.setGravity(AdManager.getInstance().getGravity());
				typeface = Typeface.createFromAsset(getAssets(),AppConstant.fontPaths[AdManager.getInstance().getFontIndex()]);
				tv_extra.setTypeface(typeface, AdManager.getInstance().getTextStyle());
				// The color is stored as well as applied, so later style, gravity and font changes
				// keep it.
				AdManager.getInstance().setTextColor(colorList.get(position));
				refreshTextImage();
			}
		});
		
		hlv_frame_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Position 0 is the "no frame" entry. Any other position indexes
				// AppConstant.borderDrawables directly.
				if(position==0) iv_frame.setImageDrawable(null); else
					iv_frame.setImageDrawable(getResources().getDrawable(AppConstant.borderDrawables.get(position)));	
			}
		});
		
		hlv_tint_effect.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Position 0 clears the filter and position 1 is grayscale. Positions 2 to 15
				// multiply each channel by the tint: a channel of 200 under a tint channel of 128
				// gives about 100. Any other position leaves the image unchanged. Each case
				// replaces the previous filter, including the palette tint.
				switch (position){
					case 0:
						iv_display_image.clearColorFilter();
						break;
					case 1:
						applyGrayscale(iv_display_image);
						break;
					case 2:
						iv_display_image.setColorFilter(getResources().getColor(R.color.colmir_purple_pressed), PorterDuff.Mode.MULTIPLY);
					    break;
					case 3:
						iv_display_image.setColorFilter(getResources().getColor(R.color.collage_green), PorterDuff.Mode.MULTIPLY);
				        break;
					case 4:
						iv_display_image.setColorFilter(getResources().getColor(R.color.yellow_layout_pressed), PorterDuff.Mode.MULTIPLY);
				        break;
					case 5:
						iv_display_image.setColorFilter(getResources().getColor(R.color.colmir_red), PorterDuff.Mode.MULTIPLY);
				        break;
					case 6:
						iv_display_image.setColorFilter(getResources().getColor(R.color.com_facebook_blue), PorterDuff.Mode.MULTIPLY);
				        break;
					case 7:
						iv_display_image.setColorFilter(getResources().getColor(R.color.lime), PorterDuff.Mode.MULTIPLY);
				        break;
					case 8:
						iv_display_image.setColorFilter(getResources().getColor(R.color.gray_effect), PorterDuff.Mode.MULTIPLY);
				        break;
					case 9:
						iv_display_image.setColorFilter(getResources().getColor(R.color.cyan), PorterDuff.Mode.MULTIPLY);
				        break;
					case 10:
						iv_display_image.setColorFilter(getResources().getColor(R.color.tree), PorterDuff.Mode.MULTIPLY);
				        break;
					case 11:
						iv_display_image.setColorFilter(getResources().getColor(R.color.purple), PorterDuff.Mode.MULTIPLY);
				        break;
					case 12:
						iv_display_image.setColorFilter(getResources().getColor(R.color.blue_effect), PorterDuff.Mode.MULTIPLY);
				        break;
					case 13:
						iv_display_image.setColorFilter(getResources().getColor(R.color.amber), PorterDuff.Mode.MULTIPLY);
				        break;
					case 14:
						iv_display_image.setColorFilter(getResources().getColor(R.color.brown), PorterDuff.Mode.MULTIPLY);
				        break;
					case 15:
						iv_display_image.setColorFilter(getResources().getColor(R.color.teal), PorterDuff.Mode.MULTIPLY);
				        break;
				}	
			}
		});
	}
	
	@Override
	public void onBackPressed() {
		ll_menu.setVisibility(View.VISIBLE);
		
		if (llBlurChange.getVisibility() == View.VISIBLE)
			llBlurChange.setVisibility(View.GONE);
		else if (llColorSelect.getVisibility() == View.VISIBLE) 
			llColorSelect.setVisibility(View.GONE);
		else if (ll_font_select.getVisibility() == View.VISIBLE) 
			ll_font_select.setVisibility(View.GONE);
		else if (llEffect.getVisibility() == View.VISIBLE) 
			llEffect.setVisibility(View.GONE);
		else if (needsSavePrompt)
			showSaveDialog();
		else super.onBackPressed();
		
	}
	
	/**
	 * Save runs the normal save path. No leaves through the base back handling, skipping the panel
	 * checks. Cancel only closes the dialog.
	 */
	private void showSaveDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.save_image))
                .setCancelable(true)
                .setPositiveButton("Save", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
						SaveImagePress();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        PhotoActivity.super.onBackPressed();
                    }
                })
                .setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .create();
        alertDialog.show();
    }
	
	@OnClick(R.id.ivCancel)
	public void CancelBlur(){
		if(originalBitmap!=null){
			iv_display_image.setImageBitmap(originalBitmap);
			sbBlur.setProgress(0);
			iv_display_image.invalidate();
		}
		
		DoneBlurLayout();
	}
	
	@OnClick(R.id.view_dummy_blur)
	public void CloseBlur(){
		DoneBlurLayout();
	}
	
	@OnClick(R.id.viewCancelFontLayout)
	public void CancelFontLayout(){
		ll_font_select.setVisibility(View.GONE);
		ll_menu.setVisibility(View.VISIBLE);
	}
	
	@OnClick({R.id.view_cancel_effect_layout})
	public void CancelEffectLayout(){
		llEffect.setVisibility(View.GONE);
		ll_menu.setVisibility(View.VISIBLE);
	}
	
	@OnClick(R.id.view_cancel_color1)
	public void CancelColor1Layout(){
		llColorSelect.setVisibility(View.GONE);
		ll_menu.setVisibility(View.VISIBLE);
	}
	
	@OnClick(R.id.view_cancel_color)
	public void CancelColorLayout(){
		llColorSelect.setVisibility(View.GONE);
		ll_menu.setVisibility(View.VISIBLE);
	}
	
	@OnClick({R.id.view_cancel_frame,R.id.view_cancel_frame1})
	public void CancelFrameLayout(){
		llFrameSelect.setVisibility(View.GONE);
		ll_menu.setVisibility(View.VISIBLE);
	}
	
	@OnClick(R.id.tvColorChange)
	public void OpenChangeColorLayout(){
		llColorSelect.setVisibility(View.VISIBLE);
	}
	
	/**
	 * With no originalBitmap the placeholder is copied from the view's drawing cache. The copy is
	 * made before the cache is turned off so it outlives the cache. The copy then becomes the base
	 * for frame thumbnails, blur and restore.
	 */
	@OnClick(R.id.tvFrame)
	public void OpenFrameLayout(){
		if(originalBitmap==null){
			iv_display_image.setDrawingCacheEnabled(true);
			originalBitmap =Bitmap.createBitmap(iv_display_image.getDrawingCache());
			iv_display_image.setImageBitmap(originalBitmap);
			iv_display_image.setDrawingCacheEnabled(false);
		}
		
		if(originalBitmap!=null){
			frameAdapter = new ColorAdapter(this,originalBitmap);
			hlv_frame_list.setAdapter(frameAdapter);
			llFrameSelect.setVisibility(View.VISIBLE);
		}
	}
	
	@OnClick(R.id.tvTint)
	public void OpenTintLayout(){
		if(originalBitmap==null){
			iv_display_image.setDrawingCacheEnabled(true);
			originalBitmap =Bitmap.createBitmap(iv_display_image.getDrawingCache());
			iv_display_image.setImageBitmap(originalBitmap);
			iv_display_image.setDrawingCacheEnabled(false);
		}
		
		if(originalBitmap!=null){
			tintAdapter = new TintAdapter(this,originalBitmap);
			hlv_tint_effect.setAdapter(tintAdapter);
			ll_menu.setVisibility(View.INVISIBLE);
			llEffect.setVisibility(View.VISIBLE);
		}
	}
	
	@OnClick(R.id.tvBlur)
	public void OpenBlurLayout(){
		llBlurChange.setVisibility(View.VISIBLE);
		ll_menu.setVisibility(View.INVISIBLE);
	}
	
	@OnClick(R.id.tvChangeImage)
	public void ChangeImage() {
		if (AppUtils.requestExternalStoragePermission(PhotoActivity.this, 84)) {
			final CharSequence[] items = { "Take Photo","choose from Gallery", "Cancel" };
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("Add Photo!");
			builder.setItems(items, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int item) {
					if (item == 0) {
						if (AppUtils.requestExternalStoragePermission(PhotoActivity.this, 51))
							captureFromCamera();
						}

					if (item == 1) {
						if (AppUtils.requestExternalStoragePermission(PhotoActivity.this, 60))
							pickFromGallery();
						}

					if (item == 2) dialog.dismiss();
					
				}
			});
			builder.show();
		}
	}
	
	@OnClick(R.id.tvTextChange)
	public void OpenChangeFontLayout(){
		ll_font_select.setVisibility(View.VISIBLE);
		ll_menu.setVisibility(View.INVISIBLE);
		
		seekbar_line_spacing.setProgress((int)AdManager.getInstance().getLineSpacing());
		switch(AdManager.getInstance().getGravity()){
			case Gravity.LEFT:
				radio_left.setChecked(true);
				break;
			case Gravity.CENTER:
				radio_center.setChecked(true);
				break;
			case Gravity.RIGHT:
				radio_right.setChecked(true);
				break;
		}
		
		switch(AdManager.getInstance().getTextStyle()){
			case Typeface.NORMAL:
				radio_normal.setChecked(true);
				break;
			case Typeface.BOLD:
				radio_bold.setChecked(true);
				break;
			case Typeface.ITALIC:
				radio_italic.setChecked(true);
				break;
		}
	}
	
	@OnClick({R.id.tvCustomText})
	public void OpenCustomText(){
		Intent i = new Intent(this, CustomTextActivity.class);
		i.putExtra("position_for_color", (isDefaultImage ? colorPosition : -1));
		startActivity(i);
	}
	
	@OnClick(R.id.ivDone)
	public void DoneBlurLayout(){
		llBlurChange.setVisibility(View.GONE);
		ll_menu.setVisibility(View.VISIBLE);
	}
	
	@OnClick(R.id.iv_search)
	public void SaveImagePress() {
		boolean sdCardPermission = AppUtils.requestExternalStoragePermission(PhotoActivity.this, 23);
		if (sdCardPermission) {
			needsSavePrompt = false;
			File savedFile = saveImageToFile();
			if (savedFile.exists()) {
				appUtils.showLongToast("Image Saved");
				Intent i = new Intent(this, SaveImageActivity.class);
				i.putExtra("SavePath", savedFile.getPath());
				startActivity(i);
			}
			frameLayout.setDrawingCacheEnabled(false);
		}
	}

	/**
	 * The camera is asked to write into tempPhotoFile through a FileProvider URI. When external
	 * storage is not mounted the output URI is null. The result arrives under code 51.
	 */
	private void captureFromCamera() {
		Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		Uri mImageCaptureUri =null;
		
		try {
			mImageCaptureUri = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ? FileProvider.getUriForFile(this,"com.CaltaRex.Family.provider",tempPhotoFile): null;
		    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);
			takePictureIntent.putExtra("image-path", tempPhotoFile.getPath());
			takePictureIntent.putExtra("return-data", true);
			startActivityForResult(takePictureIntent, 51);
		} catch (Exception e) {
			e.printStackTrace();
			appUtils.showLongToast("Error:"+e.toString());	
		}
	}

	/**
	 * The picked content arrives under code 60 and is copied into tempPhotoFile before cropping.
	 */
	public void pickFromGallery() {
	    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, 60);
	}
	
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			Uri orginalUri;
			switch (requestCode) {
				case 51:
					try {
						orginalUri = Uri.fromFile(tempPhotoFile);
						cropImage(orginalUri);
					} catch (Exception e) {
						e.printStackTrace();
						appUtils.showLongToast(getResources().getString(R.string.something_went_wrong));
					}
					break;
				
				case 123:
					try {
						isDefaultImage = false;
						InputStream cropStream = getContentResolver().openInputStream((Uri.fromFile(tempPhotoFile)));
						originalBitmap = BitmapFactory.decodeStream(cropStream);
						cropStream.close();
						iv_display_image.setImageBitmap(originalBitmap);
						iv_display_image.clearColorFilter();
					} catch (Exception e) {
						e.printStackTrace();
						appUtils.showLongToast(getResources().getString(R.string.something_went_wrong));
					}
					break;

				case 60:
						try {
							// A null getData() or an unreadable stream lands in the catch and
							// shows the error toast.
							InputStream inputStream = getContentResolver().openInputStream(data.getData());
							FileOutputStream fileOutputStream = new FileOutputStream(tempPhotoFile);
							appUtils.copyStream(inputStream, fileOutputStream);
							fileOutputStream.close();
							inputStream.close();
							orginalUri = Uri.fromFile(tempPhotoFile);
							cropImage(orginalUri);
						} catch (Exception e) {
							e.printStackTrace();
							appUtils.showLongToast(getResources().getString(R.string.something_went_wrong));
						}
					break;
			}
		}
	
		if ((requestCode == 84 && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
			ChangeImage();
		}
		
		if ((requestCode == 23 && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            SaveImagePress();
        }
		
		updateViewSize();
	}

    /**
     * Crops the file at the URI's path to a 1:1 ratio and reports back under code 123.
     */
    public void cropImage(Uri outputUri) {
    	try{	
			Intent cropImage = new Intent(this, CropImage.class);
			cropImage.putExtra("image-path", outputUri.getPath());
			cropImage.putExtra("scale", true);
			
			cropImage.putExtra("aspectX", 1);
			cropImage.putExtra("aspectY", 1);
			
			startActivityForResult(cropImage, 123);
   		}catch(Exception e){
   			e.printStackTrace();
   		}
	}
    
    /**
     * Copies tv_extra's current drawing cache into a new bitmap after 200 ms, so later cache
     * rebuilds do not alter the overlay. It then replaces every image in photoSorterView with that
     * one. For a 1080x1080 view the overlay is centered at (540,540).
     */
    public void refreshTextImage() {
		try{
			// With no drawing cache, a placeholder character gives the view something to render.
			// The delayed runnable below reads the cache again and leaves the text image as it
			// is while there is still none.
			if (tv_extra.getDrawingCache() == null){
				tv_extra.setText(".");
			}
			
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					Bitmap cache = tv_extra.getDrawingCache();
					textBitmap = cache != null ? Bitmap.createBitmap(cache) : null;
					
					if (textBitmap != null) {
						textDrawable = new BitmapDrawable(getResources(), textBitmap);
						photoSorterView.clearImages();
						
						photoSorterView.addImage(PhotoActivity.this, textDrawable, viewWidth / 2,viewHeight / 2);
						
						// If anything in the sorter was selected, dragged or scaled, the selection
						// is re-applied after the images are replaced.
						if (photoSorterView.selectedImage != null || photoSorterView.draggedImage != null || photoSorterView.scaledImage != null)
			                photoSorterView.selectImage(photoSorterView.selectedImage);
						
						textBitmap = null;
						updateViewSize();
					}
				}
			},200);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

    /**
     * Posted so it runs after layout. It sizes the overlay view and the snapshot container to the
     * measured background, so the saved image covers exactly the picture area.
     */
    public void updateViewSize() {
		iv_display_image.post(new Runnable() {
			@Override
			public void run() {
				viewHeight = iv_display_image.getMeasuredHeight();
				viewWidth = iv_display_image.getMeasuredWidth();
				
				photoSorterView.getLayoutParams().height = viewHeight;
				photoSorterView.getLayoutParams().width = viewWidth;
				
				frameLayout.setLayoutParams(new LinearLayout.LayoutParams(photoSorterView.getLayoutParams().width, viewHeight));
			}
		});
	}

    /**
     * Renders frameLayout (background, text overlay and frame) to a JPEG at quality 90. The file
     * goes in AppConstant.dialoguesCacheDir, named with the yyyyMMdd_HHmmss time, and is
     * registered in the media store. Errors are only logged, and the file is returned either way.
     */
    public File saveImageToFile() {
		final String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
		final File mediaStorageDir = new File(AppConstant.dialoguesCacheDir);
		
		frameLayout.setDrawingCacheEnabled(true);
		Bitmap snap = Bitmap.createBitmap(frameLayout.getDrawingCache());
		
		if (!mediaStorageDir.exists()) mediaStorageDir.mkdirs();
		
		final File saveFile = new File(mediaStorageDir,"MBTL_" + timeStamp + ".jpg");
		
		if (saveFile.exists()) saveFile.delete();
		
		try {
			FileOutputStream fileOutputStream = new FileOutputStream(saveFile);
			snap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);
			fileOutputStream.flush();
			fileOutputStream.close();
			
			ContentValues image = new ContentValues();
			image.put(MediaStore.Images.Media.DATA, saveFile.getPath());
			image.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
			getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
			
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			frameLayout.setDrawingCacheEnabled(false);
		}

		return saveFile;
	}

    /**
     * True until the first save. While true, back with no panel open asks whether to save.
     */
    private boolean needsSavePrompt = true;
    
    @Override
	protected void onResume() {
		super.onResume();
		if(AdManager.getInstance().getCustomTextPosition()!=-1){
			photoSorterView.clearImages();
            textDrawable = AdManager.getInstance().getCustomTextDrawable();
            photoSorterView.addImage(this, textDrawable, viewWidth / 2, viewHeight / 2);
            if (photoSorterView.selectedImage != null || photoSorterView.draggedImage != null || photoSorterView.scaledImage != null)
                photoSorterView.selectImage(photoSorterView.selectedImage);
            
            AdManager.getInstance().setCustomTextPosition(-1);
            AdManager.getInstance().setCustomTextDrawable(null);
		}
		if(AdManager.getInstance().isCloseRequested()){
			AdManager.getInstance().setCloseRequested(false);
			super.onBackPressed();
		}
	}
    
	@Override
	public void onRequestPermissionsResult(int requestCode,  String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode == 23) {
			if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				SaveImagePress();
			} else showPermissionDialog(requestCode);
		}
		
		if (requestCode == 84) {
			if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				ChangeImage();
			}else showPermissionDialog(requestCode);
		}
	}

	@OnClick(2131296451)
	public void setBack(){
		onBackPressed();
	}
    
}
