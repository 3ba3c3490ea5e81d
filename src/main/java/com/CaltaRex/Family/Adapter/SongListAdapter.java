/*
 * Lists songs with a running number, name and artist, and opens LyricsScrollingActivity for a
 * tapped song, sending its position as "Position" and the song as the "SongList" parcelable. A
 * Filter from createFilter narrows the shown list by name or artist. One interstitial ad is loaded
 * up front; a tap shows it when it is ready and the lyrics screen opens once the ad closes, after
 * which a new ad is loaded.
 */
package com.CaltaRex.Family.Adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.CaltaRex.Family.Activites.LyricsScrollingActivity;
import com.CaltaRex.Family.MoedlClass.Song;
import com.CaltaRex.Family.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class SongListAdapter extends BaseAdapter {

    private ArrayList<Song> songs;
    private com.CaltaRex.Family.UtilClass.AppUtils util;
    public Context context;
    private String lineNumber;
    /**
     * The unfiltered list, captured on the first filtering pass; every later query searches it
     * rather than the already-narrowed songs.
     */
    private ArrayList<Song> allSongs;
    InterstitialAd interstitialAd;
    /**
     * Position, in the currently shown list, of the row whose tap showed the ad; onAdClosed uses
     * it to index songs.
     */
    public int clickedPosition;

    public SongListAdapter(ArrayList<Song> songs, Context context) {
        this.songs = songs;
        this.context = context;
        util = new com.CaltaRex.Family.UtilClass.AppUtils(context);

        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getResources().getString(R.string.interstitial_ad_unit_id));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                reloadAd();
                Intent intent = new Intent(context, LyricsScrollingActivity.class);
                // SINGLE_TOP stops a second copy from starting when the lyrics screen is already
                // on top; that screen receives the intent instead.
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("Position", clickedPosition);

                Bundle bundle = new Bundle();
                bundle.putParcelable("SongList", SongListAdapter.this.songs.get(clickedPosition));
                intent.putExtras(bundle);

                context.startActivity(intent);
            }
        });

        AdRequest request = new AdRequest.Builder().build();

        interstitialAd.loadAd(request);
    }

    public Filter createFilter() {

        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                final FilterResults filteredResults = new FilterResults();
                ArrayList<Song> matches = new ArrayList<>();

                // The first pass saves the current list, and later passes reuse it, so narrowing
                // with "ra" and then "r" still searches all songs.
                if (allSongs == null)
                    allSongs = songs;
                if (constraint != null) {
                    // Query, name and artist are lowercased, so "RAIN" matches a song named "Rain"
                    // or an artist "Rainer"; songs "Rain" by X and "Sun" by Y with query "ra"
                    // leave only "Rain".
                    String query = constraint.toString().toLowerCase();
                    if (allSongs != null && allSongs.size() > 0) {
                        for (Song song : allSongs) {
                            if (song.getSongName().toLowerCase().contains(query)
                                    || song.getArtist().toLowerCase().contains(query)) {
                                matches.add(song);
                            }
                        }
                    }
                    // A null constraint leaves values null, so publishResults changes nothing.
                    filteredResults.values = matches;
                }
                return filteredResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, final FilterResults results) {
                // Only a non-empty result replaces the list; a query with no matches keeps
                // whatever was shown before.
                if (results.values != null && ((ArrayList<Song>) results.values).size() > 0) {
                    songs = (ArrayList<Song>) results.values;
                    notifyDataSetChanged();
                }
            }
        };

    }

    public void reloadAd() {
        AdRequest request = new AdRequest.Builder()
                .build();

        interstitialAd.loadAd(request);
    }

    @Override
    public int getCount() {
        try {
            // If songs is null, the exception is caught and the count is 0.
            return songs.size();
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = LayoutInflater.from(context);
        convertView = inflater.inflate(R.layout.single_raw_song_list, parent, false);
        LinearLayout mainLayout = convertView.findViewById(R.id.ll_main_single_raw);
        TextView name = convertView.findViewById(R.id.tv_single_raw);
        TextView singers = convertView.findViewById(R.id.tv_artist_year);
        TextView number = convertView.findViewById(R.id.tv_line_number);


        util.convertIsoDateToDmy(songs.get(position).getReleaseDate());
        // Numbers are 1-based and follow the shown list, so after filtering the first match is
        // numbered "1".
        lineNumber = String.valueOf((position + 1));
        number.setText(lineNumber);


        name.setText(songs.get(position).getSongName());
        singers.setText(songs.get(position).getArtist());

        mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Without a ready ad, the lyrics screen opens at once with the same extras the
                // ad-close path sends.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                    clickedPosition = position;
                } else {
                    Intent intent = new Intent(context, LyricsScrollingActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("Position", position);

                    Bundle bundle = new Bundle();
                    bundle.putParcelable("SongList", songs.get(position));
                    intent.putExtras(bundle);

                    context.startActivity(intent);
                }

            }
        });


        return convertView;
    }

}
