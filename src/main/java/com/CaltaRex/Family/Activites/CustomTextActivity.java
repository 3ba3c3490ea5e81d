/*
 * Lets the user write styled text over a background and returns that text as a picture. The
 * background is either a plain colour chosen by an intent position or a photo read from external
 * storage. Settings live in the AdManager singleton: initViews reads the font index, text,
 * gravity, colour, style and line spacing from it, and each listener writes a change back when it
 * applies to the whole field. Font, style and colour actions share one rule: a non-empty selection
 * gets a span on a copy of the text, otherwise the whole EditText changes and the choice is
 * stored. SetDone saves the text, renders the EditText into a drawable for AdManager and closes
 * the screen.
 */
package com.CaltaRex.Family.Activites;

import android.app.Service;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.CaltaRex.Family.Adapter.FontListAdapter;
import com.CaltaRex.Family.CustomClass.CustomTypefaceSpan;
import com.CaltaRex.Family.R;
import com.CaltaRex.Family.UtilClass.AdManager;
import com.CaltaRex.Family.UtilClass.AppConstant;
import com.CaltaRex.Family.UtilClass.AppUtils;
import com.CaltaRex.Family.UtilClass.colorpicker.ColorPickerView;
import com.CaltaRex.Family.UtilClass.colorpicker.builder.ColorPickerDialogBuilder;
import com.CaltaRex.Family.UtilClass.colorpicker.builder.ColorPickerListener;

import java.io.File;

public class CustomTextActivity extends AppCompatActivity {

    @BindView(R.id.tv_header_name)
    TextView tv_header_name;

    @BindView(R.id.iv_search)
    ImageView iv_search;

    @BindView(R.id.iv_background)
    ImageView iv_background;

    @BindView(R.id.et_custom_text)
    EditText et_custom_text;

    @BindView(R.id.linearlayout)
    LinearLayout linearlayout;

    @BindView(R.id.radioGroup_style)
    RadioGroup radioGroup_style;

    @BindView(R.id.radioGroup_gravity)
    RadioGroup radioGroup_gravity;

    @BindView(R.id.radioBold)
    RadioButton radioBold;

    @BindView(R.id.radioItalic)
    RadioButton radioItalic;

    @BindView(R.id.radioNormal)
    RadioButton radioNormal;

    @BindView(R.id.radio_left)
    RadioButton radio_left;

    @BindView(R.id.radio_center)
    RadioButton radio_center;

    @BindView(R.id.radio_right)
    RadioButton radio_right;

    @BindView(R.id.sb_line_space)
    SeekBar sb_line_space;

    @BindView(R.id.ll_font_list)
    LinearLayout ll_font_list;

    @BindView(R.id.gv_fontList)
    GridView gridView;

    @BindView(R.id.scrollview)
    ScrollView scrollview;

    FontListAdapter fontAdapter;

    AppUtils messageHelper;

    /**
     * Only set when no colour position arrives, since a colour background never reads the photo.
     */
    File tempPhotoFile;

    Bitmap tempBitmap;

    /**
     * Holds the most recently chosen font. It starts from the stored font index and is replaced on
     * every grid pick, so applyStyle builds its styled spans from the last font picked, even one
     * that was only applied to a selection.
     */
    Typeface typeface;

    /**
     * Stays -1 when the intent carries no "position_for_color" extra, which selects the photo
     * branch in initViews.
     */
    int backgroundPosition = 0;

    View currentFocus;

    InputMethodManager inputMethodManager;

    @Override

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_custom_text);

        ButterKnife.bind(this);

        // initViews runs before setUpListeners, so the setChecked calls that restore the saved
        // gravity and style fire no listeners and do not run applyStyle or rewrite AdManager.
        initViews();
        setUpListeners();
    }

    private void initViews() {
        iv_search.setVisibility(View.GONE);
        tv_header_name.setText(getResources().getString(R.string.app_name));
        messageHelper = new AppUtils(this);
        // The stored font index must lie inside fontPaths, or the array lookup throws before the
        // screen is shown.
        typeface = Typeface.createFromAsset(CustomTextActivity.this.getAssets(), AppConstant.fontPaths[AdManager.getInstance().getFontIndex()]);

        backgroundPosition = getIntent().getIntExtra("position_for_color", -1);

        // A valid position selects a plain colour background, otherwise the temporary photo is shown
        if (backgroundPosition >= 0) {
            // The modulo keeps any non-negative position inside the colour list; with 10 colours,
            // position 12 picks index 2.
            iv_background.setBackgroundColor(getResources().getColor(AppConstant.colorList.get(backgroundPosition % AppConstant.colorList.size())));
        } else {
            tempPhotoFile = new File(Environment.getExternalStorageDirectory(), ".temp_photo.jpg");
            // BitmapFactory.decodeFile returns null when the file is missing or cannot be decoded,
            // so the ImageView then shows no photo.
            tempBitmap = BitmapFactory.decodeFile(tempPhotoFile.toString());
            iv_background.setImageBitmap(tempBitmap);
        }

        // Gravity is restored only together with saved text; with no text the EditText keeps its
        // layout gravity.
        if (AdManager.getInstance().getText() != null) {
            et_custom_text.setText(AdManager.getInstance().getText());
            et_custom_text.setGravity(AdManager.getInstance().getGravity());
        }

        // The stored spacing is cast to int for the SeekBar, so any fraction is dropped.
        sb_line_space.setProgress((int) AdManager.getInstance().getLineSpacing());
        et_custom_text.setTextColor(AdManager.getInstance().getTextColor());
        et_custom_text.setTypeface(typeface, AdManager.getInstance().getTextStyle());
        // Line spacing multiplier is 0.1 plus progress/100, so progress 90 gives 1.0 (normal
        // spacing) and progress 0 gives 0.1.
        et_custom_text.setLineSpacing(0f, (float) (0.1 + ((double) AdManager.getInstance().getLineSpacing() / 100)));
        sb_line_space.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only touch changes are stored and applied; programmatic setProgress calls leave
                // AdManager untouched.
                if (fromUser) {
                    AdManager.getInstance().setLineSpacing(progress);
                    et_custom_text.setLineSpacing(0f, (float) (0.1 + ((double) progress / 100)));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Only START, END and CENTER map to a button; any other stored gravity leaves the group
        // unchecked.
        switch (AdManager.getInstance().getGravity()) {
            case Gravity.START:
                radio_left.setChecked(true);
                break;
            case Gravity.END:
                radio_right.setChecked(true);
                break;
            case Gravity.CENTER:
                radio_center.setChecked(true);
                break;
        }

        // Only NORMAL, BOLD and ITALIC map to a button; a stored BOLD_ITALIC or other value checks
        // none.
        switch (AdManager.getInstance().getTextStyle()) {
            case Typeface.NORMAL:
                radioNormal.setChecked(true);
                break;
            case Typeface.BOLD:
                radioBold.setChecked(true);
                break;
            case Typeface.ITALIC:
                radioItalic.setChecked(true);
                break;
        }
    }

    private void setUpListeners() {

        // The adapter gets the same fontPaths array, so a grid position is used directly as an
        // index into it below.
        fontAdapter = new FontListAdapter(CustomTextActivity.this, AppConstant.fontPaths);
        gridView.setAdapter(fontAdapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                typeface = Typeface.createFromAsset(CustomTextActivity.this.getAssets(),
                        AppConstant.fontPaths[position]);
                // Selection is kept in the shared fields that applyStyle and the colour dialog
                // also write.
                selectionStart = et_custom_text.getSelectionStart();
                selectionEnd = et_custom_text.getSelectionEnd();
                // A range counts only when start and end differ and the field has text; a bare
                // cursor restyles the whole field instead.
                if (selectionStart != selectionEnd && et_custom_text.getText().length() > 0) {
                    SpannableStringBuilder spannableString = new SpannableStringBuilder(et_custom_text.getText());
                    CustomTypefaceSpan customTypefaceSpan = new CustomTypefaceSpan("", typeface);
                    // EXCLUSIVE_INCLUSIVE makes text typed right after the range take the new
                    // font, while text typed before it does not.
                    spannableString.setSpan(customTypefaceSpan, selectionStart, selectionEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    et_custom_text.setText(spannableString);
                } else {
                    // The whole-field change keeps the stored style, so bold or italic survives a
                    // font change, and the font index is saved for the next visit.
                    et_custom_text.setTypeface(typeface, AdManager.getInstance().getTextStyle());
                    AdManager.getInstance().setFontIndex(position);
                }
            }
        });

        radioGroup_gravity.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // The three checks are independent; a checked id matches at most one, and the
                // chosen gravity is both applied and stored.
                if (checkedId == R.id.radio_left) {
                    et_custom_text.setGravity(Gravity.START);
                    AdManager.getInstance().setGravity(Gravity.START);
                }

                if (checkedId == R.id.radio_center) {
                    et_custom_text.setGravity(Gravity.CENTER);
                    AdManager.getInstance().setGravity(Gravity.CENTER);
                }

                if (checkedId == R.id.radio_right) {
                    et_custom_text.setGravity(Gravity.END);
                    AdManager.getInstance().setGravity(Gravity.END);
                }

            }
        });

        radioGroup_style.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // applyStyle takes 0 for bold, 1 for italic and 2 for normal.
                if (checkedId == R.id.radioBold) {
                    applyStyle(0);
                }
                if (checkedId == R.id.radioItalic) {
                    applyStyle(1);
                }
                if (checkedId == R.id.radioNormal) {
                    applyStyle(2);
                }
            }
        });

    }

    /*This method sets bold, italic or normal style for the selected text, or for the whole edittext*/
    private void applyStyle(int check) {
        // The selection is re-read at call time. With a non-empty range, the span is the typeface
        // field in the chosen style, and the stored style is left unchanged.
        selectionStart = et_custom_text.getSelectionStart();
        selectionEnd = et_custom_text.getSelectionEnd();

        if (selectionStart != selectionEnd && et_custom_text.getText().length() > 0) {
            SpannableStringBuilder spannableString = new SpannableStringBuilder(et_custom_text.getText());
            CustomTypefaceSpan customTypefaceSpan = new CustomTypefaceSpan("", Typeface.create(typeface, check == 0 ? Typeface.BOLD : check == 1 ? Typeface.ITALIC : Typeface.NORMAL));
            spannableString.setSpan(customTypefaceSpan, selectionStart, selectionEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            et_custom_text.setText(spannableString);
        } else {
            // With no range the whole field is restyled and the style is saved, which initViews
            // later reads to restore the text and the radio button.
            if (check == 0) {
                et_custom_text.setTypeface(typeface, Typeface.BOLD);
                AdManager.getInstance().setTextStyle(Typeface.BOLD);
            } else if (check == 1) {
                et_custom_text.setTypeface(typeface, Typeface.ITALIC);
                AdManager.getInstance().setTextStyle(Typeface.ITALIC);
            } else if (check == 2) {
                et_custom_text.setTypeface(typeface, Typeface.NORMAL);
                AdManager.getInstance().setTextStyle(Typeface.NORMAL);
            }
        }
    }

    /**
     * Shared by the font grid, applyStyle and the colour dialog; each writes them just before use.
     */
    int selectionStart = 0, selectionEnd = 0;

    @OnClick(R.id.tv_clear_all)
    public void ClearAllText() {
        et_custom_text.setText("");
    }

    @OnClick(R.id.iv_done)
    public void SetDone() {
        // Only spaces are removed before the length check, so text made only of spaces is rejected
        // but text of line breaks passes.
        if (et_custom_text.getText().toString().replace(" ", "").length() == 0) {
            messageHelper.showSnackbar(linearlayout, getResources().getString(R.string.input_valid_string));
            return;
        }

        // The stored text is a new builder over the current content, so initViews can later
        // restore the same spans.
        AdManager.getInstance().setText(new SpannableStringBuilder(et_custom_text.getText()));
        et_custom_text.setFocusable(false);
        // The drawing cache renders the EditText as currently shown, including spans, gravity and
        // line spacing, and the bitmap below is made from it.
        et_custom_text.setDrawingCacheEnabled(true);

        Bitmap bitmap = Bitmap.createBitmap(et_custom_text.getDrawingCache());
        BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bitmap);

        AdManager.getInstance().setCustomTextDrawable(bitmapDrawable);
        AdManager.getInstance().setCustomTextPosition(1);
        // Calling the superclass directly skips the override below, so the screen closes even
        // while the font list is visible.
        CustomTextActivity.super.onBackPressed();
    }

    @OnClick(R.id.iv_font)
    public void SetFontPress() {
        // The keyboard is hidden before the font grid is shown.
        hideKeyboard();
        ll_font_list.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.et_custom_text)
    public void SetFontlistClose() {
        // Tapping the text field closes an open font list; otherwise the tap does nothing here.
        if (ll_font_list.getVisibility() == View.VISIBLE)
            ll_font_list.setVisibility(View.GONE);
    }

    @OnClick(R.id.iv_text_color)
    public void SetColorPress() {

        // The range is captured before the dialog opens, and the OK callback uses these saved
        // values.
        selectionStart = et_custom_text.getSelectionStart();
        selectionEnd = et_custom_text.getSelectionEnd();

        ColorPickerDialogBuilder dialog = ColorPickerDialogBuilder.with(CustomTextActivity.this);
        dialog.setTitle("Choose color");
        dialog.setInitialColor(Color.RED);
        dialog.setPreset(ColorPickerView.ColorPreset.FLOWER);
        dialog.setDensity(12);
        dialog.setPositiveButton("Ok", new ColorPickerListener() {
                    @Override
                    public void onClick(DialogInterface d, int lastSelectedColor, Integer[] allColors) {

                        if (selectionStart != selectionEnd && et_custom_text.getText().length() > 0) {
                            SpannableStringBuilder builder = new SpannableStringBuilder(et_custom_text.getText());
                            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(lastSelectedColor);
                            // EXCLUSIVE_EXCLUSIVE keeps text typed at either edge of the range out
                            // of the colour, unlike the font and style spans.
                            builder.setSpan(foregroundColorSpan, selectionStart, selectionEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            et_custom_text.setText(builder);
                        } else {
                            // Without a range the colour goes to the whole field and is stored for
                            // the next visit.
                            et_custom_text.setTextColor(lastSelectedColor);
                            AdManager.getInstance().setTextColor(lastSelectedColor);
                        }

                    }

                });
        dialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int id) {

                    }
                });
        dialog.showColorEdit(false);
        dialog.build().show();
    }

    @OnClick(R.id.iv_back_home)
    public void SetBack() {
        onBackPressed();
    }

    public void hideKeyboard() {
        currentFocus = this.getCurrentFocus();
        // With nothing focused there is no window token to hide the keyboard from, so the call is
        // skipped.
        if (currentFocus != null) {
            inputMethodManager = (InputMethodManager) getSystemService(Service.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }
    }

    @Override
    public void onBackPressed() {
        // A first back press only closes an open font list; a second one leaves the screen.
        if (ll_font_list.getVisibility() == View.VISIBLE)
            ll_font_list.setVisibility(View.GONE);
        else
            super.onBackPressed();
    }
}
