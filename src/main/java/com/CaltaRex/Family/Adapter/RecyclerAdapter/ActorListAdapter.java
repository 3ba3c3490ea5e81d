/*
 * Lists actors in a RecyclerView and shows a letter header on the first row of each run of names
 * that share an uppercase first letter. Opening a profile can be preceded by an interstitial ad.
 * The constructor builds the letter index and starts loading the ad. On a row tap, a loaded ad is
 * shown and the tapped position is stored in pendingPosition; with no ad loaded, the profile
 * listener is called at once. When the ad closes, onAdClosed requests the next ad and opens the
 * stored row through the same listener. After the list changes, refreshItems must run so the
 * header rows are worked out again.
 */
package com.CaltaRex.Family.Adapter.RecyclerAdapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.CaltaRex.Family.MoedlClass.ActorModel;
import com.CaltaRex.Family.R;
import com.CaltaRex.Family.UtilClass.AppUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import app.base.common.listener.ProfileClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;

public class ActorListAdapter extends RecyclerView.Adapter<ActorListAdapter.ActorListViewHolder> {

    /**
     * Kept as the reference passed in, so refreshItems sees rows the caller later adds to this
     * same list.
     */
    private ArrayList<ActorModel> actors;
    /**
     * Maps each letter to the first row that starts with it; keys keep the order of the list.
     */
    private LinkedHashMap<String, Integer> sectionIndex;
    private ArrayList<String> sectionKeys;
    /**
     * Sorted array copy of the index keys.
     */
    private String[] sectionLetters;
    private Context context;
    /**
     * Set when the ad is shown on a tap; onAdClosed reads it later to know which profile to open.
     */
    public int pendingPosition;
    /**
     * May be null; every place that opens a profile checks it first.
     */
    public ProfileClickListener listener;
    AppUtils helper;
    InterstitialAd interstitialAd;

    public ActorListAdapter(Context context, ArrayList<ActorModel> actors) {
        this.actors = actors;
        buildSectionIndex();
        this.context = context;
        helper = new AppUtils(context);

        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getResources().getString(R.string.interstitial_ad_unit_id));
        interstitialAd.setAdListener(new AdListener() {
            // Reloads before opening the profile so the next tap can show a fresh ad.
            @Override
            public void onAdClosed() {
                reloadAd();
                ActorModel data = getActor(pendingPosition);
                final ProfileClickListener listener = ActorListAdapter.this.listener;
                if (listener != null) {
                    listener.openProfile(data.getName());
                }


            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);

    }

    /**
     * Needs a name of at least one character, since substring(0, 1) takes the first one.
     */
    private String getSectionLetter(final ActorModel model) {
        return model.getName().substring(0, 1).toUpperCase();
    }

    // Maps each first letter to the position of the first actor starting with it
    private void buildSectionIndex() {
        this.sectionIndex = new LinkedHashMap<>();

        // Only the first row for a letter is kept, so "anna", "Alex", "Bob" give {A=0, B=2}; empty
        // names are skipped and add no entry.
        for (int index = 0; index < actors.size(); index++) {
            final ActorModel actor = actors.get(index);
            final String name = actor.getName();

            if (name.length() > 0) {
                final String letter = name.substring(0, 1).toUpperCase();

                if (this.sectionIndex.containsKey(letter) == false) {
                    this.sectionIndex.put(letter, index);
                }
            }
        }

        // The key list is sorted alphabetically here, apart from the map's list order.
        this.sectionKeys = new ArrayList<String>(this.sectionIndex.keySet());
        Collections.sort(this.sectionKeys);
        this.sectionLetters = new String[this.sectionKeys.size()];
        this.sectionKeys.toArray(this.sectionLetters);
    }

    private ActorModel getActor(int position) {
        return actors.get(position);
    }

    @Override
    public int getItemCount() {
        return actors.size();
    }

    @Override
    public void onBindViewHolder(ActorListViewHolder viewHolder, final int position) {
        final ActorModel data = getActor(position);
        final String letter = this.getSectionLetter(data);
        // A row shows its header only if it is the stored first row for its letter; with {A=0,
        // B=2}, row 1 "Alex" shows none.
        final boolean showHeader = (ActorListAdapter.this.sectionIndex.get(letter) == position);
        viewHolder.bind(data, letter, showHeader);

        // Replaced on every bind, so a recycled row acts on the position and data it now holds.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no loaded ad the tap goes straight to the profile, with no pending
                // position.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                    pendingPosition = position;
                } else {
                    final ProfileClickListener listener = ActorListAdapter.this.listener;
                    if (listener != null) {
                        listener.openProfile(data.getName());
                    }
                }
            }
        });


    }

    @Override
    public ActorListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the XML root's layout params are dropped; the next line
        // sets full width and wrap-content height.
        View view = LayoutInflater.from(context).inflate(R.layout.single_raw_hint, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return new ActorListViewHolder(view);
    }

    public class ActorListViewHolder extends RecyclerView.ViewHolder {
        private final View itemView;
        private final TextView nameText;
        private final TextView headerText;
        private final TextView birthDateText;

        public ActorListViewHolder(final View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.nameText = itemView.findViewById(R.id.tv_single_raw);
            this.headerText = itemView.findViewById(R.id.header_text);
            this.birthDateText = itemView.findViewById(R.id.tv_count);
        }

        public void bind(final ActorModel data, final String letter, final boolean showLetter) {
            this.nameText.setText(data.getName());
            // Needs a non-null birth date; an empty one clears the text so a recycled row drops
            // its old date.
            if (!data.getBirthDate().equals("") && data.getBirthDate().length() > 0) {
                this.birthDateText.setText(helper.convertSlashDateToDmy(data.getBirthDate()));
            } else {
                this.birthDateText.setText("");
            }
            this.headerText.setText(letter);
            // GONE also frees the header's space, so rows after the first of a letter take no
            // header height.
            this.headerText.setVisibility(showLetter ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Rebuilds the letter index after rows were added to the list.
     */
    public void refreshItems() {
        // The index must be rebuilt before notifyDataSetChanged, because rebinding reads
        // sectionIndex.
        buildSectionIndex();
        notifyDataSetChanged();
    }

    /**
     * Builds a new request on each call; onAdClosed calls it so a fresh ad is loaded for the next
     * tap.
     */
    public void reloadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }
}
