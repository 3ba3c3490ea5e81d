/*
 * Wires ThemeSelectActivity to its layout. It looks up the header and apply button, hooks the
 * apply button to ApplyTheme and the back icon to SetBack, and fills the two six-item lists. Each
 * lookup fails with an exception when its id is missing from the root view. unbind clears all four
 * fields, detaches both click listeners, and throws if the bindings were already cleared.
 */
package com.CaltaRex.Family.Activites;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.CaltaRex.Family.CustomClass.CircularImageView;
import com.CaltaRex.Family.R;

public class ThemeSelectActivity_ViewBinding implements Unbinder {
    private ThemeSelectActivity target;

    private View applyThemeView;
    private View backView;

    public ThemeSelectActivity_ViewBinding(final ThemeSelectActivity target, View source) {
        this.target = target;

        View view;
        target.rl_header = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rl_header'", RelativeLayout.class);
        // One view serves as both the tv_apply_theme field and the ApplyTheme click target, so it
        // is found once and then cast to TextView.
        view = Utils.findRequiredView(source, R.id.tv_apply_theme, "field 'tv_apply_theme' and method 'ApplyTheme'");
        target.tv_apply_theme = Utils.castView(view, R.id.tv_apply_theme, "field 'tv_apply_theme'", TextView.class);
        // Kept so unbind can remove this listener later.
        applyThemeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ApplyTheme();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'SetBack'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.SetBack();
            }
        });
        // List order is six, one, two, three, four, five, which gives the positions 0 to 5 that
        // ThemeSelect and selectTheme use; reordering these entries changes which image is
        // outlined for each position.
        target.list_circular_imageview = Utils.listOf(
                Utils.findRequiredViewAsType(source, R.id.civ_six, "field 'list_circular_imageview'", CircularImageView.class),
                Utils.findRequiredViewAsType(source, R.id.civ_one, "field 'list_circular_imageview'", CircularImageView.class),
                Utils.findRequiredViewAsType(source, R.id.civ_two, "field 'list_circular_imageview'", CircularImageView.class),
                Utils.findRequiredViewAsType(source, R.id.civ_three, "field 'list_circular_imageview'", CircularImageView.class),
                Utils.findRequiredViewAsType(source, R.id.civ_four, "field 'list_circular_imageview'", CircularImageView.class),
                Utils.findRequiredViewAsType(source, R.id.civ_five, "field 'list_circular_imageview'", CircularImageView.class));
        // Same six-item order as the image list; the theme position itself comes from the row id
        // in ThemeSelect, not from this list.
        target.list_relative_layout = Utils.listOf(
                Utils.findRequiredViewAsType(source, R.id.rl_six, "field 'list_relative_layout'", RelativeLayout.class),
                Utils.findRequiredViewAsType(source, R.id.rl_one, "field 'list_relative_layout'", RelativeLayout.class),
                Utils.findRequiredViewAsType(source, R.id.rl_two, "field 'list_relative_layout'", RelativeLayout.class),
                Utils.findRequiredViewAsType(source, R.id.rl_three, "field 'list_relative_layout'", RelativeLayout.class),
                Utils.findRequiredViewAsType(source, R.id.rl_four, "field 'list_relative_layout'", RelativeLayout.class),
                Utils.findRequiredViewAsType(source, R.id.rl_five, "field 'list_relative_layout'", RelativeLayout.class));
    }

    @Override
    public void unbind() {
        ThemeSelectActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_header = null;
        target.tv_apply_theme = null;
        target.list_circular_imageview = null;
        target.list_relative_layout = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // into the activity.
        applyThemeView.setOnClickListener(null);
        applyThemeView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
