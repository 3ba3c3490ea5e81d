/*
 * Connects a MovieDialoguesFragment to its layout and clears those links again. The constructor
 * fills six view fields by id and makes both retry buttons call SetRetry. unbind clears the fields
 * and the listeners and throws if it is run twice. The btn_okay view goes into the field named
 * btn_back.
 */
package com.CaltaRex.Family.Fragment.MovieInfo;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.CaltaRex.Family.R;

public class MovieDialoguesFragment_ViewBinding implements Unbinder {
  private MovieDialoguesFragment target;

  private View retryView;

  private View retryInternetView;

  public MovieDialoguesFragment_ViewBinding(final MovieDialoguesFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is absent from source or the view has the wrong
    // type, so a layout change fails here.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_movie_dialogues, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_movie_dialogues, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.ll_no_record = Utils.findRequiredViewAsType(source, R.id.ll_no_record, "field 'll_no_record'", LinearLayout.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    target.ll_no_internet = Utils.findRequiredViewAsType(source, R.id.ll_no_internet, "field 'll_no_internet'", LinearLayout.class);
    target.btn_back = Utils.findRequiredViewAsType(source, R.id.btn_okay, "field 'btn_back'", Button.class);
    view = Utils.findRequiredView(source, R.id.btn_retry, "method 'SetRetry'");
    // Kept, together with retryInternetView, so that unbind can remove the listeners from the
    // exact views they were set on.
    retryView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap does not
    // normally start two fetches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SetRetry();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_retry_internet, "method 'SetRetry'");
    retryInternetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SetRetry();
      }
    });
  }

  @Override
  public void unbind() {
    MovieDialoguesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.ll_no_record = null;
    target.ll_no_data = null;
    target.ll_no_internet = null;
    target.btn_back = null;

    // Both listeners are removed, so a click after unbind no longer reaches the fragment.
    retryView.setOnClickListener(null);
    retryView = null;
    retryInternetView.setOnClickListener(null);
    retryInternetView = null;
  }
}
