/*
 * Wires the fragment's annotated fields and its two retry buttons to views in the inflated layout,
 * and undoes that on unbind. The constructor looks up each view by id and stores it on the
 * fragment. The button views are also kept here so unbind can remove their click listeners.
 * Unbinding works once; a second call throws.
 */
package com.CaltaRex.Family.Fragment.Profile;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.CaltaRex.Family.R;
import com.CaltaRex.Family.UtilClass.PinHeader.IndexLayoutManager;

public class ActorNameListFragment_ViewBinding implements Unbinder {
  private ActorNameListFragment target;

  /**
   * Kept only so unbind can detach this button's listener.
   */
  private View retryView;

  private View retryInternetView;

  public ActorNameListFragment_ViewBinding(final ActorNameListFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, when the layout lacks that id or the view has another
    // type, so the layout must hold every one.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout_name_list_fragment, "field 'frameLayout'", FrameLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.indexLayoutManager = Utils.findRequiredViewAsType(source, R.id.index_layout, "field 'indexLayoutManager'", IndexLayoutManager.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    target.ll_no_internet = Utils.findRequiredViewAsType(source, R.id.ll_no_internet, "field 'll_no_internet'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_retry, "method 'SetRetry'");
    retryView = view;
    // The debouncing listener filters out rapid repeat clicks, so a quick double tap starts one
    // retry.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SetRetry();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_retry_internet, "method 'SetRetryInternet'");
    retryInternetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SetRetryInternet();
      }
    });
  }

  @Override
  public void unbind() {
    ActorNameListFragment target = this.target;
    // Clearing target first makes a second unbind fail instead of touching fields that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment must not use these views.
    target.swipeRefreshLayout = null;
    target.frameLayout = null;
    target.recyclerView = null;
    target.indexLayoutManager = null;
    target.ll_no_data = null;
    target.ll_no_internet = null;

    retryView.setOnClickListener(null);
    retryView = null;
    retryInternetView.setOnClickListener(null);
    retryInternetView = null;
  }
}
