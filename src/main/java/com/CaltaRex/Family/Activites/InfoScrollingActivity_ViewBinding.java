/*
 * Wires InfoScrollingActivity's fields and click handlers to views found under a given root view,
 * and later clears them. The constructor looks up each view by id, casts it to the field's type
 * and assigns it to the activity, then attaches debounced click listeners that call the activity's
 * handlers. unbind nulls every bound field and detaches those listeners. The three clickable views
 * are also kept in this class's own fields so unbind can still reach them after the activity's
 * fields are cleared.
 */
package com.CaltaRex.Family.Activites;

import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.CaltaRex.Family.R;

public class InfoScrollingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private InfoScrollingActivity target;

  /**
   * Kept so unbind can detach the share listener; btn_okay and iv_back_home have no activity field
   * of their own, so these fields are their only handle.
   */
  private View fabShareView;

  private View okayButtonView;

  private View backHomeView;

  public InfoScrollingActivity_ViewBinding(final InfoScrollingActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at once, naming the quoted field, if the id is missing from the
    // layout or the view has another type.
    target.tv_sub_header_text = Utils.findRequiredViewAsType(source, R.id.tv_sub_header_text, "field 'tv_sub_header_text'", TextView.class);
    target.tv_header_year = Utils.findRequiredViewAsType(source, R.id.tv_header_year, "field 'tv_header_year'", TextView.class);
    target.tv_header_date = Utils.findRequiredViewAsType(source, R.id.tv_header_date, "field 'tv_header_date'", TextView.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collaps_toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_scroll_activity, "field 'toolbar'", Toolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tl_info_scrolling, "field 'tabLayout'", TabLayout.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.ll_no_view = Utils.findRequiredViewAsType(source, R.id.ll_no_view, "field 'll_no_view'", LinearLayout.class);
    target.tv_add_review = Utils.findRequiredViewAsType(source, R.id.tv_add_review, "field 'tv_add_review'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_content_scrolling, "field 'viewPager'", ViewPager.class);
    target.tv_wikipedia = Utils.findRequiredViewAsType(source, R.id.tv_wikipedia, "field 'tv_wikipedia'", TextView.class);
    target.tv_genre = Utils.findRequiredViewAsType(source, R.id.tv_genre, "field 'tv_genre'", TextView.class);
    target.ll_imdb_rating = Utils.findRequiredViewAsType(source, R.id.ll_imdb_rating, "field 'll_imdb_rating'", LinearLayout.class);
    target.ll_wikipedia = Utils.findRequiredViewAsType(source, R.id.ll_wikipedia, "field 'll_wikipedia'", LinearLayout.class);
    target.tv_imdb_rating = Utils.findRequiredViewAsType(source, R.id.tv_imdb_rating, "field 'tv_imdb_rating'", TextView.class);
    // fab_share is both a field and a click target, so it is found once, cast for the field and
    // reused for the listener.
    view = Utils.findRequiredView(source, R.id.fab_share, "field 'fab_share' and method 'ShareMovieInfo'");
    target.fab_share = Utils.castView(view, R.id.fab_share, "field 'fab_share'", FloatingActionButton.class);
    fabShareView = view;
    // The debouncing listener drops clicks that arrive before the main thread re-enables clicking
    // after the last accepted one, so a fast double tap shares once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ShareMovieInfo();
      }
    });
    // The okay button and the back icon share the onBackClick handler.
    view = Utils.findRequiredView(source, R.id.btn_okay, "method 'onBackClick'");
    okayButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back_home, "method 'onBackClick'");
    backHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    // The list order, first to fifth star, is the index order showRating relies on.
    target.ratingStars = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.firstStar, "field 'ratingStars'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.secondStar, "field 'ratingStars'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.thirdStar, "field 'ratingStars'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.fourthStar, "field 'ratingStars'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.fifthStar, "field 'ratingStars'", ImageView.class));
  }

  @Override
  public void unbind() {
    InfoScrollingActivity target = this.target;
    // Clearing target first makes any later unbind throw rather than touch the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_sub_header_text = null;
    target.tv_header_year = null;
    target.tv_header_date = null;
    target.collapsingToolbarLayout = null;
    target.toolbar = null;
    target.tabLayout = null;
    target.coordinatorLayout = null;
    target.ll_no_view = null;
    target.tv_add_review = null;
    target.viewPager = null;
    target.tv_wikipedia = null;
    target.tv_genre = null;
    target.ll_imdb_rating = null;
    target.ll_wikipedia = null;
    target.tv_imdb_rating = null;
    target.fab_share = null;
    target.ratingStars = null;

    // Detaching the listeners drops each view's reference to the activity, which the listeners
    // hold through the captured target.
    fabShareView.setOnClickListener(null);
    fabShareView = null;
    okayButtonView.setOnClickListener(null);
    okayButtonView = null;
    backHomeView.setOnClickListener(null);
    backHomeView = null;
  }
}
