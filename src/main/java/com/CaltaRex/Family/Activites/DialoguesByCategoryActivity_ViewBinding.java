/*
 * Connects a DialoguesByCategoryActivity to its inflated layout. The constructor looks up sixteen
 * views by resource id and stores them in the activity's fields. It then finds ten clickable views
 * and attaches listeners that call activity methods. Several of those views share a handler: two
 * retry buttons end in SetRetryInternet, two in setRetry, and three in setIvSearchBack. The
 * binding keeps its own references to the clickable views so that unbind can detach their
 * listeners and null the activity fields, and unbind may run only once per instance.
 */
package com.CaltaRex.Family.Activites;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.CaltaRex.Family.R;

public class DialoguesByCategoryActivity_ViewBinding implements Unbinder {
    /**
     * Activity being filled in; unbind sets it to null, which is how a second unbind call is
     * detected.
     */
    private DialoguesByCategoryActivity target;

    /**
     * This and the other View fields below are held only so unbind can remove each listener, since
     * the activity has no field for these views.
     */
    private View searchCancelView;

    private View retryInternetNameView;

    private View retryNameView;

    private View retryInternetView;

    private View retryView;

    private View searchBackView;

    private View okayView;

    private View okayNameView;

    private View searchView;

    private View backHomeView;

    /**
     * Each required lookup throws at once when the id is absent from source, with an error that
     * names the field or method in the description string, so a layout missing any of these ids
     * stops binding there.
     */
    public DialoguesByCategoryActivity_ViewBinding(final DialoguesByCategoryActivity target, View source) {
        this.target = target;

        View view;
        target.lv_dialogues = Utils.findRequiredViewAsType(source, R.id.lv_dialogues, "field 'lv_dialogues'", ListView.class);
        target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
        target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
        // Field tv_header is filled from the id tv_header_name, so renaming either side must keep
        // this pairing.
        target.tv_header = Utils.findRequiredViewAsType(source, R.id.tv_header_name, "field 'tv_header'", TextView.class);
        target.linearlayout = Utils.findRequiredViewAsType(source, R.id.linearlayout, "field 'linearlayout'", LinearLayout.class);
        target.ll_dialog_list = Utils.findRequiredViewAsType(source, R.id.ll_dialog_list, "field 'll_dialog_list'", LinearLayout.class);
        target.ll_hint_list = Utils.findRequiredViewAsType(source, R.id.ll_hint_list, "field 'll_hint_list'", LinearLayout.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.gv_category_list = Utils.findRequiredViewAsType(source, R.id.gv_category_list, "field 'gv_category_list'", GridView.class);
        target.ll_no_internet = Utils.findRequiredViewAsType(source, R.id.ll_no_internet, "field 'll_no_internet'", LinearLayout.class);
        target.ll_no_record = Utils.findRequiredViewAsType(source, R.id.ll_no_record, "field 'll_no_record'", LinearLayout.class);
        target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
        target.ll_no_internet_name = Utils.findRequiredViewAsType(source, R.id.ll_no_internet_name, "field 'll_no_internet_name'", LinearLayout.class);
        target.ll_no_record_name = Utils.findRequiredViewAsType(source, R.id.ll_no_record_name, "field 'll_no_record_name'", LinearLayout.class);
        target.ll_no_data_name = Utils.findRequiredViewAsType(source, R.id.ll_no_data_name, "field 'll_no_data_name'", LinearLayout.class);
        // The id keeps its spelling iv_search_canclce and must match the layout exactly; the
        // description string only feeds the error message.
        view = Utils.findRequiredView(source, R.id.iv_search_canclce, "method 'iv_search_cancel'");
        searchCancelView = view;
        // The debouncing listener ignores a click that arrives before it re-enables itself on the
        // main thread, so a quick double tap calls iv_search_cancel once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.iv_search_cancel();
            }
        });
        // This button and btn_retry_name both call SetRetryInternet, so the two share one retry
        // path.
        view = Utils.findRequiredView(source, R.id.btn_retry_internet_name, "method 'SetRetryInternet'");
        retryInternetNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.SetRetryInternet();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_retry_name, "method 'SetRetryInternet'");
        retryNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.SetRetryInternet();
            }
        });
        // btn_retry_internet and btn_retry both route to setRetry, which is separate from the
        // SetRetryInternet pair above.
        view = Utils.findRequiredView(source, R.id.btn_retry_internet, "method 'setRetry'");
        retryInternetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setRetry();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_retry, "method 'setRetry'");
        retryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setRetry();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_search_back, "method 'setIvSearchBack'");
        searchBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setIvSearchBack();
            }
        });
        // The search bar's back view and both okay buttons all call setIvSearchBack, so changing
        // that method changes all three.
        view = Utils.findRequiredView(source, R.id.btn_okay, "method 'setIvSearchBack'");
        okayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setIvSearchBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_okay_name, "method 'setIvSearchBack'");
        okayNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setIvSearchBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_search, "method 'setSearchLayout'");
        searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setSearchLayout();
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
        // The local copy lets the target field be cleared before the activity fields are nulled.
        DialoguesByCategoryActivity target = this.target;
        // A second unbind finds target null and throws here, before it could call
        // setOnClickListener on view references that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields drops the activity's references to the bound views.
        target.lv_dialogues = null;
        target.ll_main = null;
        target.ll_search = null;
        target.et_search = null;
        target.tv_header = null;
        target.linearlayout = null;
        target.ll_dialog_list = null;
        target.ll_hint_list = null;
        target.swipeRefreshLayout = null;
        target.gv_category_list = null;
        target.ll_no_internet = null;
        target.ll_no_record = null;
        target.ll_no_data = null;
        target.ll_no_internet_name = null;
        target.ll_no_record_name = null;
        target.ll_no_data_name = null;

        // The anonymous listeners capture the activity, so removing them breaks the link from each
        // view back to the activity; each view reference is then dropped as well.
        searchCancelView.setOnClickListener(null);
        searchCancelView = null;
        retryInternetNameView.setOnClickListener(null);
        retryInternetNameView = null;
        retryNameView.setOnClickListener(null);
        retryNameView = null;
        retryInternetView.setOnClickListener(null);
        retryInternetView = null;
        retryView.setOnClickListener(null);
        retryView = null;
        searchBackView.setOnClickListener(null);
        searchBackView = null;
        okayView.setOnClickListener(null);
        okayView = null;
        okayNameView.setOnClickListener(null);
        okayNameView = null;
        searchView.setOnClickListener(null);
        searchView = null;
        backHomeView.setOnClickListener(null);
        backHomeView = null;
    }
}
