/*
 * Connects ActorSongsActivity's annotated view fields and click methods to the views under a root
 * view. The constructor looks up each id, writes the view into the activity's field and attaches
 * click listeners that call back into the activity. unbind reverses every step and can run only
 * once.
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

public class ActorSongsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind then throws.
   */
  private ActorSongsActivity target;

  /**
   * These click views are kept only so unbind can detach their listeners.
   */
  private View retryInternetView;

  private View retryView;

  private View backHomeView;

  private View okayView;

  public ActorSongsActivity_ViewBinding(final ActorSongsActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or has a different view type; the quoted text
    // names the field in the message.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.lv_movie_list, "field 'listview'", ListView.class);
    target.tv_header_name = Utils.findRequiredViewAsType(source, R.id.tv_header_name, "field 'tv_header_name'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearlayout, "field 'linearLayout'", LinearLayout.class);
    target.iv_search = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'iv_search'", ImageView.class);
    target.ll_no_internet = Utils.findRequiredViewAsType(source, R.id.ll_no_internet, "field 'll_no_internet'", LinearLayout.class);
    target.ll_no_record = Utils.findRequiredViewAsType(source, R.id.ll_no_record, "field 'll_no_record'", LinearLayout.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    // Both retry ids call SetRetry, and the back and okay ids below call setBack.
    view = Utils.findRequiredView(source, R.id.btn_retry_internet, "method 'SetRetry'");
    retryInternetView = view;
    // The debouncing listener drops clicks that come before the UI thread re-enables clicks after
    // a handled one, so a quick double tap runs SetRetry once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SetRetry();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_retry, "method 'SetRetry'");
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SetRetry();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back_home, "method 'setBack'");
    backHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_okay, "method 'setBack'");
    okayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBack();
      }
    });
  }

  @Override
  public void unbind() {
    ActorSongsActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the views.
    target.swipeRefreshLayout = null;
    target.listview = null;
    target.tv_header_name = null;
    target.linearLayout = null;
    target.iv_search = null;
    target.ll_no_internet = null;
    target.ll_no_record = null;
    target.ll_no_data = null;

    // Each listener holds target, so it is detached and the view reference dropped.
    retryInternetView.setOnClickListener(null);
    retryInternetView = null;
    retryView.setOnClickListener(null);
    retryView = null;
    backHomeView.setOnClickListener(null);
    backHomeView = null;
    okayView.setOnClickListener(null);
    okayView = null;
  }
}
