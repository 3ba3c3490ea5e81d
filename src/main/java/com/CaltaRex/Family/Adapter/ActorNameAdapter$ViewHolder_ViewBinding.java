/*
 * Fills ActorNameAdapter.ViewHolder's text view from the tv_single_raw id of a row view, and
 * clears it again on a single allowed unbind call.
 */
package com.CaltaRex.Family.Adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.CaltaRex.Family.R;

public class ActorNameAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ActorNameAdapter.ViewHolder target;

  public ActorNameAdapter$ViewHolder_ViewBinding(ActorNameAdapter.ViewHolder target, View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.tv_single_raw, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    ActorNameAdapter.ViewHolder target = this.target;
    // The first call nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}
