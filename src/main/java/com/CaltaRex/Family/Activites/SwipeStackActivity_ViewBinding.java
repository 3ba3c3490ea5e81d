/*
 * Fills SwipeStackActivity's search icon, header text and stack fields from the root view and
 * routes clicks on iv_back_home to SetBack. The clicked view is kept in backHomeView so unbind can
 * detach its listener; unbind then clears the target's fields, and a second unbind throws.
 */
package com.CaltaRex.Family.Activites;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.CaltaRex.Family.CustomClass.SwipeStack.SwipeStack;
import com.CaltaRex.Family.R;

public class SwipeStackActivity_ViewBinding implements Unbinder {
    private SwipeStackActivity target;

    private View backHomeView;

    public SwipeStackActivity_ViewBinding(final SwipeStackActivity target, View source) {
        this.target = target;

        View view;
        target.iv_search = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'iv_search'", ImageView.class);
        target.tv_header_name = Utils.findRequiredViewAsType(source, R.id.tv_header_name, "field 'tv_header_name'", TextView.class);
        target.swipeStack = Utils.findRequiredViewAsType(source, R.id.swipeStack, "field 'swipeStack'", SwipeStack.class);
        view = Utils.findRequiredView(source, R.id.iv_back_home, "method 'SetBack'");
        backHomeView = view;
        // A DebouncingOnClickListener, so quick repeated taps on the back icon do not call SetBack
        // several times.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.SetBack();
            }
        });
    }

    @Override
    public void unbind() {
        SwipeStackActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_search = null;
        target.tv_header_name = null;
        target.swipeStack = null;

        // Detaching the listener drops its reference to the activity.
        backHomeView.setOnClickListener(null);
        backHomeView = null;
    }
}
