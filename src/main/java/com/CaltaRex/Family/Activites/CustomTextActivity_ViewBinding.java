/*
 * Connects CustomTextActivity's fields and click handlers to the views in a source view. The
 * constructor looks up each required view, casts it to its field type and stores it on the target.
 * The clickable views are also kept in fields so that unbind can detach their listeners later.
 * unbind clears every field and listener and may run only once per binding.
 */
package com.CaltaRex.Family.Activites;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.CaltaRex.Family.R;

public class CustomTextActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private CustomTextActivity target;

  private View etCustomTextView;

  private View clearAllView;

  private View doneView;

  private View fontView;

  private View textColorView;

  private View backHomeView;

  /**
   * Each findRequired lookup throws if the id is missing from source, and the quoted text names
   * the field or method in that error.
   */
  public CustomTextActivity_ViewBinding(final CustomTextActivity target, View source) {
    this.target = target;

    View view;
    target.iv_search = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'iv_search'", ImageView.class);
    target.tv_header_name = Utils.findRequiredViewAsType(source, R.id.tv_header_name, "field 'tv_header_name'", TextView.class);
    // The edit text is both a field and a click target, so it is found once and then cast, which
    // gives one view for both uses.
    view = Utils.findRequiredView(source, R.id.et_custom_text, "field 'et_custom_text' and method 'SetFontlistClose'");
    target.et_custom_text = Utils.castView(view, R.id.et_custom_text, "field 'et_custom_text'", EditText.class);
    etCustomTextView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click has been
    // handled, so a quick double tap runs a handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SetFontlistClose();
      }
    });
    target.linearlayout = Utils.findRequiredViewAsType(source, R.id.linearlayout, "field 'linearlayout'", LinearLayout.class);
    target.radioGroup_style = Utils.findRequiredViewAsType(source, R.id.radioGroup_style, "field 'radioGroup_style'", RadioGroup.class);
    target.radioGroup_gravity = Utils.findRequiredViewAsType(source, R.id.radioGroup_gravity, "field 'radioGroup_gravity'", RadioGroup.class);
    target.radioBold = Utils.findRequiredViewAsType(source, R.id.radioBold, "field 'radioBold'", RadioButton.class);
    target.radioItalic = Utils.findRequiredViewAsType(source, R.id.radioItalic, "field 'radioItalic'", RadioButton.class);
    target.radioNormal = Utils.findRequiredViewAsType(source, R.id.radioNormal, "field 'radioNormal'", RadioButton.class);
    target.radio_left = Utils.findRequiredViewAsType(source, R.id.radio_left, "field 'radio_left'", RadioButton.class);
    target.radio_center = Utils.findRequiredViewAsType(source, R.id.radio_center, "field 'radio_center'", RadioButton.class);
    target.radio_right = Utils.findRequiredViewAsType(source, R.id.radio_right, "field 'radio_right'", RadioButton.class);
    target.sb_line_space = Utils.findRequiredViewAsType(source, R.id.sb_line_space, "field 'sb_line_space'", SeekBar.class);
    target.ll_font_list = Utils.findRequiredViewAsType(source, R.id.ll_font_list, "field 'll_font_list'", LinearLayout.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gv_fontList, "field 'gridView'", GridView.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    target.iv_background = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'iv_background'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_clear_all, "method 'ClearAllText'");
    clearAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClearAllText();
      }
    });
    // The done button runs SetDone, which saves the text and closes the screen.
    view = Utils.findRequiredView(source, R.id.iv_done, "method 'SetDone'");
    doneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SetDone();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_font, "method 'SetFontPress'");
    fontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SetFontPress();
      }
    });
    // The colour button opens the colour picker through SetColorPress.
    view = Utils.findRequiredView(source, R.id.iv_text_color, "method 'SetColorPress'");
    textColorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SetColorPress();
      }
    });
    // The header back button goes through the activity's onBackPressed, so an open font list is
    // closed first.
    view = Utils.findRequiredView(source, R.id.iv_back_home, "method 'SetBack'");
    backHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SetBack();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local first and the field cleared, so a second unbind call throws
    // instead of running again.
    CustomTextActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_search = null;
    target.tv_header_name = null;
    target.et_custom_text = null;
    target.linearlayout = null;
    target.radioGroup_style = null;
    target.radioGroup_gravity = null;
    target.radioBold = null;
    target.radioItalic = null;
    target.radioNormal = null;
    target.radio_left = null;
    target.radio_center = null;
    target.radio_right = null;
    target.sb_line_space = null;
    target.ll_font_list = null;
    target.gridView = null;
    target.scrollview = null;
    target.iv_background = null;

    // Listeners are removed before the view fields are cleared, so the views no longer call into
    // the activity once unbound.
    etCustomTextView.setOnClickListener(null);
    etCustomTextView = null;
    clearAllView.setOnClickListener(null);
    clearAllView = null;
    doneView.setOnClickListener(null);
    doneView = null;
    fontView.setOnClickListener(null);
    fontView = null;
    textColorView.setOnClickListener(null);
    textColorView = null;
    backHomeView.setOnClickListener(null);
    backHomeView = null;
  }
}
