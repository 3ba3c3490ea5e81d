/*
 * Connects a SongArtistFragment to the views of its layout and clears those links again. The
 * constructor fills four view fields by id and makes the back image call setBack. unbind undoes
 * both, and it may run only once.
 */
package com.CaltaRex.Family.Fragment.Audio;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.CaltaRex.Family.R;

public class SongArtistFragment_ViewBinding implements Unbinder {
  private SongArtistFragment target;

  private View backView;

  public SongArtistFragment_ViewBinding(final SongArtistFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from source or the view has another type, so
    // a layout change fails at bind time.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gv_song_artist, "field 'gridView'", GridView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_song_list, "field 'listView'", ListView.class);
    target.ll_list = Utils.findRequiredViewAsType(source, R.id.ll_list, "field 'll_list'", LinearLayout.class);
    target.tv_song_header = Utils.findRequiredViewAsType(source, R.id.tv_song_header, "field 'tv_song_header'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'setBack'");
    // Kept so that unbind can detach the listener from this same view.
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBack();
      }
    });
  }

  @Override
  public void unbind() {
    SongArtistFragment target = this.target;
    // A second call lands here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
    target.listView = null;
    target.ll_list = null;
    target.tv_song_header = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
