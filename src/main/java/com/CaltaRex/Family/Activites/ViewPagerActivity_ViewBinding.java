/*
 * Connects a ViewPagerActivity to its layout. The constructor looks up five required views by id,
 * stores them in the activity's fields, and attaches a debounced click handler to the back-home
 * view that calls SetBack. unbind reverses this once, clearing the fields and the listener.
 */
package com.CaltaRex.Family.Activites;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.CaltaRex.Family.R;

public class ViewPagerActivity_ViewBinding implements Unbinder {
  private ViewPagerActivity target;

  private View backHomeView;

  /**
   * Each required lookup throws if source lacks the id or the view has another type, so a layout
   * missing any of these ids fails here rather than later.
   */
  public ViewPagerActivity_ViewBinding(final ViewPagerActivity target, View source) {
    this.target = target;

    View view;
    target.tv_header_name = Utils.findRequiredViewAsType(source, R.id.tv_header_name, "field 'tv_header_name'", TextView.class);
    target.iv_search = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'iv_search'", ImageView.class);
    target.iv_left_arrow = Utils.findRequiredViewAsType(source, R.id.iv_left_arrow, "field 'iv_left_arrow'", ImageView.class);
    target.iv_right_arrow = Utils.findRequiredViewAsType(source, R.id.iv_right_arrow, "field 'iv_right_arrow'", ImageView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_back_home, "method 'SetBack'");
    // Kept in a field so unbind can detach the click listener; the local view variable would not
    // survive the constructor.
    backHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.SetBack();
      }
    });
  }

  @Override
  public void unbind() {
    ViewPagerActivity target = this.target;
    // target doubles as the bound flag, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_header_name = null;
    target.iv_search = null;
    target.iv_left_arrow = null;
    target.iv_right_arrow = null;
    target.viewPager = null;

    backHomeView.setOnClickListener(null);
    backHomeView = null;
  }
}
