/*
 * Binds and clears SongAllFragment's listView for ButterKnife. The constructor assigns the field
 * from the inflated view, and unbind nulls both the field and its own reference to the target.
 */
package com.CaltaRex.Family.Fragment.Audio;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.CaltaRex.Family.R;

/**
 * Looks up the list view by id and fails if it is absent or not a ListView.
 */
public class SongAllFragment_ViewBinding implements Unbinder {
  private SongAllFragment target;

  public SongAllFragment_ViewBinding(SongAllFragment target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_song_list, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    SongAllFragment target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
