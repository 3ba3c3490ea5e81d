/*
 * Assigns UpcomingBirthdayTabActivity's toolbar, tab layout and pager from the root view by id,
 * failing with an exception if any is missing. unbind nulls the three fields and throws on a
 * second call because target is cleared the first time.
 */
package com.CaltaRex.Family.Activites;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.CaltaRex.Family.R;

public class UpcomingBirthdayTabActivity_ViewBinding implements Unbinder {
    private UpcomingBirthdayTabActivity target;

    public UpcomingBirthdayTabActivity_ViewBinding(UpcomingBirthdayTabActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_upcoming_birthday, "field 'toolbar'", Toolbar.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout_upcoming_birthday, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_upcoming_birthday, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        UpcomingBirthdayTabActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared first, so any later unbind hits the check above.
        this.target = null;

        target.toolbar = null;
        target.tabLayout = null;
        target.viewPager = null;
    }
}
