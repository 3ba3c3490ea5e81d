/*
 * Connects a HelpActivity to its layout by filling three view fields and sending clicks on
 * iv_back_home to SetBack. unbind clears the fields and that one listener, and it may run only
 * once.
 */
package com.CaltaRex.Family.Activites;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.CaltaRex.Family.R;

public class HelpActivity_ViewBinding implements Unbinder {
    private HelpActivity target;

    /**
     * Held only so unbind can remove the click listener.
     */
    private View backHomeView;

    public HelpActivity_ViewBinding(final HelpActivity target, View source) {
        this.target = target;

        View view;
        // iv_search is bound as a plain field with no click listener, unlike the favourites
        // screen.
        target.iv_search = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'iv_search'", ImageView.class);
        target.tv_header_name = Utils.findRequiredViewAsType(source, R.id.tv_header_name, "field 'tv_header_name'", TextView.class);
        target.lv_help = Utils.findRequiredViewAsType(source, R.id.lv_help, "field 'lv_help'", ListView.class);
        view = Utils.findRequiredView(source, R.id.iv_back_home, "method 'SetBack'");
        backHomeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.SetBack();
            }
        });
    }

    @Override
    public void unbind() {
        HelpActivity target = this.target;
        // A second unbind throws because the first set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_search = null;
        target.tv_header_name = null;
        target.lv_help = null;

        backHomeView.setOnClickListener(null);
        backHomeView = null;
    }
}
