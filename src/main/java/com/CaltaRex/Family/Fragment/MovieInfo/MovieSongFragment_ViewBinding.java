/*
 * Connects a MovieSongFragment to its layout: it fills the fragment's five view fields from the
 * given root and routes clicks on both retry buttons to SetRetry. It keeps both buttons so that
 * unbind can remove their listeners. unbind works once, and a second call throws.
 */
package com.CaltaRex.Family.Fragment.MovieInfo;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.CaltaRex.Family.R;

public class MovieSongFragment_ViewBinding implements Unbinder {
  private MovieSongFragment target;

  /**
   * Kept only so unbind can detach this button's listener.
   */
  private View retryView;

  private View retryInternetView;

  public MovieSongFragment_ViewBinding(final MovieSongFragment target, View source) {
    this.target = target;

    View view;
    target.rv_song = Utils.findRequiredViewAsType(source, R.id.rv_song, "field 'rv_song'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_song, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.ll_no_record = Utils.findRequiredViewAsType(source, R.id.ll_no_record, "field 'll_no_record'", LinearLayout.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    target.ll_no_internet = Utils.findRequiredViewAsType(source, R.id.ll_no_internet, "field 'll_no_internet'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_retry, "method 'SetRetry'");
    retryView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has run once more, so a
    // quick double tap does not start two loads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.SetRetry();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_retry_internet, "method 'SetRetry'");
    retryInternetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.SetRetry();
      }
    });
  }

  @Override
  public void unbind() {
    MovieSongFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that any later call fails at the guard above.
    this.target = null;

    target.rv_song = null;
    target.swipeRefreshLayout = null;
    target.ll_no_record = null;
    target.ll_no_data = null;
    target.ll_no_internet = null;

    // Removing the listeners stops the buttons from holding the fragment through these anonymous
    // classes.
    retryView.setOnClickListener(null);
    retryView = null;
    retryInternetView.setOnClickListener(null);
    retryInternetView = null;
  }
}
