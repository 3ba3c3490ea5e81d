/*
 * Binds LyricsScrollingActivity's view fields and click handlers to views under a given root, and
 * undoes both in unbind. The constructor looks up each view by id and casts it to its field's
 * type. Five views get debounced click listeners that call the activity's handler methods. Four of
 * them are also stored in activity fields, while iv_list_back is only a click target. Each
 * clickable view is also kept in a private field here so unbind can detach its listener after the
 * activity's fields are nulled.
 */
package com.CaltaRex.Family.Activites;

import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.CaltaRex.Family.CustomClass.Custom_font_textview;
import com.CaltaRex.Family.R;

public class LyricsScrollingActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a second call then throws.
   */
  private LyricsScrollingActivity target;

  /**
   * These five fields exist only for unbind, which detaches each listener in the order they were
   * attached.
   */
  private View infoButtonView;

  private View whatsappButtonView;

  private View listLayoutView;

  private View playPauseView;

  private View listBackView;

  public LyricsScrollingActivity_ViewBinding(final LyricsScrollingActivity target, View source) {
    this.target = target;

    View view;
    // tv_lyrics is typed as the app's Custom_font_textview, so the view behind cust_tv_lyrics must
    // be that class or the lookup fails.
    target.tv_lyrics = Utils.findRequiredViewAsType(source, R.id.cust_tv_lyrics, "field 'tv_lyrics'", Custom_font_textview.class);
    target.tv_header_movie_name = Utils.findRequiredViewAsType(source, R.id.tv_header_movie_name, "field 'tv_header_movie_name'", TextView.class);
    target.collaps_toolbar = Utils.findRequiredViewAsType(source, R.id.collaps_toolbar_layout, "field 'collaps_toolbar'", CollapsingToolbarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_scroll_activity, "field 'toolbar'", Toolbar.class);
    target.llSongList = Utils.findRequiredViewAsType(source, R.id.llSongList, "field 'llSongList'", LinearLayout.class);
    // The description names both the field and the method, so a missing id reports both uses.
    view = Utils.findRequiredView(source, R.id.btn_floating_info, "field 'btn_floating_info' and method 'SetInfoDialog'");
    target.btn_floating_info = Utils.castView(view, R.id.btn_floating_info, "field 'btn_floating_info'", FloatingActionButton.class);
    infoButtonView = view;
    // Debounced, so repeat taps that arrive before the main thread re-enables clicks are ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SetInfoDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_floating_whatsapp, "field 'btn_floating_whatsapp' and method 'whatsappShare'");
    target.btn_floating_whatsapp = Utils.castView(view, R.id.btn_floating_whatsapp, "field 'btn_floating_whatsapp'", FloatingActionButton.class);
    whatsappButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.whatsappShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_list, "field 'll_list' and method 'SetAudioList'");
    target.ll_list = Utils.castView(view, R.id.ll_list, "field 'll_list'", LinearLayout.class);
    listLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SetAudioList();
      }
    });
    target.ll_empty_view = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'll_empty_view'", LinearLayout.class);
    // The field is named iv_play but is bound to the iv_play_pause id; the same view also takes
    // clicks for PlayPauseMusic.
    view = Utils.findRequiredView(source, R.id.iv_play_pause, "field 'iv_play' and method 'PlayPauseMusic'");
    target.iv_play = Utils.castView(view, R.id.iv_play_pause, "field 'iv_play'", ImageView.class);
    playPauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.PlayPauseMusic();
      }
    });
    target.tv_songname = Utils.findRequiredViewAsType(source, R.id.tv_songname, "field 'tv_songname'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekBar'", SeekBar.class);
    target.tvArtist = Utils.findRequiredViewAsType(source, R.id.tvArtist, "field 'tvArtist'", TextView.class);
    target.tvActorActress = Utils.findRequiredViewAsType(source, R.id.tvActorActress, "field 'tvActorActress'", TextView.class);
    // iv_file_manager comes from the iv_filemanager id and, like the other plain lookups, gets no
    // listener here.
    target.iv_file_manager = Utils.findRequiredViewAsType(source, R.id.iv_filemanager, "field 'iv_file_manager'", ImageView.class);
    target.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tab_layout'", TabLayout.class);
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
    target.file_ListView = Utils.findRequiredViewAsType(source, R.id.lv_file_list, "field 'file_ListView'", ListView.class);
    target.llUpLayout = Utils.findRequiredViewAsType(source, R.id.llUpLayout, "field 'llUpLayout'", LinearLayout.class);
    target.llTabLayout = Utils.findRequiredViewAsType(source, R.id.ll_tab_view, "field 'llTabLayout'", LinearLayout.class);
    target.iv_back_dir = Utils.findRequiredViewAsType(source, R.id.iv_back_dir, "field 'iv_back_dir'", ImageView.class);
    target.tv_total_duration = Utils.findRequiredViewAsType(source, R.id.tv_total_duration, "field 'tv_total_duration'", TextView.class);
    target.tv_current_duration = Utils.findRequiredViewAsType(source, R.id.tv_current_duration, "field 'tv_current_duration'", TextView.class);
    // iv_list_back has no activity field; only listBackView keeps it, for unbind.
    view = Utils.findRequiredView(source, R.id.iv_list_back, "method 'SetCloseList'");
    listBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SetCloseList();
      }
    });
  }

  @Override
  public void unbind() {
    LyricsScrollingActivity target = this.target;
    // A second unbind throws here before touching the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Views are nulled before listeners are detached; the detaching uses this class's own view
    // fields, so it still works after the activity's fields are cleared.
    target.tv_lyrics = null;
    target.tv_header_movie_name = null;
    target.collaps_toolbar = null;
    target.toolbar = null;
    target.llSongList = null;
    target.btn_floating_info = null;
    target.btn_floating_whatsapp = null;
    target.ll_list = null;
    target.ll_empty_view = null;
    target.iv_play = null;
    target.tv_songname = null;
    target.seekBar = null;
    target.tvArtist = null;
    target.tvActorActress = null;
    target.iv_file_manager = null;
    target.tab_layout = null;
    target.view_pager = null;
    target.file_ListView = null;
    target.llUpLayout = null;
    target.llTabLayout = null;
    target.iv_back_dir = null;
    target.tv_total_duration = null;
    target.tv_current_duration = null;

    // Removing the listeners drops each view's reference to the activity through the captured
    // target.
    infoButtonView.setOnClickListener(null);
    infoButtonView = null;
    whatsappButtonView.setOnClickListener(null);
    whatsappButtonView = null;
    listLayoutView.setOnClickListener(null);
    listLayoutView = null;
    playPauseView.setOnClickListener(null);
    playPauseView = null;
    listBackView.setOnClickListener(null);
    listBackView = null;
  }
}
