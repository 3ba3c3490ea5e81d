/*
 * Connects a FavouriteListActivity to its layout. The constructor fills seven view fields and
 * attaches five click listeners that forward to the activity's handlers. The iv_search view is
 * both a field and a click source, so it is looked up once and then cast; the other clickable
 * views are held only by this binding. unbind reverses every step and may run only once per
 * instance.
 */
package com.CaltaRex.Family.Activites;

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

public class FavouriteListActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the binding as already released.
     */
    private FavouriteListActivity target;

    private View searchView;

    private View searchCancelView;

    private View searchBackView;

    private View backButtonView;

    private View backHomeView;

    public FavouriteListActivity_ViewBinding(final FavouriteListActivity target, View source) {
        this.target = target;

        View view;
        target.tv_header_name = Utils.findRequiredViewAsType(source, R.id.tv_header_name, "field 'tv_header_name'", TextView.class);
        // One lookup serves both the field and the listener, and the description names both, so a
        // missing id reports the two together.
        view = Utils.findRequiredView(source, R.id.iv_search, "field 'iv_search' and method 'setSearchLayout'");
        // castView checks that the found view is an ImageView and fails with the field description
        // if it is not.
        target.iv_search = Utils.castView(view, R.id.iv_search, "field 'iv_search'", ImageView.class);
        searchView = view;
        // Debouncing drops a repeat click that arrives before the listener is re-enabled, so a
        // double tap opens the search bar once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setSearchLayout();
            }
        });
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
        target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
        target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
        // The list field is named listView, but its id is lv_song_activity.
        target.listView = Utils.findRequiredViewAsType(source, R.id.lv_song_activity, "field 'listView'", ListView.class);
        target.ll_nodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'll_nodata'", LinearLayout.class);
        // iv_search_canclce must match the layout's spelling exactly.
        view = Utils.findRequiredView(source, R.id.iv_search_canclce, "method 'setSearchCancel'");
        searchCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setSearchCancel();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_search_back, "method 'SetSearchBack'");
        searchBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.SetSearchBack();
            }
        });
        // btn_back calls okay_press, which, like setIvBack, only calls onBackPressed.
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'okay_press'");
        backButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.okay_press();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back_home, "method 'setIvBack'");
        backHomeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setIvBack();
            }
        });
    }

    @Override
    public void unbind() {
        FavouriteListActivity target = this.target;
        // Nulling target first makes a second unbind fail here instead of on view references that
        // are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_header_name = null;
        target.iv_search = null;
        target.et_search = null;
        target.ll_main = null;
        target.ll_search = null;
        target.listView = null;
        target.ll_nodata = null;

        // Each listener holds the activity, so removing it and dropping the view reference stops
        // the views from keeping the activity reachable through this binding.
        searchView.setOnClickListener(null);
        searchView = null;
        searchCancelView.setOnClickListener(null);
        searchCancelView = null;
        searchBackView.setOnClickListener(null);
        searchBackView = null;
        backButtonView.setOnClickListener(null);
        backButtonView = null;
        backHomeView.setOnClickListener(null);
        backHomeView = null;
    }
}
