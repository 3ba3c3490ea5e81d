/*
 * Binds an ActorNameListActivity's view fields to views found by resource id in a source view, and
 * attaches debounced click listeners that call the activity's handler methods. The constructor
 * does all lookup and wiring. unbind reverses it by nulling the activity's fields and detaching
 * every listener, and can run only once per binding. Views that carry listeners are kept in fields
 * so unbind can reach them.
 */
package com.CaltaRex.Family.Activites;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.CaltaRex.Family.R;

import lb.library.PinnedHeaderListView;

public class ActorNameListActivity_ViewBinding implements Unbinder {
  private ActorNameListActivity target;

  /**
   * Kept only so unbind can remove its listener; the same holds for the three view fields below.
   */
  private View searchBackView;

  private View searchView;

  private View searchCancelView;

  private View backHomeView;

  /**
   * Each required lookup throws if source lacks the id, naming the quoted field or method in the
   * message, so the layout must contain every id used here.
   */
  public ActorNameListActivity_ViewBinding(ActorNameListActivity target, View source) {
    this.target = target;

    View view;
    target.tv_header = Utils.findRequiredViewAsType(source, R.id.tv_header_name, "field 'tv_header'", TextView.class);
    target.linearlayout = Utils.findRequiredViewAsType(source, R.id.linearlayout, "field 'linearlayout'", LinearLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_search_back, "field 'iv_search_back', method 'setSearchBack', and method 'SetSearchBack'");
    target.iv_search_back = Utils.castView(view, R.id.iv_search_back, "field 'iv_search_back'", ImageView.class);
    searchBackView = view;
    // One click on the search-back view calls two handlers, setSearchBack then SetSearchBack, in
    // that order.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setSearchBack();
        target.SetSearchBack();
      }
    });
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_hint, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.pin_listview, "field 'listView'", PinnedHeaderListView.class);
    // This view is only a click target; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'setSearch'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search_canclce, "method 'setSearchCancel'");
    searchCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setSearchCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back_home, "method 'SetBack'");
    backHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.SetBack();
      }
    });
  }

  @Override
  public void unbind() {
    ActorNameListActivity target = this.target;
    // A second call fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references so the views are not held after unbinding.
    target.tv_header = null;
    target.linearlayout = null;
    target.et_search = null;
    target.ll_search = null;
    target.ll_main = null;
    target.iv_search_back = null;
    target.swipeRefreshLayout = null;
    target.listView = null;

    // Each anonymous listener captures target, so it is removed to stop clicks reaching the
    // activity after unbind.
    searchBackView.setOnClickListener(null);
    searchBackView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    searchCancelView.setOnClickListener(null);
    searchCancelView = null;
    backHomeView.setOnClickListener(null);
    backHomeView = null;
  }
}
