/*
 * Binds the views and click handlers of SongListActivity in the Butter Knife generated style. The
 * constructor looks up each view by ID in the given root, assigns it to the activity's field, and
 * attaches debounced listeners that forward clicks to the activity's handler methods. Each
 * clickable view is also kept in a private field so unbind can detach its listener. unbind clears
 * every field it set and can run only once per binder.
 */
package com.CaltaRex.Family.Activites;

import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.CaltaRex.Family.R;

public class SongListActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind and used to detect a second unbind call.
   */
  private SongListActivity target;

  /**
   * The remaining private view fields exist only so unbind can remove their listeners.
   */
  private View viewBackHome;

  private View viewSearchCancel;

  private View viewSearch;

  private View viewSearchBack;

  private View viewRetry;

  private View viewOkay;

  private View viewWikiLink;

  private View viewFloating;

  private View viewRetryInternet;

  public SongListActivity_ViewBinding(final SongListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at once when the ID is missing or the view has another type;
    // the quoted text names the field in that error.
    target.lv_main = Utils.findRequiredViewAsType(source, R.id.lv_main, "field 'lv_main'", ListView.class);
    target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    // The back icon is both a field and a click source, so it is found once as a plain View and
    // then cast for the field.
    view = Utils.findRequiredView(source, R.id.iv_back_home, "field 'iv_back_home' and method 'setBackHome'");
    target.iv_back_home = Utils.castView(view, R.id.iv_back_home, "field 'iv_back_home'", ImageView.class);
    viewBackHome = view;
    // DebouncingOnClickListener drops a second tap that lands before the first is handled, so a
    // quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBackHome();
      }
    });
    target.tv_header_name = Utils.findRequiredViewAsType(source, R.id.tv_header_name, "field 'tv_header_name'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", LinearLayout.class);
    target.swipe_refresh_song = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_song, "field 'swipe_refresh_song'", SwipeRefreshLayout.class);
    target.ll_floating = Utils.findRequiredViewAsType(source, R.id.ll_floating, "field 'll_floating'", LinearLayout.class);
    target.ll_dialogues = Utils.findRequiredViewAsType(source, R.id.ll_dialogues, "field 'll_dialogues'", LinearLayout.class);
    target.ll_wiki_link = Utils.findRequiredViewAsType(source, R.id.ll_wiki_link, "field 'll_wiki_link'", LinearLayout.class);
    target.btn_dialogues = Utils.findRequiredViewAsType(source, R.id.btn_dialogues, "field 'btn_dialogues'", FloatingActionButton.class);
    target.ll_no_internet = Utils.findRequiredViewAsType(source, R.id.ll_no_internet, "field 'll_no_internet'", LinearLayout.class);
    target.ll_no_record = Utils.findRequiredViewAsType(source, R.id.ll_no_record, "field 'll_no_record'", LinearLayout.class);
    // The ll_no_data ID fills the field named ll_no_data_found.
    target.ll_no_data_found = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data_found'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_search_canclce, "method 'setSerchCancle'");
    viewSearchCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setSerchCancle();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'setSerchLayout'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setSerchLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search_back, "method 'SetSearchBack'");
    viewSearchBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SetSearchBack();
      }
    });
    // The two retry buttons each get their own listener and view field, though both call setRetry.
    view = Utils.findRequiredView(source, R.id.btn_retry, "method 'setRetry'");
    viewRetry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setRetry();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_retry_internet, "method 'setRetry'");
    viewRetryInternet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setRetry();
      }
    });
    // The okay button shares setBackHome with the back icon but is tracked separately for
    // unbinding.
    view = Utils.findRequiredView(source, R.id.btn_okay, "method 'setBackHome'");
    viewOkay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBackHome();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_floating, "method 'SetInfoActivity'");
    viewFloating = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SetInfoActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_wiki_link, "method 'SetWiki_link'");
    viewWikiLink = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SetWiki_link();
      }
    });
  }

  @Override
  public void unbind() {
    SongListActivity target = this.target;
    // A second unbind call hits this check, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears each view field in the activity so it no longer points at the views after unbinding.
    target.lv_main = null;
    target.ll_main = null;
    target.ll_search = null;
    target.et_search = null;
    target.iv_back_home = null;
    target.tv_header_name = null;
    target.scrollView = null;
    target.swipe_refresh_song = null;
    target.ll_floating = null;
    target.ll_dialogues = null;
    target.ll_wiki_link = null;
    target.btn_dialogues = null;
    target.ll_no_internet = null;
    target.ll_no_record = null;
    target.ll_no_data_found = null;

    // Each listener holds the activity, so it is removed from its view before the reference is
    // dropped.
    viewBackHome.setOnClickListener(null);
    viewBackHome = null;
    viewSearchCancel.setOnClickListener(null);
    viewSearchCancel = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewSearchBack.setOnClickListener(null);
    viewSearchBack = null;
    viewRetry.setOnClickListener(null);
    viewRetry = null;
    viewOkay.setOnClickListener(null);
    viewOkay = null;
    viewWikiLink.setOnClickListener(null);
    viewWikiLink = null;
    viewFloating.setOnClickListener(null);
    viewFloating = null;
    viewRetryInternet.setOnClickListener(null);
    viewRetryInternet = null;
  }
}
