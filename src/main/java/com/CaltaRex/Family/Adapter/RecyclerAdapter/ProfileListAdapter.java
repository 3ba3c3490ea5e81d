/*
 * Lists singer profiles in a RecyclerView and marks the first row of each uppercase first letter
 * with a header. Opening a profile can go through an interstitial ad. Construction builds the
 * letter index and starts an ad load. A tap shows a loaded ad and stores the row in
 * pendingPosition, or calls the listener directly when no ad is ready. Closing the ad loads the
 * next one and opens the stored row. Callers that change the list must call refreshItems so
 * headers are placed again.
 */
package com.CaltaRex.Family.Adapter.RecyclerAdapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.CaltaRex.Family.MoedlClass.SingerModel;
import com.CaltaRex.Family.R;
import com.CaltaRex.Family.UtilClass.AppUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import app.base.common.listener.ProfileClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;

public class ProfileListAdapter extends RecyclerView.Adapter<ProfileListAdapter.ProfileViewHolder> {

    /**
     * Held by reference, so refreshItems picks up rows the caller adds to this list.
     */
    private ArrayList<SingerModel> profiles;
    /**
     * Gives the first row position for each letter, in list order.
     */
    private LinkedHashMap<String, Integer> sectionIndex;
    private ArrayList<String> sectionKeys;
    /**
     * Alphabetically sorted array copy of the index keys.
     */
    private String[] sectionLetters;
    private Context context;
    /**
     * Stored when the ad is shown and read in onAdClosed to pick the profile to open.
     */
    public int pendingPosition;
    /**
     * Can be null; it is checked before each use.
     */
    public ProfileClickListener listener;
    private AppUtils helper;
    InterstitialAd interstitialAd;

    public ProfileListAdapter(Context context, ArrayList<SingerModel> profiles) {
        this.profiles = profiles;
        buildSectionIndex();
        this.context = context;
        helper = new AppUtils(context);

        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getResources().getString(R.string.interstitial_ad_unit_id));
        interstitialAd.setAdListener(new AdListener() {
            // Requests the next ad first, then opens the profile at pendingPosition.
            @Override
            public void onAdClosed() {
                reloadAd();
                SingerModel data = getProfile(pendingPosition);
                final ProfileClickListener listener = ProfileListAdapter.this.listener;
                if (listener != null) {
                    listener.openProfile(data.getName());
                }


            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);

    }

    /**
     * Expects a name of at least one character for substring(0, 1).
     */
    private String getSectionLetter(final SingerModel model) {
        return model.getName().substring(0, 1).toUpperCase();
    }

    // Maps each first letter to the position of the first profile starting with it
    private void buildSectionIndex() {
        this.sectionIndex = new LinkedHashMap<>();

        // Keeps only the first index per letter: "Mia", "max", "Zoe" yield {M=0, Z=2}; empty names
        // add nothing.
        for (int index = 0; index < profiles.size(); index++) {
            final SingerModel profile = profiles.get(index);
            final String name = profile.getName();

            if (name.length() > 0) {
                final String letter = name.substring(0, 1).toUpperCase();

                if (this.sectionIndex.containsKey(letter) == false) {
                    this.sectionIndex.put(letter, index);
                }
            }
        }

        // Sorted separately, so the map keeps list order and this list is alphabetical.
        this.sectionKeys = new ArrayList<String>(this.sectionIndex.keySet());
        Collections.sort(this.sectionKeys);
        this.sectionLetters = new String[this.sectionKeys.size()];
        this.sectionKeys.toArray(this.sectionLetters);
    }

    private SingerModel getProfile(int position) {
        return profiles.get(position);
    }

    @Override
    public int getItemCount() {
        return profiles.size();
    }

    @Override
    public void onBindViewHolder(ProfileViewHolder viewHolder, final int position) {
        final SingerModel data = getProfile(position);
        final String letter = this.getSectionLetter(data);
        // True only at the stored first row; with {M=0, Z=2}, row 1 "max" hides its header.
        final boolean showHeader = (ProfileListAdapter.this.sectionIndex.get(letter) == position);
        viewHolder.bind(data, letter, showHeader);

        // Set again on each bind so a recycled holder uses its current row.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When no ad is ready the profile opens at once and pendingPosition is left as it
                // was.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                    pendingPosition = position;
                } else {
                    final ProfileClickListener listener = ProfileListAdapter.this.listener;
                    if (listener != null) {
                        listener.openProfile(data.getName());
                    }
                }
            }
        });


    }

    @Override
    public ProfileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, which drops the XML root's layout params, so full width and
        // wrap-content height are set here.
        View view = LayoutInflater.from(context).inflate(R.layout.single_raw_hint, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return new ProfileViewHolder(view);
    }

    public class ProfileViewHolder extends RecyclerView.ViewHolder {
        private final View itemView;
        private final TextView nameText;
        private final TextView headerText;
        private final TextView birthDateText;

        public ProfileViewHolder(final View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.nameText = itemView.findViewById(R.id.tv_single_raw);
            this.headerText = itemView.findViewById(R.id.header_text);
            this.birthDateText = itemView.findViewById(R.id.tv_count);
        }

        public void bind(final SingerModel data, final String letter, final boolean showLetter) {
            this.nameText.setText(data.getName());
            // A null birth date is not allowed here; an empty one blanks the text so recycled rows
            // do not show an old date.
            if (!data.getBirthDate().equals("") && data.getBirthDate().length() > 0) {
                this.birthDateText.setText(helper.convertSlashDateToDmy(data.getBirthDate()));
            } else {
                this.birthDateText.setText("");
            }
            this.headerText.setText(letter);
            // GONE removes the header's space for rows that are not first for their letter.
            this.headerText.setVisibility(showLetter ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Rebuilds the letter index after rows were added to the list.
     */
    public void refreshItems() {
        // Rebuild first, because the rebind that notifyDataSetChanged starts reads sectionIndex.
        buildSectionIndex();
        notifyDataSetChanged();
    }

    /**
     * A new request per call; onAdClosed uses it to have an ad ready for the next tap.
     */
    public void reloadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }
}
