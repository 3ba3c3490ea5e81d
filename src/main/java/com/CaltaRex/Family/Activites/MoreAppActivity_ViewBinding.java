/*
 * Connects MoreAppActivity's annotated fields and click methods to views in its layout. The
 * constructor looks up each required view from the source view and assigns it to the activity. It
 * then attaches debounced click listeners that call setRetry or setHomeBack. unbind reverses this
 * once, nulling the fields and removing the listeners, and throws if called a second time.
 */
package com.CaltaRex.Family.Activites;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.CaltaRex.Family.R;

public class MoreAppActivity_ViewBinding implements Unbinder
{
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private MoreAppActivity target;

    /**
     * The four clickable views are kept only so that unbind can detach their listeners.
     */
    private View viewRetryInternet;

    private View viewRetry;

    private View viewBackHome;

    private View viewOkay;

    public MoreAppActivity_ViewBinding(final MoreAppActivity target, View source)
    {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has another type; the quoted text
        // names the field in that error.
        target.tv_header_name = Utils.findRequiredViewAsType(source, R.id.tv_header_name, "field 'tv_header_name'", TextView.class);
        target.iv_search = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'iv_search'", ImageView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_more_app, "field 'recyclerView'", RecyclerView.class);
        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.ll_more_app, "field 'linearLayout'", LinearLayout.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.viewStub = Utils.findRequiredViewAsType(source, R.id.view_stub, "field 'viewStub'", ViewStub.class);
        target.ll_no_internet = Utils.findRequiredViewAsType(source, R.id.ll_no_internet, "field 'll_no_internet'", LinearLayout.class);
        target.ll_no_record = Utils.findRequiredViewAsType(source, R.id.ll_no_record, "field 'll_no_record'", LinearLayout.class);
        target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_retry_internet, "method 'setRetry'");
        viewRetryInternet = view;
        // DebouncingOnClickListener suppresses rapid repeated taps, so a double tap starts
        // loadData once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clicked)
            {
                target.setRetry();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_retry, "method 'setRetry'");
        viewRetry = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clicked)
            {
                target.setRetry();
            }
        });
        // The back icon and the okay button both lead to setHomeBack.
        view = Utils.findRequiredView(source, R.id.iv_back_home, "method 'setHomeBack'");
        viewBackHome = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clicked)
            {
                target.setHomeBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_okay, "method 'setHomeBack'");
        viewOkay = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clicked)
            {
                target.setHomeBack();
            }
        });
    }

    @Override
    public void unbind()
    {
        MoreAppActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so any later unbind fails at the guard above.
        this.target = null;

        target.tv_header_name = null;
        target.iv_search = null;
        target.recyclerView = null;
        target.linearLayout = null;
        target.swipeRefreshLayout = null;
        target.viewStub = null;
        target.ll_no_internet = null;
        target.ll_no_record = null;
        target.ll_no_data = null;

        // The anonymous listeners capture the activity, so removing them stops the views from
        // keeping it reachable.
        viewRetryInternet.setOnClickListener(null);
        viewRetryInternet = null;
        viewRetry.setOnClickListener(null);
        viewRetry = null;
        viewBackHome.setOnClickListener(null);
        viewBackHome = null;
        viewOkay.setOnClickListener(null);
        viewOkay = null;
    }
}
