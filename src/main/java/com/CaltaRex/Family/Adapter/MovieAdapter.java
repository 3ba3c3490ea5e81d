/*
 * Lists movies with a running number, name, actors and release date, and opens
 * InfoScrollingActivity for a tapped movie, passing it as the "MovieList" parcelable. One
 * interstitial ad is loaded when the adapter is built. A tap shows the ad when it is ready, and
 * the detail screen opens only after the ad closes; otherwise the screen opens at once. After each
 * close the ad is loaded again for the next tap.
 */
package com.CaltaRex.Family.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.CaltaRex.Family.Activites.InfoScrollingActivity;
import com.CaltaRex.Family.CustomClass.tooltip.Tooltip;
import com.CaltaRex.Family.MoedlClass.Movie;
import com.CaltaRex.Family.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.List;

public class MovieAdapter extends BaseAdapter {

    private List<Movie> movies;
    private com.CaltaRex.Family.UtilClass.AppUtils util;
    public Context context;
    private String lineNumber;
    InterstitialAd interstitialAd;
    /**
     * Position of the row whose tap showed the ad; onAdClosed reads it to pick the movie to open.
     */
    public int clickedPosition;

    public MovieAdapter(List<Movie> movies, Activity activity) {
        this.movies = movies;
        this.context = activity;
        util = new com.CaltaRex.Family.UtilClass.AppUtils(activity);

        Tooltip.init(activity);

        interstitialAd = new InterstitialAd(activity);

        interstitialAd.setAdUnitId(activity.getResources().getString(R.string.interstitial_ad_unit_id));

        // Because a shown ad defers the launch, the detail screen is started here when the ad
        // closes, right after a new load is requested.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                reloadAd();
                Movie movie = MovieAdapter.this.movies.get(clickedPosition);
                Intent intent = new Intent(activity, InfoScrollingActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("MovieList", movie);
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        });

        AdRequest request = new AdRequest.Builder()

                .build();

        interstitialAd.loadAd(request);
    }

    /**
     * Starts loading a new ad into the same InterstitialAd; onAdClosed calls it so a later tap can
     * show an ad again.
     */
    public void reloadAd() {
        AdRequest request = new AdRequest.Builder()

                .build();

        interstitialAd.loadAd(request);
    }


    @Override
    public int getCount() {
        return movies.size();
    }

    @Override
    public Object getItem(int position) {
        // No item object or id is exposed; the click handler works with the position and the movie
        // directly.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call, so convertView is never reused.
        LayoutInflater inflater = LayoutInflater.from(context);
        convertView = inflater.inflate(R.layout.single_raw_movie_list, parent, false);
        LinearLayout mainLayout = convertView.findViewById(R.id.ll_main_single_raw);
        TextView name = convertView.findViewById(R.id.tv_single_raw);
        TextView actors = convertView.findViewById(R.id.tv_artist_year);
        TextView number = convertView.findViewById(R.id.tv_line_number);
        TextView date = convertView.findViewById(R.id.tv_date);

        final Movie movie = movies.get(position);

        date.setText(util.convertIsoDateToDmy(movie.getReleaseDate()));

        // Numbers are 1-based: the row at position 0 shows "1", and position 9 shows "10".
        lineNumber = String.valueOf(position + 1);
        number.setText(lineNumber);

        name.setText(movie.getMovieName());
        actors.setText(movie.getActors());


        mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // When no ad is ready, the detail screen opens immediately with the same extras
                // onAdClosed would send.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                    clickedPosition = position;
                } else {
                    Intent intent = new Intent(context, InfoScrollingActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("MovieList", movie);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }


            }
        });

        return convertView;
    }


}
