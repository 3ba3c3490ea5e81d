/*
 * Binds the views of DialoguesByActorActivity's layout onto that activity's fields, wires ten
 * clickable views to its handler methods, and undoes both in unbind. The constructor looks up each
 * view by resource id inside the given source view and writes it into the matching field of
 * target. The clickable views are also kept in this object's own fields so that unbind can detach
 * their listeners later. The constructor runs once against a source that already contains the
 * layout, and unbind may run at most once after it.
 */
package com.CaltaRex.Family.Activites;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.CaltaRex.Family.R;

import lb.library.PinnedHeaderListView;

public class DialoguesByActorActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields receive the views. unbind clears this field, which is how a second
   * unbind call is detected.
   */
  private DialoguesByActorActivity target;

  /**
   * These clickable views are held here only so unbind can remove their listeners; the activity
   * gets no field for them.
   */
  private View searchCancelView;

  private View searchBackView;

  private View okayView;

  private View okayNameView;

  private View retryInternetView;

  private View retryView;

  private View retryInternetNameView;

  private View retryNameView;

  private View searchView;

  private View backHomeView;

  /**
   * Each required lookup throws when the id is missing from source, and the message names the
   * quoted field or method (ButterKnife's required-view behaviour). A layout that drops any of
   * these ids therefore fails at binding time instead of leaving a null field.
   */
  public DialoguesByActorActivity_ViewBinding(DialoguesByActorActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType also casts to the given class, so an id that points to a different
    // widget type fails here too.
    target.pinnedHeaderListView = Utils.findRequiredViewAsType(source, R.id.pin_listview, "field 'pinnedHeaderListView'", PinnedHeaderListView.class);
    target.lv_dialogues = Utils.findRequiredViewAsType(source, R.id.lv_dialogues, "field 'lv_dialogues'", ListView.class);
    target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.tv_header = Utils.findRequiredViewAsType(source, R.id.tv_header_name, "field 'tv_header'", TextView.class);
    target.linearlayout = Utils.findRequiredViewAsType(source, R.id.linearlayout, "field 'linearlayout'", LinearLayout.class);
    target.ll_dialog_list = Utils.findRequiredViewAsType(source, R.id.ll_dialog_list, "field 'll_dialog_list'", LinearLayout.class);
    target.ll_hint_list = Utils.findRequiredViewAsType(source, R.id.ll_hint_list, "field 'll_hint_list'", LinearLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_hint, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.ll_no_internet = Utils.findRequiredViewAsType(source, R.id.ll_no_internet, "field 'll_no_internet'", LinearLayout.class);
    target.ll_no_record = Utils.findRequiredViewAsType(source, R.id.ll_no_record, "field 'll_no_record'", LinearLayout.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    target.ll_no_internet_name = Utils.findRequiredViewAsType(source, R.id.ll_no_internet_name, "field 'll_no_internet_name'", LinearLayout.class);
    target.ll_no_record_name = Utils.findRequiredViewAsType(source, R.id.ll_no_record_name, "field 'll_no_record_name'", LinearLayout.class);
    target.ll_no_data_name = Utils.findRequiredViewAsType(source, R.id.ll_no_data_name, "field 'll_no_data_name'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_search_canclce, "method 'iv_search_cancel'");
    searchCancelView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives while an earlier one is
    // still being handled, so rapid double taps reach the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_search_cancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search_back, "method 'setIvSearchBack'");
    searchBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setIvSearchBack();
      }
    });
    // The search back arrow and both okay buttons all lead to the same handler, setIvSearchBack.
    view = Utils.findRequiredView(source, R.id.btn_okay, "method 'setIvSearchBack'");
    okayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setIvSearchBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_okay_name, "method 'setIvSearchBack'");
    okayNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setIvSearchBack();
      }
    });
    // The retry buttons come in two pairs. btn_retry_internet and btn_retry call setRetryInternet,
    // while the _name variants call SetRetryInternet, whose name differs only in the case of its
    // first letter.
    view = Utils.findRequiredView(source, R.id.btn_retry_internet, "method 'setRetryInternet'");
    retryInternetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setRetryInternet();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_retry, "method 'setRetryInternet'");
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setRetryInternet();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_retry_internet_name, "method 'SetRetryInternet'");
    retryInternetNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SetRetryInternet();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_retry_name, "method 'SetRetryInternet'");
    retryNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SetRetryInternet();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'setSearchLayout'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setSearchLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back_home, "method 'setIvBack'");
    backHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setIvBack();
      }
    });
  }

  @Override
  public void unbind() {
    // Reading target into a local before clearing the field lets the rest of the method still
    // reach the activity. The null check makes a second call throw instead of silently doing
    // nothing.
    DialoguesByActorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the layout's views once bindings are
    // cleared.
    target.pinnedHeaderListView = null;
    target.lv_dialogues = null;
    target.ll_main = null;
    target.ll_search = null;
    target.et_search = null;
    target.tv_header = null;
    target.linearlayout = null;
    target.ll_dialog_list = null;
    target.ll_hint_list = null;
    target.swipeRefreshLayout = null;
    target.ll_no_internet = null;
    target.ll_no_record = null;
    target.ll_no_data = null;
    target.ll_no_internet_name = null;
    target.ll_no_record_name = null;
    target.ll_no_data_name = null;

    // Each listener is removed before its field is cleared because the listeners reach the
    // activity through the constructor's target parameter, not this.target. Removing them stops
    // later clicks from calling into the activity.
    searchCancelView.setOnClickListener(null);
    searchCancelView = null;
    searchBackView.setOnClickListener(null);
    searchBackView = null;
    okayView.setOnClickListener(null);
    okayView = null;
    okayNameView.setOnClickListener(null);
    okayNameView = null;
    retryInternetView.setOnClickListener(null);
    retryInternetView = null;
    retryView.setOnClickListener(null);
    retryView = null;
    retryInternetNameView.setOnClickListener(null);
    retryInternetNameView = null;
    retryNameView.setOnClickListener(null);
    retryNameView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    backHomeView.setOnClickListener(null);
    backHomeView = null;
  }
}
