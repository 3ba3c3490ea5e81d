/*
 * Binds ActorMoviesActivity's annotated view fields to the views with matching ids, and routes
 * clicks on the two retry buttons to SetRetry and clicks on the back and okay views to setBack.
 * The four clickable views are kept so that unbind can remove their listeners, and unbind also
 * sets the bound fields to null. Binding has to happen after the layout is set, because every
 * lookup requires its view to exist.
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

/**
 * Holds the target only between construction and unbind. Calling unbind a second time throws.
 */
public class ActorMoviesActivity_ViewBinding implements Unbinder {
  private ActorMoviesActivity target;

  private View retryButton;

  private View retryInternetButton;

  private View backHomeView;

  private View okayButton;

  public ActorMoviesActivity_ViewBinding(final ActorMoviesActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type. The quoted text names the field in that error.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.lv_movie_list, "field 'listview'", ListView.class);
    target.tv_header_name = Utils.findRequiredViewAsType(source, R.id.tv_header_name, "field 'tv_header_name'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearlayout, "field 'linearLayout'", LinearLayout.class);
    target.iv_search = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'iv_search'", ImageView.class);
    target.ll_no_internet = Utils.findRequiredViewAsType(source, R.id.ll_no_internet, "field 'll_no_internet'", LinearLayout.class);
    target.ll_no_record = Utils.findRequiredViewAsType(source, R.id.ll_no_record, "field 'll_no_record'", LinearLayout.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_retry, "method 'SetRetry'");
    retryButton = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a double tap starts only one reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SetRetry();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_retry_internet, "method 'SetRetry'");
    retryInternetButton = view;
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
    okayButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBack();
      }
    });
  }

  @Override
  public void unbind() {
    ActorMoviesActivity target = this.target;
    // A null target means the bindings were already cleared.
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

    // Each stored view has its listener removed before the reference is dropped, so the view no
    // longer refers to the activity.
    retryButton.setOnClickListener(null);
    retryButton = null;
    retryInternetButton.setOnClickListener(null);
    retryInternetButton = null;
    backHomeView.setOnClickListener(null);
    backHomeView = null;
    okayButton.setOnClickListener(null);
    okayButton = null;
  }
}
