/*
 * Connects a MovieInfoFragment to its layout by filling each of its view fields with the view of
 * the matching id found under a given root view, and later clears those fields again. The
 * constructor does every lookup at once. unbind then nulls the fields and drops its own link to
 * the fragment, so it works only once per binding object and a second call throws.
 */
package com.CaltaRex.Family.Fragment.MovieInfo;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.CaltaRex.Family.CustomClass.ExpandableHeightListView;
import com.CaltaRex.Family.CustomClass.ScaleRateBar.BaseRatingBar;
import com.CaltaRex.Family.R;

public class MovieInfoFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  private MovieInfoFragment target;

  /**
   * Runs every lookup in order against source, normally the root of the fragment's inflated
   * layout. An id missing from that layout, or bound to a view of another class, throws.
   * Construction then stops with the earlier fields already assigned.
   */
  public MovieInfoFragment_ViewBinding(MovieInfoFragment target, View source) {
    this.target = target;

    target.tv_overview = Utils.findRequiredViewAsType(source, R.id.tv_overview, "field 'tv_overview'", TextView.class);
    target.tv_runtime = Utils.findRequiredViewAsType(source, R.id.tv_runtime, "field 'tv_runtime'", TextView.class);
    target.tv_director = Utils.findRequiredViewAsType(source, R.id.tv_director, "field 'tv_director'", TextView.class);
    target.tv_no_actors = Utils.findRequiredViewAsType(source, R.id.tv_no_actors, "field 'tv_no_actors'", TextView.class);
    target.tv_language = Utils.findRequiredViewAsType(source, R.id.tv_language, "field 'tv_language'", TextView.class);
    target.tv_country = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'tv_country'", TextView.class);
    target.tv_awards = Utils.findRequiredViewAsType(source, R.id.tv_awards, "field 'tv_awards'", TextView.class);
    target.tv_writer = Utils.findRequiredViewAsType(source, R.id.tv_writer, "field 'tv_writer'", TextView.class);
    target.tv_release_date = Utils.findRequiredViewAsType(source, R.id.tv_release_date, "field 'tv_release_date'", TextView.class);
    target.tv_genre = Utils.findRequiredViewAsType(source, R.id.tv_genre, "field 'tv_genre'", TextView.class);
    target.tv_metascore = Utils.findRequiredViewAsType(source, R.id.tv_metascore, "field 'tv_metascore'", TextView.class);
    target.tv_imdb_rating = Utils.findRequiredViewAsType(source, R.id.tv_imdb_rating, "field 'tv_imdb_rating'", TextView.class);
    target.base_rating_bar = Utils.findRequiredViewAsType(source, R.id.base_rating_bar, "field 'base_rating_bar'", BaseRatingBar.class);
    target.tv_imdb_votes = Utils.findRequiredViewAsType(source, R.id.tv_imdb_votes, "field 'tv_imdb_votes'", TextView.class);
    target.ll_rating = Utils.findRequiredViewAsType(source, R.id.ll_rating, "field 'll_rating'", LinearLayout.class);
    target.tv_no_rating = Utils.findRequiredViewAsType(source, R.id.tv_no_rating, "field 'tv_no_rating'", TextView.class);
    target.lv_actors = Utils.findRequiredViewAsType(source, R.id.lv_actors, "field 'lv_actors'", ExpandableHeightListView.class);
    // Field name and id differ here: swipeRefreshLayout is looked up under
    // swipe_refresh_movie_info, so renaming either side means editing this line.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_movie_info, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.ll_no_record = Utils.findRequiredViewAsType(source, R.id.ll_no_record, "field 'll_no_record'", LinearLayout.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    target.ll_no_internet = Utils.findRequiredViewAsType(source, R.id.ll_no_internet, "field 'll_no_internet'", LinearLayout.class);
    // Unlike the other lookups, this one has no class check, so dummy_swipe_view is held only as a
    // plain View.
    target.dummy_swipe_view = Utils.findRequiredView(source, R.id.dummy_swipe_view, "field 'dummy_swipe_view'");
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is cleared, so the nulling below still reaches the
    // fragment.
    MovieInfoFragment target = this.target;
    // Guards against a second unbind on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the fragment no longer holds any of these views, and any later use of these
    // fields in the fragment sees null.
    target.tv_overview = null;
    target.tv_runtime = null;
    target.tv_director = null;
    target.tv_no_actors = null;
    target.tv_language = null;
    target.tv_country = null;
    target.tv_awards = null;
    target.tv_writer = null;
    target.tv_release_date = null;
    target.tv_genre = null;
    target.tv_metascore = null;
    target.tv_imdb_rating = null;
    target.base_rating_bar = null;
    target.tv_imdb_votes = null;
    target.ll_rating = null;
    target.tv_no_rating = null;
    target.lv_actors = null;
    target.swipeRefreshLayout = null;
    target.ll_no_record = null;
    target.ll_no_data = null;
    target.ll_no_internet = null;
    target.dummy_swipe_view = null;
  }
}
