/*
 * Fills the profile tab activity's pager, toolbar and tab layout fields from the given root, and
 * clears them again on unbind. A missing id or a wrong view class throws during construction. The
 * activity's setup code reads all three fields, so binding must happen before that setup runs.
 */
package com.CaltaRex.Family.Activites;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.CaltaRex.Family.R;

/** ButterKnife view binding for ProfileTabActivity */
public class ProfileTabActivity_ViewBinding implements Unbinder {
  private ProfileTabActivity target;

  /**
   * No click handlers are attached, so unbind only has to null the three fields.
   */
  public ProfileTabActivity_ViewBinding(ProfileTabActivity target, View source) {
    this.target = target;

    target.viewPager =
        Utils.findRequiredViewAsType(source, R.id.profile_view_pager, "field 'viewPager'",
            ViewPager.class);
    target.tool_bar_tab =
        Utils.findRequiredViewAsType(source, R.id.tool_bar_tab, "field 'tool_bar_tab'",
            Toolbar.class);
    target.tabLayout =
        Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    ProfileTabActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tool_bar_tab = null;
    target.tabLayout = null;
  }
}
