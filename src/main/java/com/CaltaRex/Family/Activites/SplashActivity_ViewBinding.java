/*
 * Connects SplashActivity's two view fields to the views with ids tv_spalsh and iv_splash inside
 * the given root view; unbind clears them again.
 */
package com.CaltaRex.Family.Activites;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.CaltaRex.Family.R;

public class SplashActivity_ViewBinding implements Unbinder {
    private SplashActivity target;

    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        this.target = target;

        target.tv_spalsh = Utils.findRequiredViewAsType(source, R.id.tv_spalsh, "field 'tv_spalsh'", TextView.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_splash, "field 'imageView'", ImageView.class);
    }

    @Override
    public void unbind() {
        SplashActivity target = this.target;
        // A second unbind throws instead of silently succeeding, because target is nulled on the
        // first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_spalsh = null;
        target.imageView = null;
    }
}
