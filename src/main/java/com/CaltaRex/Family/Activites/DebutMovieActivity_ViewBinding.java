/*
 * Connects a DebutMovieActivity to the views of its inflated layout and wires three click
 * handlers. The constructor looks up each required view by id, stores typed references straight
 * into the activity's fields, and attaches debounced click listeners. Two buttons lead to the same
 * setBackHome call, and one leads to setRefresh. The views with listeners are also kept here so
 * that unbind can detach them. unbind clears every reference and may be called only once per
 * binding.
 */
package com.CaltaRex.Family.Activites;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.CaltaRex.Family.R;

public class DebutMovieActivity_ViewBinding implements Unbinder {
    /**
     * Activity that receives the views. It is set to null by unbind, which is how a second unbind
     * call is detected.
     */
    private DebutMovieActivity target;

    /**
     * The back-home view, kept only so that unbind can remove its click listener.
     */
    private View backHomeView;

    private View okayView;

    private View refreshView;

    /**
     * The source view must contain every id looked up here. ButterKnife's find-required helpers
     * throw, naming the field or method in the description string, when an id is missing or has
     * the wrong type.
     */
    public DebutMovieActivity_ViewBinding(final DebutMovieActivity target, View source) {
        this.target = target;

        View view;
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_movie_list, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.lv_movie_list, "field 'listView'", ListView.class);
        target.ll_nointernet = Utils.findRequiredViewAsType(source, R.id.ll_nointernet, "field 'll_nointernet'", LinearLayout.class);
        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearlayout, "field 'linearLayout'", LinearLayout.class);
        target.iv_search = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'iv_search'", ImageView.class);
        target.tv_header_name = Utils.findRequiredViewAsType(source, R.id.tv_header_name, "field 'tv_header_name'", TextView.class);
        target.ll_no_record = Utils.findRequiredViewAsType(source, R.id.ll_no_record, "field 'll_no_record'", LinearLayout.class);
        // This view is looked up without a type cast because the activity has no field for it; it
        // only needs a click listener.
        view = Utils.findRequiredView(source, R.id.iv_back_home, "method 'setBackHome'");
        backHomeView = view;
        // ButterKnife's debouncing listener drops a second click that arrives before the first one
        // has been handled, so a double tap calls setBackHome only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.setBackHome();
            }
        });
        // The okay button runs the same setBackHome handler as the back-home icon.
        view = Utils.findRequiredView(source, R.id.btn_okay, "method 'setBackHome'");
        okayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.setBackHome();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_refresh, "method 'setRefresh'");
        refreshView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.setRefresh();
            }
        });
    }

    @Override
    public void unbind() {
        DebutMovieActivity target = this.target;
        // A binding may be released only once; a second call fails here instead of touching views
        // that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's view fields lets the destroyed layout be garbage-collected even
        // if the activity object outlives it.
        target.swipeRefreshLayout = null;
        target.listView = null;
        target.ll_nointernet = null;
        target.linearLayout = null;
        target.iv_search = null;
        target.tv_header_name = null;
        target.ll_no_record = null;

        // Listeners are removed before the references are dropped, because each anonymous listener
        // holds the activity.
        backHomeView.setOnClickListener(null);
        backHomeView = null;
        okayView.setOnClickListener(null);
        okayView = null;
        refreshView.setOnClickListener(null);
        refreshView = null;
    }
}
