/*
 * Connects MyAlbumActivity to its inflated layout: the constructor looks up seven views by id and
 * stores them in the activity's fields, then wires three clickable views to GotoSetting, setBack
 * and setBtnBack. unbind reverses this, clearing the fields and removing the listeners so the
 * views stop referring to the activity.
 */
package com.CaltaRex.Family.Activites;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.CaltaRex.Family.R;

public class MyAlbumActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private MyAlbumActivity target;

  /**
   * Clickable views are kept so unbind can remove their listeners later.
   */
  private View grantButtonView;

  private View backHomeView;

  private View backButtonView;

  public MyAlbumActivity_ViewBinding(final MyAlbumActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field when the id is missing or the view is of
    // another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_my_album, "field 'recyclerView'", RecyclerView.class);
    target.iv_search = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'iv_search'", ImageView.class);
    target.tv_header_name = Utils.findRequiredViewAsType(source, R.id.tv_header_name, "field 'tv_header_name'", TextView.class);
    target.h_linear_layout = Utils.findRequiredViewAsType(source, R.id.toolbar_lyric_activity, "field 'h_linear_layout'", LinearLayout.class);
    target.ll_no_image = Utils.findRequiredViewAsType(source, R.id.ll_no_image, "field 'll_no_image'", LinearLayout.class);
    target.ll_recycler = Utils.findRequiredViewAsType(source, R.id.ll_recycler, "field 'll_recycler'", LinearLayout.class);
    target.ll_no_permission = Utils.findRequiredViewAsType(source, R.id.ll_no_permission, "field 'll_no_permission'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_grant, "method 'GotoSetting'");
    grantButtonView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // calls GotoSetting once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.GotoSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back_home, "method 'setBack'");
    backHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'setBtnBack'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setBtnBack();
      }
    });
  }

  @Override
  public void unbind() {
    MyAlbumActivity target = this.target;
    // A second call throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.iv_search = null;
    target.tv_header_name = null;
    target.h_linear_layout = null;
    target.ll_no_image = null;
    target.ll_recycler = null;
    target.ll_no_permission = null;

    // Listeners are removed before the references are dropped, so the views no longer reach the
    // activity through them.
    grantButtonView.setOnClickListener(null);
    grantButtonView = null;
    backHomeView.setOnClickListener(null);
    backHomeView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
