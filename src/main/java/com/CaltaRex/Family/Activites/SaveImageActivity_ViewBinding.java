/*
 * Connects SaveImageActivity's annotated fields to views found under a root view, and wires each
 * clickable view to its handler method, matching the activity's @BindView and @OnClick
 * annotations. The constructor looks up every required view, failing if one is absent or has the
 * wrong type, and keeps each clickable view so that unbind can reverse all of it.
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

/**
 * Holds the activity only between construction and unbind, and a second unbind throws.
 */
public class SaveImageActivity_ViewBinding implements Unbinder {
  private SaveImageActivity target;

  /**
   * These view fields exist only so unbind can detach each click listener.
   */
  private View viewSearch;

  private View viewMyAlbum;

  private View viewShare;

  private View viewSetWallpaper;

  private View viewWhatsapp;

  private View viewInsta;

  private View viewTwitter;

  private View viewFacebook;

  private View viewBackHome;

  /**
   * Each lookup message names the field or method that needs the view, so a missing id reports
   * which one failed.
   */
  public SaveImageActivity_ViewBinding(final SaveImageActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar_lyric_activity = Utils.findRequiredViewAsType(source, R.id.toolbar_lyric_activity, "field 'toolbar_lyric_activity'", LinearLayout.class);
    target.iv_display_image = Utils.findRequiredViewAsType(source, R.id.iv_display_image, "field 'iv_display_image'", ImageView.class);
    target.tv_header_name = Utils.findRequiredViewAsType(source, R.id.tv_header_name, "field 'tv_header_name'", TextView.class);
    // iv_search is both a bound field and a click target, so it is found once as a plain View,
    // then cast, and its click runs setHomePress.
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'iv_search' and method 'setHomePress'");
    target.iv_search = Utils.castView(view, R.id.iv_search, "field 'iv_search'", ImageView.class);
    viewSearch = view;
    // DebouncingOnClickListener ignores further clicks on any of these buttons until the main
    // thread re-enables them, so a quick double tap runs a handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setHomePress();
      }
    });
    target.linearlayout = Utils.findRequiredViewAsType(source, R.id.linearlayout, "field 'linearlayout'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_my_album, "field 'll_my_album' and method 'setMyAlbum'");
    target.ll_my_album = Utils.castView(view, R.id.ll_my_album, "field 'll_my_album'", LinearLayout.class);
    viewMyAlbum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setMyAlbum();
      }
    });
    // The share and wallpaper buttons are click-only, so no activity field holds them.
    view = Utils.findRequiredView(source, R.id.ivShare, "method 'ShareImage'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ShareImage();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_set_wallpaper, "method 'SetWallPaper'");
    viewSetWallpaper = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SetWallPaper();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivWhatsapp, "method 'ShareWhatsapp'");
    viewWhatsapp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ShareWhatsapp();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivInsta, "method 'ShareInsta'");
    viewInsta = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ShareInsta();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivTwitter, "method 'ShareTwiter'");
    viewTwitter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ShareTwiter();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivFacebook, "method 'ShareFacebook'");
    viewFacebook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ShareFacebook();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back_home, "method 'setBackPress'");
    viewBackHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBackPress();
      }
    });
  }

  /**
   * Clears the activity's view fields first, then detaches every listener, each of which captured
   * the activity, in the same order they were set.
   */
  @Override
  public void unbind() {
    SaveImageActivity target = this.target;
    // target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_lyric_activity = null;
    target.iv_display_image = null;
    target.tv_header_name = null;
    target.iv_search = null;
    target.linearlayout = null;
    target.recyclerView = null;
    target.ll_my_album = null;

    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewMyAlbum.setOnClickListener(null);
    viewMyAlbum = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewSetWallpaper.setOnClickListener(null);
    viewSetWallpaper = null;
    viewWhatsapp.setOnClickListener(null);
    viewWhatsapp = null;
    viewInsta.setOnClickListener(null);
    viewInsta = null;
    viewTwitter.setOnClickListener(null);
    viewTwitter = null;
    viewFacebook.setOnClickListener(null);
    viewFacebook = null;
    viewBackHome.setOnClickListener(null);
    viewBackHome = null;
  }
}
