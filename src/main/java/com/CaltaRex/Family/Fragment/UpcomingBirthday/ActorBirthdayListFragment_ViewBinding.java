/*
 * Connects ActorBirthdayListFragment to its layout. The constructor looks up the list and
 * empty-state views by id into the fragment's fields, and routes clicks on the okay button to
 * setOkay through a debouncing listener. unbind reverses this and may run only once.
 */
package com.CaltaRex.Family.Fragment.UpcomingBirthday;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.CaltaRex.Family.R;

public class ActorBirthdayListFragment_ViewBinding implements Unbinder {
  private ActorBirthdayListFragment target;

  private View okayButton;

  public ActorBirthdayListFragment_ViewBinding(final ActorBirthdayListFragment target,
      View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_upcoming_birthday, "field 'recyclerView'", RecyclerView.class);
    target.ll_no_record = Utils.findRequiredViewAsType(source, R.id.ll_no_record, "field 'll_no_record'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_okay, "method 'setOkay'");
    okayButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setOkay();
      }
    });
  }

  @Override
  public void unbind() {
    ActorBirthdayListFragment target = this.target;
    // target is nulled by the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.ll_no_record = null;

    // Removing the listener drops its reference back to the fragment.
    okayButton.setOnClickListener(null);
    okayButton = null;
  }
}
