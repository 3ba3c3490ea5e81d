/*
 * Binds the views and the back-button click of SingerSongsActivity in the Butter Knife generated
 * style. The constructor looks up each view by ID in the given root, stores it in the activity's
 * fields and attaches a click listener that calls setBack. unbind undoes all of this and can run
 * only once per binder.
 */
package com.CaltaRex.Family.Activites;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.CaltaRex.Family.R;

public class SingerSongsActivity_ViewBinding implements Unbinder {
  private SingerSongsActivity target;

  /**
   * Kept only so unbind can detach the click listener; the back icon is not stored in any activity
   * field.
   */
  private View viewBackHome;

  public SingerSongsActivity_ViewBinding(final SingerSongsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at once when the ID is absent from the layout or has another
    // view type; the quoted text names the field in that error.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.lv_movie_list, "field 'listview'", ListView.class);
    target.tv_header_name = Utils.findRequiredViewAsType(source, R.id.tv_header_name, "field 'tv_header_name'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearlayout, "field 'linearLayout'", LinearLayout.class);
    target.iv_search = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'iv_search'", ImageView.class);
    target.ll_no_internet = Utils.findRequiredViewAsType(source, R.id.ll_no_internet, "field 'll_no_internet'", LinearLayout.class);
    target.ll_no_record = Utils.findRequiredViewAsType(source, R.id.ll_no_record, "field 'll_no_record'", LinearLayout.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back_home, "method 'setBack'");
    viewBackHome = view;
    // DebouncingOnClickListener drops a second tap that lands before the first has been handled,
    // so setBack runs once per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBack();
      }
    });
  }

  @Override
  public void unbind() {
    SingerSongsActivity target = this.target;
    // A second unbind call hits this check, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.listview = null;
    target.tv_header_name = null;
    target.linearLayout = null;
    target.iv_search = null;
    target.ll_no_internet = null;
    target.ll_no_record = null;
    target.ll_no_data = null;

    // The listener's anonymous class holds the activity, so it is removed before the view
    // reference is dropped.
    viewBackHome.setOnClickListener(null);
    viewBackHome = null;
  }
}
