/*
 * Fills the four widget fields of a SongListRvAdapter.MyViewHolder from one inflated row with
 * Utils.findRequiredViewAsType, which throws if an id is missing or its view has the wrong class.
 * unbind nulls them and throws on a second call.
 */
package com.CaltaRex.Family.Adapter.RecyclerAdapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.CaltaRex.Family.R;

public class SongListRvAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SongListRvAdapter.MyViewHolder target;

  public SongListRvAdapter$MyViewHolder_ViewBinding(SongListRvAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.ll_main_single_raw = Utils.findRequiredViewAsType(source, R.id.ll_main_single_raw, "field 'll_main_single_raw'", LinearLayout.class);
    target.tv_single_raw = Utils.findRequiredViewAsType(source, R.id.tv_single_raw, "field 'tv_single_raw'", TextView.class);
    // Two fields differ from their ids: tv_artist comes from tv_artist_year and tv_number from
    // tv_line_number.
    target.tv_artist = Utils.findRequiredViewAsType(source, R.id.tv_artist_year, "field 'tv_artist'", TextView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_line_number, "field 'tv_number'", TextView.class);
  }

  @Override
  public void unbind() {
    SongListRvAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeated unbind throws instead of running again.
    this.target = null;

    target.ll_main_single_raw = null;
    target.tv_single_raw = null;
    target.tv_artist = null;
    target.tv_number = null;
  }
}
