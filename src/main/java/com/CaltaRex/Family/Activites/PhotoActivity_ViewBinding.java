/*
 * Binds the photo editing screen's layout to its activity. The constructor fetches each required
 * view from the source root and assigns the typed ones to activity fields. It also attaches
 * debounced click handlers that call the activity's open, cancel, done, back and save methods.
 * unbind later clears both the fields and the handlers. The layout must contain every listed id,
 * or construction throws before the activity can rely on its fields. Eighteen clickable views are
 * kept in this binding's own fields, because most of them have no activity field, so that unbind
 * can detach their handlers.
 */
package com.CaltaRex.Family.Activites;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.CaltaRex.Family.CustomClass.HorizontalListView;
import com.CaltaRex.Family.R;
import com.CaltaRex.Family.UtilClass.MultiTouchController.PhotoSorterView;

/** ButterKnife view binding for PhotoActivity */
public class PhotoActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is nulled by unbind, so a later unbind call can tell the bindings are
   * already gone.
   */
  private PhotoActivity target;

  /**
   * Only the search and blur views here also back activity fields. The other sixteen are reachable
   * only through these references, which is why unbind depends on them.
   */
  private View viewSearch;
  private View viewBlur;
  private View viewChangeImage;
  private View viewCancelFont;
  private View viewCancelColor;
  private View viewCancelEffect;
  private View viewCancelColor1;
  private View viewDone;
  private View viewDummyBlur;
  private View viewCancelBlur;
  private View viewTextChange;
  private View viewColorChange;
  private View viewCustomText;
  private View viewFrame;
  private View viewCancelFrame;
  private View viewCancelFrame1;
  private View viewTint;
  private View viewBackHome;

  /**
   * Each lookup throws IllegalStateException, quoting the field or method text, when the id is
   * absent or the view's class does not match. Assignments run top to bottom, so a failure partway
   * leaves the earlier fields filled and the later ones untouched.
   */
  public PhotoActivity_ViewBinding(final PhotoActivity target, View source) {
    this.target = target;

    View view;
    target.iv_display_image =
        Utils.findRequiredViewAsType(source, R.id.iv_display_image, "field 'iv_display_image'",
            ImageView.class);
    target.iv_frame = Utils.findRequiredViewAsType(source, R.id.iv_frame, "field 'iv_frame'", ImageView.class);
    // This click handler calls SaveImagePress, so tapping the view with id iv_search saves the
    // image. The same view is also stored in the activity's iv_search field.
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'iv_search' and method 'SaveImagePress'");
    target.iv_search = Utils.castView(view, R.id.iv_search, "field 'iv_search'", ImageView.class);
    viewSearch = view;
    // Debounced: a second tap that lands before the main thread runs the listener's re-enable post
    // is dropped, so SaveImagePress runs once per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.SaveImagePress();
      }
    });
    target.tv_header_name =
        Utils.findRequiredViewAsType(source, R.id.tv_header_name, "field 'tv_header_name'",
            TextView.class);
    // PhotoSorterView comes from the app's MultiTouchController package. The typed lookup succeeds
    // only if the layout puts that class, or a subclass, at this id.
    target.photoSorterView =
        Utils.findRequiredViewAsType(source, R.id.photoSorterView, "field 'photoSorterView'",
            PhotoSorterView.class);
    target.tv_extra = Utils.findRequiredViewAsType(source, R.id.tv_extra, "field 'tv_extra'", TextView.class);
    // tvBlur opens the blur layout when clicked, and the activity can also reach it through its
    // tvBlur field.
    view = Utils.findRequiredView(source, R.id.tvBlur, "field 'tvBlur' and method 'OpenBlurLayout'");
    target.tvBlur = Utils.castView(view, R.id.tvBlur, "field 'tvBlur'", TextView.class);
    viewBlur = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OpenBlurLayout();
      }
    });
    target.frameLayout =
        Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    // Only stored. This binding attaches no change listener to either seek bar, so any reaction to
    // dragging must be set up by the activity.
    target.sbBlur = Utils.findRequiredViewAsType(source, R.id.sbBlur, "field 'sbBlur'", SeekBar.class);
    target.horizontalScrollView =
        Utils.findRequiredViewAsType(source, R.id.horizontal_scroll, "field 'horizontalScrollView'",
            HorizontalScrollView.class);
    target.linearlayout =
        Utils.findRequiredViewAsType(source, R.id.linearlayout, "field 'linearlayout'",
            LinearLayout.class);
    target.ll_font_select =
        Utils.findRequiredViewAsType(source, R.id.ll_font_select, "field 'll_font_select'",
            LinearLayout.class);
    target.llColorSelect =
        Utils.findRequiredViewAsType(source, R.id.llColorSelect, "field 'llColorSelect'",
            LinearLayout.class);
    target.llFrameSelect =
        Utils.findRequiredViewAsType(source, R.id.llFrameSelect, "field 'llFrameSelect'",
            LinearLayout.class);
    target.ll_menu = Utils.findRequiredViewAsType(source, R.id.ll_menu, "field 'll_menu'", LinearLayout.class);
    target.llBlurChange =
        Utils.findRequiredViewAsType(source, R.id.llBlurChange, "field 'llBlurChange'",
            LinearLayout.class);
    target.llEffect = Utils.findRequiredViewAsType(source, R.id.llEffect, "field 'llEffect'", LinearLayout.class);
    target.gvFontList = Utils.findRequiredViewAsType(source, R.id.gvFontList, "field 'gvFontList'", GridView.class);
    // The three horizontal lists use the app's own HorizontalListView class, which the layout must
    // declare at these ids for the typed lookup to pass.
    target.hlv_color_list =
        Utils.findRequiredViewAsType(source, R.id.hlv_color_list, "field 'hlv_color_list'",
            HorizontalListView.class);
    target.hlv_tint_effect =
        Utils.findRequiredViewAsType(source, R.id.hlv_tint_effect, "field 'hlv_tint_effect'",
            HorizontalListView.class);
    target.hlv_frame_list =
        Utils.findRequiredViewAsType(source, R.id.hlv_frame_list, "field 'hlv_frame_list'",
            HorizontalListView.class);
    // The style and gravity radio buttons and their groups get no listeners here. Selection
    // handling, if any, is the activity's job.
    target.radio_bold =
        Utils.findRequiredViewAsType(source, R.id.radio_bold, "field 'radio_bold'", RadioButton.class);
    target.radio_italic =
        Utils.findRequiredViewAsType(source, R.id.radio_italic, "field 'radio_italic'",
            RadioButton.class);
    target.radio_normal =
        Utils.findRequiredViewAsType(source, R.id.radio_normal, "field 'radio_normal'",
            RadioButton.class);
    target.radio_left =
        Utils.findRequiredViewAsType(source, R.id.radio_left, "field 'radio_left'", RadioButton.class);
    target.radio_center =
        Utils.findRequiredViewAsType(source, R.id.radio_center, "field 'radio_center'",
            RadioButton.class);
    target.radio_right =
        Utils.findRequiredViewAsType(source, R.id.radio_right, "field 'radio_right'",
            RadioButton.class);
    target.seekbar_line_spacing =
        Utils.findRequiredViewAsType(source, R.id.seekbar_line_spacing, "field 'seekbar_line_spacing'",
            SeekBar.class);
    target.radioGroupStyle =
        Utils.findRequiredViewAsType(source, R.id.radioGroupStyle, "field 'radioGroupStyle'",
            RadioGroup.class);
    target.radioGroupGravity =
        Utils.findRequiredViewAsType(source, R.id.radioGroupGravity, "field 'radioGroupGravity'",
            RadioGroup.class);
    // From here on each view gets only a click handler and no activity field. The view is kept in
    // this binding so unbind can still remove the handler.
    view = Utils.findRequiredView(source, R.id.tvChangeImage, "method 'ChangeImage'");
    viewChangeImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ChangeImage();
      }
    });
    // Each of the cancel views for font, color, effect and the second color panel calls its own
    // activity method rather than a shared one.
    view = Utils.findRequiredView(source, R.id.viewCancelFontLayout, "method 'CancelFontLayout'");
    viewCancelFont = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.CancelFontLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_cancel_color, "method 'CancelColorLayout'");
    viewCancelColor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.CancelColorLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_cancel_effect_layout, "method 'CancelEffectLayout'");
    viewCancelEffect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.CancelEffectLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_cancel_color1, "method 'CancelColor1Layout'");
    viewCancelColor1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.CancelColor1Layout();
      }
    });
    // Three views end the blur step through different methods: ivDone calls DoneBlurLayout,
    // view_dummy_blur calls CloseBlur and ivCancel calls CancelBlur. Each can therefore act
    // differently in the activity.
    view = Utils.findRequiredView(source, R.id.ivDone, "method 'DoneBlurLayout'");
    viewDone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.DoneBlurLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_dummy_blur, "method 'CloseBlur'");
    viewDummyBlur = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.CloseBlur();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivCancel, "method 'CancelBlur'");
    viewCancelBlur = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.CancelBlur();
      }
    });
    // The text, color, custom text, frame and tint views each open their panel through a separate
    // activity method.
    view = Utils.findRequiredView(source, R.id.tvTextChange, "method 'OpenChangeFontLayout'");
    viewTextChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OpenChangeFontLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvColorChange, "method 'OpenChangeColorLayout'");
    viewColorChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OpenChangeColorLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCustomText, "method 'OpenCustomText'");
    viewCustomText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OpenCustomText();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFrame, "method 'OpenFrameLayout'");
    viewFrame = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OpenFrameLayout();
      }
    });
    // view_cancel_frame and view_cancel_frame1 both call CancelFrameLayout, so a click on either
    // runs the same handler. Each keeps its own field so unbind detaches both.
    view = Utils.findRequiredView(source, R.id.view_cancel_frame, "method 'CancelFrameLayout'");
    viewCancelFrame = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.CancelFrameLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_cancel_frame1, "method 'CancelFrameLayout'");
    viewCancelFrame1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.CancelFrameLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTint, "method 'OpenTintLayout'");
    viewTint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OpenTintLayout();
      }
    });
    // iv_back_home calls setBack. The activity has no field for this view, so this binding's
    // reference is the only one unbind can use.
    view = Utils.findRequiredView(source, R.id.iv_back_home, "method 'setBack'");
    viewBackHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setBack();
      }
    });
  }

  @Override
  public void unbind() {
    // Taken into a local before this.target is nulled, so the activity's fields can still be
    // cleared below.
    PhotoActivity target = this.target;
    // Calling unbind a second time fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All thirty typed fields set by the constructor are cleared, so the activity must not use any
    // of them after unbind.
    target.iv_display_image = null;
    target.iv_frame = null;
    target.iv_search = null;
    target.tv_header_name = null;
    target.photoSorterView = null;
    target.tv_extra = null;
    target.tvBlur = null;
    target.frameLayout = null;
    target.sbBlur = null;
    target.horizontalScrollView = null;
    target.linearlayout = null;
    target.ll_font_select = null;
    target.llColorSelect = null;
    target.llFrameSelect = null;
    target.ll_menu = null;
    target.llBlurChange = null;
    target.llEffect = null;
    target.gvFontList = null;
    target.hlv_color_list = null;
    target.hlv_tint_effect = null;
    target.hlv_frame_list = null;
    target.radio_bold = null;
    target.radio_italic = null;
    target.radio_normal = null;
    target.radio_left = null;
    target.radio_center = null;
    target.radio_right = null;
    target.seekbar_line_spacing = null;
    target.radioGroupStyle = null;
    target.radioGroupGravity = null;

    // A completed constructor has found every view, so none of these references is null here. Each
    // listener is removed before its reference is dropped, which releases the handler's captured
    // activity.
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewBlur.setOnClickListener(null);
    viewBlur = null;
    viewChangeImage.setOnClickListener(null);
    viewChangeImage = null;
    viewCancelFont.setOnClickListener(null);
    viewCancelFont = null;
    viewCancelColor.setOnClickListener(null);
    viewCancelColor = null;
    viewCancelEffect.setOnClickListener(null);
    viewCancelEffect = null;
    viewCancelColor1.setOnClickListener(null);
    viewCancelColor1 = null;
    viewDone.setOnClickListener(null);
    viewDone = null;
    viewDummyBlur.setOnClickListener(null);
    viewDummyBlur = null;
    viewCancelBlur.setOnClickListener(null);
    viewCancelBlur = null;
    viewTextChange.setOnClickListener(null);
    viewTextChange = null;
    viewColorChange.setOnClickListener(null);
    viewColorChange = null;
    viewCustomText.setOnClickListener(null);
    viewCustomText = null;
    viewFrame.setOnClickListener(null);
    viewFrame = null;
    viewCancelFrame.setOnClickListener(null);
    viewCancelFrame = null;
    viewCancelFrame1.setOnClickListener(null);
    viewCancelFrame1 = null;
    viewTint.setOnClickListener(null);
    viewTint = null;
    viewBackHome.setOnClickListener(null);
    viewBackHome = null;
  }
}
