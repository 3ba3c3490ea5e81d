/*
 * Shows dialogue entries as coloured cards in a RecyclerView and wires each card's actions: open a
 * pager over the whole list, open the actor's profile, pick the Hindi or English text for a photo
 * screen, copy, share, and toggle a favourite in DialogueDatabase. A tap on the card shows a
 * preloaded interstitial ad when one is ready. In that case the position is saved in
 * selectedPosition and the ad listener's onAdClosed opens the pager later; otherwise the pager
 * opens at once. Favourite state lives in the icon's tag: each bind resets it to blank, then
 * updateFavouriteIcon marks it from the database.
 */
package com.CaltaRex.Family.Adapter.RecyclerAdapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.CaltaRex.Family.Activites.ActorProfileActivity;
import com.CaltaRex.Family.Activites.PhotoActivity;
import com.CaltaRex.Family.Activites.ViewPagerActivity;
import com.CaltaRex.Family.MoedlClass.DialogModel;
import com.CaltaRex.Family.R;
import com.CaltaRex.Family.UtilClass.AppConstant;
import com.CaltaRex.Family.UtilClass.AppUtils;
import com.CaltaRex.Family.CustomClass.ThemeHelper;
import app.core.data.database.DialogueDatabase;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class DialoguesListRvAdapter extends RecyclerView.Adapter<DialoguesListRvAdapter.ViewHolder> {

    private Activity activity;
    private ArrayList<DialogModel> dialogs;
    private AppUtils toastHelper;
    private DialogueDatabase favouriteDb;
    /**
     * The click check on the favourite icon compares tags with ==, so the tag may only ever be set
     * from these two fields.
     */
    private String favTag = "fav";
    private String noFavTag = "no_fav";
    private int favIconRes;
    private int blankFavIconRes;
    private String category;
    /**
     * Written when the card is tapped while an ad is loaded, and read by onAdClosed to open the
     * pager at that row.
     */
    public int selectedPosition;
    /**
     * One ad per adapter, shared by every row; it is reloaded after each close so a later tap can
     * show another.
     */
    InterstitialAd interstitialAd;


    /**
     * The list is kept by reference and is also handed whole to the pager, so later changes to it
     * show up in both. The first ad request starts here, which gives it time to load before the
     * first tap.
     */
    public DialoguesListRvAdapter(final Activity activity, final ArrayList<DialogModel> dialogs, final String category) {
        this.activity = activity;
        this.dialogs = dialogs;
        this.category = category;

        toastHelper = new AppUtils(activity);
        favouriteDb = new DialogueDatabase(activity);

        favIconRes = R.drawable.vac_favorite;
        blankFavIconRes = R.drawable.vac_favorite_blank;

        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(activity.getResources().getString(R.string.interstitial_ad_unit_id));

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {

                // The next ad is requested before navigating so it can be ready for the next card
                // tap.
                loadInterstitialAd();

                Intent intent = new Intent(activity, ViewPagerActivity.class);
                intent.putExtra("Selected_category", category);
                // It uses the stored selectedPosition, not a bind-time position, because this
                // listener is shared by all rows.
                intent.putExtra("Selected_position", selectedPosition);
                Bundle bundle = new Bundle();
                // putParcelableArrayList requires DialogModel to be Parcelable.
                bundle.putParcelableArrayList("Parcel_key_of_intent", dialogs);
                intent.putExtras(bundle);
                activity.startActivity(intent);

            }
        });



        AdRequest adRequest = new AdRequest.Builder()
                .build();
        interstitialAd.loadAd(adRequest);

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.single_raw_dialogues_list, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // A holder is reused for other rows, so every field, and the favourite tag and icon, is
        // set again on each bind.
        holder.tv_dialogues_hindi.setText(dialogs.get(position).getHindiDialogue());
        holder.tv_dialogues_english.setText(dialogs.get(position).getEnglishDialogue());
        holder.tv_category.setText("(" + dialogs.get(position).getCategory() + ")");
        holder.tv_actor_name.setText(dialogs.get(position).getActorName());
        // The movie line is " | " + movie name + " (" + year + ")", with the year taken by
        // extractYear from the release date.
        holder.tv_movie_name.setText(" | " + dialogs.get(position).getMovieName() + " (" + toastHelper.extractYear(dialogs.get(position).getReleaseDate()) + ")");
        // The icon is reset to blank first so a recycled holder does not keep the previous row's
        // filled heart. The updateFavouriteIcon call further down then fills it if the row is a
        // favourite.
        holder.iv_favourite.setTag(noFavTag);
        holder.iv_favourite.setImageResource(blankFavIconRes);

        holder.tv_actor_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, ActorProfileActivity.class);
                intent.putExtra("Actor_name", dialogs.get(position).getActorName());
                activity.startActivity(intent);
            }
        });


        // Card colours cycle through colorList by position. With 5 colours, position 7
        // uses index 2. The list must not be empty, or the modulo throws.
        holder.ll_dialog_box.setBackgroundColor(activity.getResources().getColor(AppConstant.colorList.get(position % AppConstant.colorList.size())));

        holder.ll_dialog_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // With a loaded ad, the navigation waits for onAdClosed; otherwise the same three
                // extras go straight to ViewPagerActivity.
                if(interstitialAd.isLoaded()){

                    interstitialAd.show();
                    selectedPosition=position;

                }

                else{

                    Intent intent = new Intent(activity, ViewPagerActivity.class);
                    intent.putExtra("Selected_category", category);
                    intent.putExtra("Selected_position", position);
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("Parcel_key_of_intent", dialogs);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);

                }

            }
        });

        holder.tv_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialogueChooser(position);
            }
        });


        holder.tv_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Devices before HONEYCOMB only have android.text.ClipboardManager. Both branches
                // copy Hindi + ".\n" + English, so "A" and "B" become "A.\nB".
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                    android.text.ClipboardManager clipboard = (android.text.ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setText(dialogs.get(position).getHindiDialogue()
                            + ".\n" + dialogs.get(position).getEnglishDialogue());
                } else {
                    android.content.ClipboardManager clipboard = (android.content.ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    android.content.ClipData clip = android.content.ClipData.newPlainText("Dialogues", dialogs.get(position).getHindiDialogue()
                            + ".\n" + dialogs.get(position).getEnglishDialogue());
                    clipboard.setPrimaryClip(clip);
                }

                // The toast appears on both clipboard paths.
                toastHelper.showLongToast(activity.getResources().getString(R.string.copy_message));
            }
        });


        // This must run after the reset above, since it only ever turns the icon to filled.
        updateFavouriteIcon(holder.iv_favourite, dialogs, position);

        holder.iv_whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The action is ACTION_SEND. setPackage limits the intent to that
                    // one app, so if it is missing startActivity throws and the catch shows
                    // no_whatsapp_app. Only the Hindi text is sent.
                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, dialogs.get(position).getHindiDialogue());
                    sendIntent.setPackage("com.whatsapp");
                    activity.startActivity(sendIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                    toastHelper.showShortToast(activity.getResources().getString(R.string.no_whatsapp_app));
                }
            }
        });

        holder.iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, dialogs.get(position).getHindiDialogue());
                    // The chooser lists the apps that accept text/plain. If starting it throws,
                    // the catch shows no_sharing_app.
                    activity.startActivity(Intent.createChooser(sendIntent, "Share via"));
                } catch (Exception e) {
                    e.printStackTrace();
                    toastHelper.showShortToast(activity.getResources().getString(R.string.no_sharing_app));
                }
            }
        });


        holder.iv_favourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The tag decides the direction. A blank icon stores all nine fields of the row
                // and turns filled; a filled icon removes the row by diaId and turns blank. The
                // icon is switched here directly, without a rebind.
                if (holder.iv_favourite.getTag() == noFavTag) {
                    favouriteDb.addFavourite(dialogs.get(position).getDiaId(), dialogs.get(position).getMovieId(), dialogs.get(position).getMovieName(),
                            dialogs.get(position).getHindiDialogue(), dialogs.get(position).getEnglishDialogue(), dialogs.get(position).getActorName(), dialogs.get(position).getCategory(),
                            dialogs.get(position).getReleaseDate(), dialogs.get(position).getUpdatedDate());
                    holder.iv_favourite.setTag(favTag);
                    holder.iv_favourite.setImageResource(favIconRes);
                } else {
                    favouriteDb.removeFavourite(dialogs.get(position).getDiaId());
                    holder.iv_favourite.setTag(noFavTag);
                    holder.iv_favourite.setImageResource(blankFavIconRes);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // One card per list entry; an empty list shows no cards.
        return dialogs.size();
    }

    /**
     * The fields are package-private because the binding class in the same package assigns them
     * directly.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_dialogues_english)
        TextView tv_dialogues_english;
        @BindView(R.id.tv_dialogues_hindi)
        TextView tv_dialogues_hindi;
        @BindView(R.id.tv_actor_name)
        TextView tv_actor_name;
        @BindView(R.id.ll_dialog_box)
        LinearLayout ll_dialog_box;
        @BindView(R.id.tv_movie_name)
        TextView tv_movie_name;
        @BindView(R.id.tv_category)
        TextView tv_category;
        @BindView(R.id.iv_whatsapp_share)
        ImageView iv_whatsapp;
        @BindView(R.id.iv_share)
        ImageView iv_share;
        @BindView(R.id.tv_copy)
        TextView tv_copy;
        @BindView(R.id.tv_photo)
        TextView tv_photo;
        @BindView(R.id.iv_favourite)
        ImageView iv_favourite;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    //checking if the dialogue is already favourite or not
    private void updateFavouriteIcon(ImageView iv_favourite, ArrayList<DialogModel> modelList, int position) {
        // A row counts as a favourite when any stored favourite has the same diaId. With no match,
        // the icon keeps the blank state set during bind, and an exception is only printed.
        try {
            for (int j = 0; j < favouriteDb.getFavourites().size(); j++) {
                if (favouriteDb.getFavourites().get(j).getDiaId() == modelList.get(position).diaId) {
                    iv_favourite.setTag(favTag);
                    iv_favourite.setImageResource(favIconRes);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showDialogueChooser(final int position) {

        //the charSequence[] array is for passing in setItems later
        int maxLength = 60;
        // Each option is the text cut to at most maxLength characters, with "…" always appended. A
        // 100-character text becomes its first 60 characters plus "…", and a 20-character text
        // stays whole plus "…".
        final CharSequence[] items = {
                dialogs.get(position).getHindiDialogue().substring(0, dialogs.get(position).getHindiDialogue().length() < maxLength ? dialogs.get(position).getHindiDialogue().length() : maxLength) + "…",
                dialogs.get(position).getEnglishDialogue().substring(0, dialogs.get(position).getEnglishDialogue().length() < maxLength ? dialogs.get(position).getEnglishDialogue().length() : maxLength) + "…"
        };


        //Alert Dialogue builder
        AlertDialog.Builder builder;
        // A night-mode value of 1 selects the AlertDialogCustom style; any other value uses the
        // default dialog theme.
        if (ThemeHelper.getNightMode(activity) == 1)
            builder = new AlertDialog.Builder(activity, R.style.AlertDialogCustom);
        else
            builder = new AlertDialog.Builder(activity);

        builder.setTitle(activity.getResources().getString(R.string.select_dialogues));
        // Item 0 is the Hindi text and item 1 the English. The chosen full text, not the shortened
        // one, goes to PhotoActivity together with the row position.
        builder.setItems(items, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(activity, PhotoActivity.class);

                //if the option1(hindi text) is tapped
                if (which == 0) {
                    intent.putExtra("selected_dialogue", dialogs.get(position).getHindiDialogue());
                    intent.putExtra("position_for_color", position);
                    activity.startActivity(intent);
                }

                //if the option2(English text) is tapped
                if (which == 1) {
                    intent.putExtra("selected_dialogue", dialogs.get(position).getEnglishDialogue());
                    intent.putExtra("position_for_color", position);
                    activity.startActivity(intent);
                }
            }
        });
        AlertDialog alert = builder.create();
        alert.show();

        // The dark background is set after show(), on the dialog's window, and only in night mode
        // 1. A failure there is printed, and the dialog stays open.
        try {
            if (ThemeHelper.getNightMode(activity) == 1) {
                alert.getWindow().setBackgroundDrawableResource(R.color.night_background);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts a fresh load into the shared ad. It is also called from onAdClosed after each
     * dismissal.
     */
    public void loadInterstitialAd(){

        AdRequest adRequest = new AdRequest.Builder()
                .build();
        interstitialAd.loadAd(adRequest);

    }


}
