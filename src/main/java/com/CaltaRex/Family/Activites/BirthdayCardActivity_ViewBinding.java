/*
 * Connects BirthdayCardActivity's annotated view fields and click methods to the views under a
 * root view. The constructor reads each id into its field and attaches click listeners that call
 * the activity's photo, text, color, save and share methods; unbind clears the fields and detaches
 * every listener. Two views, iv_search and ll_add_photo, are both stored in a field and made
 * clickable. Several ids also differ from their field names.
 */
package com.CaltaRex.Family.Activites;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.CaltaRex.Family.CustomClass.TouchImageView;
import com.CaltaRex.Family.R;

public class BirthdayCardActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind throws.
   */
  private BirthdayCardActivity target;

  /**
   * Click views are kept only so unbind can remove their listeners.
   */
  private View searchView;

  private View addPhotoView;

  private View changeTextView;

  private View changeImageView;

  private View changeColorView;

  private View facebookView;

  private View whatsappView;

  private View instagramView;

  private View twitterView;

  private View shareView;

  private View backHomeView;

  public BirthdayCardActivity_ViewBinding(final BirthdayCardActivity target, View source) {
    this.target = target;

    View view;
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    // For a view that is both a field and a click target, the view is found once and then cast to
    // the field's type, which throws if the layout has another view type.
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'iv_search' and method 'SetSaveImage'");
    target.iv_search = Utils.castView(view, R.id.iv_search, "field 'iv_search'", ImageView.class);
    // Tapping iv_search saves the card image through SetSaveImage.
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SetSaveImage();
      }
    });
    // ll_add_photo and iv_change_image both open selectImage.
    view = Utils.findRequiredView(source, R.id.ll_add_photo, "field 'll_add_photo' and method 'selectImage'");
    target.ll_add_photo = Utils.castView(view, R.id.ll_add_photo, "field 'll_add_photo'", LinearLayout.class);
    addPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectImage();
      }
    });
    // The photo view must be a TouchImageView in the layout, or the lookup throws.
    target.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", TouchImageView.class);
    target.iv_frame = Utils.findRequiredViewAsType(source, R.id.iv_frame, "field 'iv_frame'", ImageView.class);
    // tv_message is bound to id tv_birthday_wish, tv_name to tv_birthday_name and tv_header to
    // tv_header_name.
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_birthday_wish, "field 'tv_message'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_birthday_name, "field 'tv_name'", TextView.class);
    target.tv_header = Utils.findRequiredViewAsType(source, R.id.tv_header_name, "field 'tv_header'", TextView.class);
    target.ll_name = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'll_name'", LinearLayout.class);
    target.fl_main_image = Utils.findRequiredViewAsType(source, R.id.fl_main_image, "field 'fl_main_image'", FrameLayout.class);
    target.ll_edit = Utils.findRequiredViewAsType(source, R.id.ll_edit, "field 'll_edit'", LinearLayout.class);
    // From here on, views are bound only for clicks and get no field in the activity.
    view = Utils.findRequiredView(source, R.id.iv_change_text, "method 'ChangeText'");
    changeTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ChangeText();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_change_image, "method 'selectImage'");
    changeImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectImage();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_change_color, "method 'changeColor'");
    changeColorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeColor();
      }
    });
    // Each platform-specific share icon calls its own share method; ivShare calls the general
    // shareImage.
    view = Utils.findRequiredView(source, R.id.iv_facebook, "method 'shareFacebook'");
    facebookView = view;
    // The debouncing listener drops a repeat tap that arrives before the UI thread re-enables
    // clicks, so a double tap starts one share.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareFacebook();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivWhatsapp, "method 'shareWhatsapp'");
    whatsappView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareWhatsapp();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivInsta, "method 'shareInstagram'");
    instagramView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareInstagram();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivTwitter, "method 'shareTwitter'");
    twitterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareTwitter();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivShare, "method 'shareImage'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareImage();
      }
    });
    // The back arrow calls setBack.
    view = Utils.findRequiredView(source, R.id.iv_back_home, "method 'setBack'");
    backHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBack();
      }
    });
  }

  @Override
  public void unbind() {
    BirthdayCardActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared so the activity no longer points at the views.
    target.linearLayout = null;
    target.iv_search = null;
    target.ll_add_photo = null;
    target.iv_photo = null;
    target.iv_frame = null;
    target.tv_message = null;
    target.tv_name = null;
    target.tv_header = null;
    target.ll_name = null;
    target.fl_main_image = null;
    target.ll_edit = null;

    // Every listener captures target, so each one is detached before its view reference is
    // dropped.
    searchView.setOnClickListener(null);
    searchView = null;
    addPhotoView.setOnClickListener(null);
    addPhotoView = null;
    changeTextView.setOnClickListener(null);
    changeTextView = null;
    changeImageView.setOnClickListener(null);
    changeImageView = null;
    changeColorView.setOnClickListener(null);
    changeColorView = null;
    facebookView.setOnClickListener(null);
    facebookView = null;
    whatsappView.setOnClickListener(null);
    whatsappView = null;
    instagramView.setOnClickListener(null);
    instagramView = null;
    twitterView.setOnClickListener(null);
    twitterView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    backHomeView.setOnClickListener(null);
    backHomeView = null;
  }
}
