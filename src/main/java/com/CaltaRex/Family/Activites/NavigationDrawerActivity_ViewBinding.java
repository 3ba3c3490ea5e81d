/*
 * Connects the navigation drawer screen's layout to its activity. The constructor looks up each
 * required view in the given root and stores the typed ones in the activity's fields. It also
 * attaches debounced click handlers that call back into the activity. unbind reverses both steps.
 * Construction must finish before the activity reads those fields. unbind may run only once, and
 * afterwards the activity's view fields are null. The six clickable views are also kept here, so
 * their listeners can be removed even where the activity has no field for them.
 */
package com.CaltaRex.Family.Activites;

import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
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

/** ButterKnife view binding for NavigationDrawerActivity */
public class NavigationDrawerActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private NavigationDrawerActivity target;

  /**
   * Clickable views kept only so unbind can remove their listeners. The search and back-home views
   * also back activity fields. The cancel, search-back and two retry views are reachable only
   * through these references.
   */
  private View viewSearch;
  private View viewBackHome;
  private View viewSearchCancel;
  private View viewSearchBack;
  private View viewRetryInternet;
  private View viewRetry;

  /**
   * If an id is missing, or a view has the wrong class, the ButterKnife lookup throws
   * IllegalStateException naming the quoted field or method. So the layout passed as source must
   * contain every id used below. Fields are assigned in order, so a failure partway leaves the
   * earlier ones set and the later ones untouched.
   */
  public NavigationDrawerActivity_ViewBinding(final NavigationDrawerActivity target, View source) {
    this.target = target;

    View view;
    target.linearLayout =
        Utils.findRequiredViewAsType(source, R.id.llMovieListActivity, "field 'linearLayout'",
            LinearLayout.class);
    target.tv_header_name =
        Utils.findRequiredViewAsType(source, R.id.tv_header_name, "field 'tv_header_name'",
            TextView.class);
    target.et_search =
        Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    // Looked up once as a plain View so the same object can be cast into the field, remembered for
    // unbind and given the click handler.
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'iv_search' and method 'setSearchLayout'");
    target.iv_search = Utils.castView(view, R.id.iv_search, "field 'iv_search'", ImageView.class);
    viewSearch = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main thread runs its
    // re-enable post. For example, a fast double tap calls setSearchLayout only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setSearchLayout();
      }
    });
    target.listView =
        Utils.findRequiredViewAsType(source, R.id.lv_movie_list, "field 'listView'", ListView.class);
    target.ll_main =
        Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
    target.ll_search =
        Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    target.drawerLayout =
        Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'",
            DrawerLayout.class);
    target.navigationView =
        Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'",
            NavigationView.class);
    target.swipeRefreshLayout =
        Utils.findRequiredViewAsType(source, R.id.swipe_refresh_movie_list, "field 'swipeRefreshLayout'",
            SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back_home, "field 'iv_back_home' and method 'setMenuOpen'");
    target.iv_back_home = Utils.castView(view, R.id.iv_back_home, "field 'iv_back_home'", ImageView.class);
    viewBackHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setMenuOpen();
      }
    });
    // Bound without a class check because the field accepts any View.
    target.dummy_swipe_view =
        Utils.findRequiredView(source, R.id.dummy_swipe_view, "field 'dummy_swipe_view'");
    target.ll_nointernet =
        Utils.findRequiredViewAsType(source, R.id.ll_no_internet, "field 'll_nointernet'",
            LinearLayout.class);
    target.ll_no_data =
        Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    // Neither this cancel view nor the search-back view below has a field in the activity. Only
    // the handler is wired, and the view is kept so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.iv_search_canclce, "method 'setSearchCancel'");
    viewSearchCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setSearchCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search_back, "method 'SetSearchBack'");
    viewSearchBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.SetSearchBack();
      }
    });
    // This retry button and the one below both call setRetry.
    view = Utils.findRequiredView(source, R.id.btn_retry_internet, "method 'setRetry'");
    viewRetryInternet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setRetry();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_retry, "method 'setRetry'");
    viewRetry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setRetry();
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local first, so the activity stays reachable while its fields are cleared after
    // this.target is nulled.
    NavigationDrawerActivity target = this.target;
    // A second call finds null here and throws instead of clearing the activity's fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearLayout = null;
    target.tv_header_name = null;
    target.et_search = null;
    target.iv_search = null;
    target.listView = null;
    target.ll_main = null;
    target.ll_search = null;
    target.drawerLayout = null;
    target.navigationView = null;
    target.swipeRefreshLayout = null;
    target.iv_back_home = null;
    target.dummy_swipe_view = null;
    target.ll_nointernet = null;
    target.ll_no_data = null;

    // Removing each listener drops the anonymous handler's captured reference to the activity, so
    // these views no longer hold the unbound activity through it.
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewBackHome.setOnClickListener(null);
    viewBackHome = null;
    viewSearchCancel.setOnClickListener(null);
    viewSearchCancel = null;
    viewSearchBack.setOnClickListener(null);
    viewSearchBack = null;
    viewRetryInternet.setOnClickListener(null);
    viewRetryInternet = null;
    viewRetry.setOnClickListener(null);
    viewRetry = null;
  }
}
