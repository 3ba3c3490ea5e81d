/*
 * Fills WikiLinkActivity's four view fields from the source view by id. It also routes debounced
 * clicks on the back-home view to setBackHome, which goes through the activity's WebView-aware
 * back handling. unbind clears the fields and the listener, and it may run only once.
 */
package com.CaltaRex.Family.Activites;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.CaltaRex.Family.R;

public class WikiLinkActivity_ViewBinding implements Unbinder {
  private WikiLinkActivity target;

  private View backHomeView;

  public WikiLinkActivity_ViewBinding(final WikiLinkActivity target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view_wiki_link, "field 'webView'", WebView.class);
    target.tv_header_name = Utils.findRequiredViewAsType(source, R.id.tv_header_name, "field 'tv_header_name'", TextView.class);
    target.iv_search = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'iv_search'", ImageView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearlayout, "field 'linearLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back_home, "method 'setBackHome'");
    // Stored so unbind can remove the click listener later.
    backHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setBackHome();
      }
    });
  }

  @Override
  public void unbind() {
    WikiLinkActivity target = this.target;
    // A null target means unbind already ran, so a repeat call throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.tv_header_name = null;
    target.iv_search = null;
    target.linearLayout = null;

    backHomeView.setOnClickListener(null);
    backHomeView = null;
  }
}
