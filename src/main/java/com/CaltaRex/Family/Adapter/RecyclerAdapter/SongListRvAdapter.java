/*
 * Lists songs as numbered rows in a RecyclerView and opens LyricsScrollingActivity for the tapped
 * song. A tap shows a preloaded interstitial ad when one is ready; the row is then saved in
 * clickedPosition, and the ad listener's onAdClosed reloads the ad and opens the lyrics. Without a
 * loaded ad, the lyrics open at once with the same extras.
 */
package com.CaltaRex.Family.Adapter.RecyclerAdapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.CaltaRex.Family.Activites.LyricsScrollingActivity;
import com.CaltaRex.Family.MoedlClass.Song;
import com.CaltaRex.Family.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class SongListRvAdapter extends RecyclerView.Adapter<SongListRvAdapter.MyViewHolder> {

    private Context context;
    /**
     * Scratch value rewritten on every bind; only the row being bound uses it.
     */
    private String numberText;
    private ArrayList<Song> songs;
    /**
     * Set on a tap while an ad is loaded, and read by onAdClosed to pick the song to open.
     */
    public int clickedPosition;
    InterstitialAd interstitialAd;

    /**
     * The list is kept by reference, and the first ad load starts here so an ad may be ready by
     * the first tap.
     */
    public SongListRvAdapter(final Context context, final ArrayList<Song> songs) {
        this.context = context;
        this.songs = songs;

        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getResources().getString(R.string.interstitial_ad_unit_id));

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {

                loadInterstitialAd();

                Intent intent = new Intent(context, LyricsScrollingActivity.class);
                // Only the clicked song is passed, not the whole list, together with its position.
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("Position", clickedPosition);
                Bundle bundle = new Bundle();
                bundle.putParcelable("SongList", songs.get(clickedPosition));
                intent.putExtras(bundle);
                context.startActivity(intent);

            }
        });

        AdRequest adRequest = new AdRequest.Builder()
                .build();
        interstitialAd.loadAd(adRequest);

    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Row numbers are one-based: position 0 shows "1", and position 9 shows "10".
        numberText = String.valueOf((position + 1));
        Song song = songs.get(position);

        holder.tv_number.setText(numberText);
        holder.tv_single_raw.setText(song.getSongName());
        holder.tv_artist.setText(song.getArtist());

        holder.ll_main_single_raw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // With a loaded ad, navigation is left to onAdClosed, which reads clickedPosition;
                // otherwise the lyrics open directly.
                if (interstitialAd.isLoaded()) {

                    interstitialAd.show();
                    clickedPosition = position;

                } else {

                    Intent intent = new Intent(context, LyricsScrollingActivity.class);
                    // With FLAG_ACTIVITY_SINGLE_TOP, a LyricsScrollingActivity already on top of
                    // the task receives the intent instead of a new copy being started.
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("Position", position);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("SongList", songs.get(position));
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.single_raw_song_list, parent, false);
        return new MyViewHolder(view);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_single_raw)
        TextView tv_single_raw;
        @BindView(R.id.tv_line_number)
        TextView tv_number;
        @BindView(R.id.tv_artist_year)
        TextView tv_artist;
        @BindView(R.id.ll_main_single_raw)
        LinearLayout ll_main_single_raw;

        /**
         * ButterKnife.bind fills the four fields through the MyViewHolder binding class.
         */
        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Starts a fresh load into the shared ad. It is also called from onAdClosed so later taps can
     * show another ad.
     */
    public void loadInterstitialAd() {

        AdRequest adRequest = new AdRequest.Builder()
                .build();
        interstitialAd.loadAd(adRequest);

    }
}
