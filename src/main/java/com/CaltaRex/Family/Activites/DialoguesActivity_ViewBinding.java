package com.CaltaRex.Family.Activites;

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

/**
 * Connects a DialoguesActivity to the views of its layout and wires five click handlers: search,
 * search cancel, search back, back-home and okay. The constructor stores typed references in the
 * activity's fields and keeps each clickable view so that unbind can detach its listener. unbind
 * nulls every reference and rejects a second call.
 */
public class DialoguesActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. It is cleared by unbind, and a null value marks the binding as already
     * released.
     */
    private DialoguesActivity target;

    /**
     * The search icon, held so that unbind can remove its listener; the same view is also the
     * activity's iv_search field.
     */
    private View searchIconView;

    private View searchCancelView;

    private View searchBackView;

    private View backHomeView;

    private View okayView;

    /**
     * ButterKnife's find-required helpers throw when an id is absent or the view has the wrong
     * class, and the description string names the field or method involved.
     */
    public DialoguesActivity_ViewBinding(final DialoguesActivity target, View source) {
        this.target = target;

        View view;
        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearlayout, "field 'linearLayout'", LinearLayout.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.lv_dialog, "field 'listView'", ListView.class);
        target.tv_header_name = Utils.findRequiredViewAsType(source, R.id.tv_header_name, "field 'tv_header_name'", TextView.class);
        // The search icon is both a field and a click target, so it is found once as a plain View,
        // then cast for the field, and the same object receives the listener.
        view = Utils.findRequiredView(source, R.id.iv_search, "field 'iv_search' and method 'setSerchLayout'");
        target.iv_search = Utils.castView(view, R.id.iv_search, "field 'iv_search'", ImageView.class);
        searchIconView = view;
        // The debouncing listener ignores a repeat click that arrives before the first has been
        // handled, so a double tap opens the search bar and shows the keyboard only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.setSerchLayout();
            }
        });
        target.swipRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_dialogues, "field 'swipRefresh'", SwipeRefreshLayout.class);
        target.ll_no_record = Utils.findRequiredViewAsType(source, R.id.ll_no_record, "field 'll_no_record'", LinearLayout.class);
        target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
        target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
        // These views have click handlers only, with no matching field, so they are looked up
        // without a cast.
        view = Utils.findRequiredView(source, R.id.iv_search_canclce, "method 'setSerchCancle'");
        searchCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.setSerchCancle();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_search_back, "method 'SetSearchBack'");
        searchBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.SetSearchBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back_home, "method 'SetBack'");
        backHomeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.SetBack();
            }
        });
        // The okay button and the back-home icon both lead to onBackPressed through separate
        // handler methods.
        view = Utils.findRequiredView(source, R.id.btn_okay, "method 'ok_press'");
        okayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.ok_press();
            }
        });
    }

    @Override
    public void unbind() {
        DialoguesActivity target = this.target;
        // Unbinding twice fails here before any view is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.linearLayout = null;
        target.listView = null;
        target.tv_header_name = null;
        target.iv_search = null;
        target.swipRefresh = null;
        target.ll_no_record = null;
        target.ll_search = null;
        target.ll_main = null;
        target.et_search = null;

        // Each stored view has its listener removed before the reference is dropped, because the
        // anonymous listeners hold the activity.
        searchIconView.setOnClickListener(null);
        searchIconView = null;
        searchCancelView.setOnClickListener(null);
        searchCancelView = null;
        searchBackView.setOnClickListener(null);
        searchBackView = null;
        backHomeView.setOnClickListener(null);
        backHomeView = null;
        okayView.setOnClickListener(null);
        okayView = null;
    }
}
