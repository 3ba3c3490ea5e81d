/*
 * Fills ActorName_smallAdapter.ViewHolder's text view from the tv_actor_name id and nulls it on a
 * single unbind call. A second unbind throws because target is already cleared.
 */
package com.CaltaRex.Family.Adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.CaltaRex.Family.R;

public class ActorName_smallAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ActorName_smallAdapter.ViewHolder target;

  public ActorName_smallAdapter$ViewHolder_ViewBinding(ActorName_smallAdapter.ViewHolder target, View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.tv_actor_name, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    ActorName_smallAdapter.ViewHolder target = this.target;
    // A null target is the only marker that unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}
