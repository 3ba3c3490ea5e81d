/*
 * Fills the eleven widget fields of a DialoguesListRvAdapter.ViewHolder from one inflated row, and
 * clears them again on unbind. The constructor finds each view by resource id with
 * Utils.findRequiredViewAsType, which throws when the id is missing from the row or its view has
 * the wrong class, and names the field in the message. unbind works once per binding, and any
 * later call throws.
 */
package com.CaltaRex.Family.Adapter.RecyclerAdapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.CaltaRex.Family.R;

public class DialoguesListRvAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DialoguesListRvAdapter.ViewHolder target;

  public DialoguesListRvAdapter$ViewHolder_ViewBinding(DialoguesListRvAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tv_dialogues_english = Utils.findRequiredViewAsType(source, R.id.tv_dialogues_english, "field 'tv_dialogues_english'", TextView.class);
    target.tv_dialogues_hindi = Utils.findRequiredViewAsType(source, R.id.tv_dialogues_hindi, "field 'tv_dialogues_hindi'", TextView.class);
    target.tv_actor_name = Utils.findRequiredViewAsType(source, R.id.tv_actor_name, "field 'tv_actor_name'", TextView.class);
    target.ll_dialog_box = Utils.findRequiredViewAsType(source, R.id.ll_dialog_box, "field 'll_dialog_box'", LinearLayout.class);
    target.tv_movie_name = Utils.findRequiredViewAsType(source, R.id.tv_movie_name, "field 'tv_movie_name'", TextView.class);
    target.tv_category = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tv_category'", TextView.class);
    // The field name and the resource id differ here: iv_whatsapp is bound to the view with id
    // iv_whatsapp_share.
    target.iv_whatsapp = Utils.findRequiredViewAsType(source, R.id.iv_whatsapp_share, "field 'iv_whatsapp'", ImageView.class);
    target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
    target.tv_copy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'tv_copy'", TextView.class);
    target.tv_photo = Utils.findRequiredViewAsType(source, R.id.tv_photo, "field 'tv_photo'", TextView.class);
    target.iv_favourite = Utils.findRequiredViewAsType(source, R.id.iv_favourite, "field 'iv_favourite'", ImageView.class);
  }

  @Override
  public void unbind() {
    DialoguesListRvAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind finds null and throws
    // IllegalStateException instead of nulling the fields again.
    this.target = null;

    target.tv_dialogues_english = null;
    target.tv_dialogues_hindi = null;
    target.tv_actor_name = null;
    target.ll_dialog_box = null;
    target.tv_movie_name = null;
    target.tv_category = null;
    target.iv_whatsapp = null;
    target.iv_share = null;
    target.tv_copy = null;
    target.tv_photo = null;
    target.iv_favourite = null;
  }
}
