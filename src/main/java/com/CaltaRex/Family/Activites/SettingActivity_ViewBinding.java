/*
 * Connects SettingActivity's annotated fields and click methods to the views under a given root
 * view. The constructor looks up each id in source, casts it to the field's type and assigns it to
 * the activity, then hooks four clickable views to setThemeColor, ClearData, Privacy_link_click
 * and set_back through debounced listeners. It keeps those four views so unbind can remove their
 * listeners later. unbind releases everything once and throws if called a second time.
 */
package com.CaltaRex.Family.Activites;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.CaltaRex.Family.CustomClass.CircularImageView;
import com.CaltaRex.Family.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which also marks the bindings as cleared.
   */
  private SettingActivity target;

  /**
   * Kept only so unbind can detach its click listener; the activity has no field for this view.
   */
  private View viewThemeColor;

  private View viewClearData;

  private View viewPrivacyPolicy;

  private View viewBackHome;

  /**
   * Butter Knife's Utils.findRequiredView methods throw IllegalStateException naming the quoted
   * field or method when an id is missing, and the AsType variant also on a wrong type, so a
   * layout that drops or renames one of these views fails here at bind time.
   */
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    // Reused for each clickable view in turn; each one is copied into its own field right away.
    View view;
    target.radio_every_day = Utils.findRequiredViewAsType(source, R.id.radio_every_day, "field 'radio_every_day'", RadioButton.class);
    target.radio_every_week = Utils.findRequiredViewAsType(source, R.id.radio_every_week, "field 'radio_every_week'", RadioButton.class);
    target.radio_every_month = Utils.findRequiredViewAsType(source, R.id.radio_every_month, "field 'radio_every_month'", RadioButton.class);
    target.radio_every_time = Utils.findRequiredViewAsType(source, R.id.radio_every_time, "field 'radio_every_time'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group_update_time, "field 'radioGroup'", RadioGroup.class);
    target.switch_change_mode = Utils.findRequiredViewAsType(source, R.id.switch_change_mode, "field 'switch_change_mode'", SwitchCompat.class);
    target.switch_notification = Utils.findRequiredViewAsType(source, R.id.switch_notification, "field 'switch_notification'", SwitchCompat.class);
    target.switch_autoplay = Utils.findRequiredViewAsType(source, R.id.switch_auto_play, "field 'switch_autoplay'", SwitchCompat.class);
    target.switch_birthday_notification = Utils.findRequiredViewAsType(source, R.id.switch_birthday_notification, "field 'switch_birthday_notification'", SwitchCompat.class);
    target.circularImageViewTheme = Utils.findRequiredViewAsType(source, R.id.civ_theme_color, "field 'circularImageViewTheme'", CircularImageView.class);
    target.spinner_from = Utils.findRequiredViewAsType(source, R.id.spinner_from, "field 'spinner_from'", Spinner.class);
    target.spinner_to = Utils.findRequiredViewAsType(source, R.id.spinner_to, "field 'spinner_to'", Spinner.class);
    target.tv_header_name = Utils.findRequiredViewAsType(source, R.id.tv_header_name, "field 'tv_header_name'", TextView.class);
    target.iv_search = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'iv_search'", ImageView.class);
    target.tv_size = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tv_size'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_theme_color, "method 'setThemeColor'");
    viewThemeColor = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not open the theme
    // screen or show the clear-data dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setThemeColor();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_clear_data, "method 'ClearData'");
    viewClearData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClearData();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_privacy_policy, "method 'Privacy_link_click'");
    viewPrivacyPolicy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Privacy_link_click();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back_home, "method 'set_back'");
    viewBackHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.set_back();
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A null target means the bindings were already released, so a second unbind fails fast
    // instead of working on nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the views; any use of them after
    // unbind throws NullPointerException.
    target.radio_every_day = null;
    target.radio_every_week = null;
    target.radio_every_month = null;
    target.radio_every_time = null;
    target.radioGroup = null;
    target.switch_change_mode = null;
    target.switch_notification = null;
    target.switch_autoplay = null;
    target.switch_birthday_notification = null;
    target.circularImageViewTheme = null;
    target.spinner_from = null;
    target.spinner_to = null;
    target.tv_header_name = null;
    target.iv_search = null;
    target.tv_size = null;

    // Removing the listeners drops their references to the activity before the stored views are
    // released.
    viewThemeColor.setOnClickListener(null);
    viewThemeColor = null;
    viewClearData.setOnClickListener(null);
    viewClearData = null;
    viewPrivacyPolicy.setOnClickListener(null);
    viewPrivacyPolicy = null;
    viewBackHome.setOnClickListener(null);
    viewBackHome = null;
  }
}
