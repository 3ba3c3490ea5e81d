/*
 * Binds a list of dialogue records to list rows, each showing Hindi and English text, category,
 * actor, movie and release year, with controls to copy, share, favourite, open a photo chooser and
 * open the actor's profile. The constructor starts loading an interstitial ad. Tapping a row shows
 * that ad when it is loaded, and the ad's close callback opens the pager activity at the position
 * saved in selectedPosition; otherwise the pager opens at once. Favourite state lives in the
 * dialogue database and is mirrored on each row's icon through a string tag. The filter from
 * createFilter swaps the dialogues list, which every row handler reads by position when clicked.
 */
package com.CaltaRex.Family.Adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.core.data.database.DialogueDatabase;
import com.CaltaRex.Family.Activites.ActorProfileActivity;
import com.CaltaRex.Family.Activites.PhotoActivity;
import com.CaltaRex.Family.Activites.ViewPagerActivity;
import com.CaltaRex.Family.CustomClass.ThemeHelper;
import com.CaltaRex.Family.CustomClass.tooltip.Tooltip;
import com.CaltaRex.Family.MoedlClass.DialogModel;
import com.CaltaRex.Family.R;
import com.CaltaRex.Family.UtilClass.AppConstant;
import com.CaltaRex.Family.UtilClass.AppUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

public class DialogueAdapter2 extends BaseAdapter {
    Activity activity;
    private ArrayList<DialogModel> dialogues;
    /**
     * Set to the unfiltered list the first time filtering runs, so later searches still scan every
     * dialogue after dialogues has been replaced by a match list.
     */
    private List<DialogModel> allDialogues;
    private DialogueDatabase favoriteStore;
    private int favIconRes, favBlankIconRes;
    /**
     * Row icons carry one of these two exact String objects as their tag, and the favourite click
     * handler compares tags by reference, so tags must only ever be set from these fields.
     */
    private String favTag = "fav", noFavTag = "no_fav";
    private AppUtils toastHelper;
    private String category;
    InterstitialAd interstitialAd;
    /**
     * Written when a row tap shows the ad and read later in onAdClosed, so the pager opens at the
     * row that was tapped before the ad appeared.
     */
    public int selectedPosition;

    /**
     * The list is kept by reference, not copied. The first ad request is sent here, so an ad may
     * be ready by the time the user taps a row.
     */
    public DialogueAdapter2(Activity activity, ArrayList<DialogModel> dialogues, String category) {
        this.activity = activity;
        this.dialogues = dialogues;
        toastHelper = new AppUtils(activity);
        favoriteStore = new DialogueDatabase(activity);
        favIconRes = R.drawable.vac_favorite;
        favBlankIconRes = R.drawable.vac_favorite_blank;
        this.category = category;
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(activity.getResources().getString(R.string.interstitial_ad_unit_id));
        // Closing the ad both requests the next ad and performs the navigation the row tap
        // postponed, so a row tap that shows an ad still reaches the pager.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                reloadAd();
                Intent intent = new Intent(activity, ViewPagerActivity.class);
                intent.putExtra("Selected_category", category);
                intent.putExtra("Selected_position", selectedPosition);
                Bundle bundle = new Bundle();
                // Passes the adapter's current list, which after filtering is the match list, so
                // the pager's positions line up with the rows the user saw.
                bundle.putParcelableArrayList("Parcel_key_of_intent", DialogueAdapter2.this.dialogues);
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * Offers the Hindi and English text as two choices and opens the photo activity with the
     * chosen full text and the row position.
     */
    private void showTextChooser(final int position) {
        // Each choice is cut to at most 60 characters and then given an ellipsis: a 100-character
        // line shows its first 60 characters plus "…", while a 20-character line shows whole,
        // still followed by "…".
        final CharSequence[] items = {dialogues.get(position).getHindiDialogue().substring(0, dialogues.get(position).getHindiDialogue().length() < 60 ? dialogues.get(position).getHindiDialogue().length() : 60) + "…",
                dialogues.get(position).getEnglishDialogue().substring(0, dialogues.get(position).getEnglishDialogue().length() < 60 ? dialogues.get(position).getEnglishDialogue().length() : 60) + "…"};
        AlertDialog.Builder builder = null;
        // A night mode value of 1 selects the custom dialog style; any other value uses the
        // default builder.
        if (ThemeHelper.getNightMode(activity) == 1) {
            builder = new AlertDialog.Builder(activity, R.style.AlertDialogCustom);
        } else {
            builder = new AlertDialog.Builder(activity);
        }
        builder.setTitle(activity.getResources().getString(R.string.select_dialogues));
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                Intent intent = new Intent(activity, PhotoActivity.class);
                if (item == 0) {
                    intent.putExtra("selected_dialogue", dialogues.get(position).getHindiDialogue());
                    intent.putExtra("position_for_color", position);
                    activity.startActivity(intent);
                }
                if (item == 1) {
                    intent.putExtra("selected_dialogue", dialogues.get(position).getEnglishDialogue());
                    intent.putExtra("position_for_color", position);
                    activity.startActivity(intent);
                }
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
        // The window background is set after show() so the dialog already has a window; any
        // failure here is only logged and the dialog stays open.
        try {
            if (ThemeHelper.getNightMode(activity) == 1) {
                alert.getWindow().setBackgroundDrawableResource(R.color.night_background);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // Marks the icon as favourite when the dialogue is already stored in favourites
    private void updateFavIcon(ImageView fav, ArrayList<DialogModel> dialogueList, int position) {
        // No match leaves the icon in the no_fav state the caller set before this call; any
        // exception from the store is swallowed, which also leaves that state.
        try {
            for (int j = 0; j < favoriteStore.getFavourites().size(); j++) {
                // Matching uses diaId only, so a dialogue counts as a favourite if any stored
                // entry has the same id.
                if (favoriteStore.getFavourites().get(j).getDiaId() == dialogueList.get(position).diaId) {
                    fav.setTag(favTag);
                    fav.setImageResource(favIconRes);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Matching is a substring test against the lowercased Hindi text, English text, category,
     * movie name, release date and actor name; the constraint text is used as given.
     */
    public Filter createFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                ArrayList<DialogModel> matches = new ArrayList<DialogModel>();
                // This runs only on the first filter pass, capturing the list in place at that
                // moment as the full search set.
                if (allDialogues == null) {
                    allDialogues = dialogues;
                }
                if (constraint != null) {
                    if (allDialogues != null && allDialogues.size() > 0) {
                        for (DialogModel dialogue : allDialogues) {
                            if (dialogue.getHindiDialogue().toLowerCase().contains(constraint.toString()) || dialogue.getCategory().toLowerCase().contains(constraint.toString()) ||
                                    dialogue.getEnglishDialogue().toLowerCase().contains(constraint.toString()) || dialogue.getMovieName().toLowerCase().contains(constraint.toString()) ||
                                    dialogue.getReleaseDate().toLowerCase().contains(constraint.toString()) || dialogue.getActorName().toLowerCase().contains(constraint.toString()))
                                matches.add(dialogue);
                        }
                    }
                    // set the Filtered result to return
                    filterResults.values = matches;
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // An empty match list leaves the current rows on screen instead of clearing them.
                // A null constraint leaves results.values unset, which also keeps the rows.
                if (results.values != null && ((ArrayList<DialogModel>) results.values).size() > 0) {
                    // Replacing the reference means getCount, getView and every click handler
                    // created afterwards read positions from the filtered list.
                    dialogues = (ArrayList<DialogModel>) results.values;
                    notifyDataSetChanged();
                }
            }
        };
    }

    /**
     * Second step of the first-run tutorial, anchored to the actor name and closed by its OK
     * button or by any outside touch.
     */
    private void showActorTooltip(TextView tvActorName) {
        final Tooltip tooltip = Tooltip.with(activity);
        tooltip.anchorTo(tvActorName)
                .setBackgroundColor(0xEE4D4D4D)
                .setMaskColor(0xCC8E8E8E)
                .setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, activity.getResources().getDisplayMetrics()))
                .setPadding(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, activity.getResources().getDisplayMetrics()))
                .setLayout(R.layout.description_actor_name, Gravity.CENTER)
                .setDismissOnOutsideTouch(true)
                .setOutSideTouchHideListener(new View.OnTouchListener() {
                                                 @Override
                                                 public boolean onTouch(View v, MotionEvent event) {
                                                     tooltip.dismiss();
                                                     return false;
                                                 }
                                             }
                );
        tooltip.setOnViewClickListener(R.id.tv_ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tooltip.dismiss();
            }
        });
        tooltip.show();
    }

    /**
     * Sends a new request, needed after each close because a shown interstitial cannot be shown
     * again.
     */
    public void reloadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }


    @Override
    public int getCount() {
        // If dialogues is null the size call throws, the exception is logged and the list reports
        // zero rows.
        try {
            return dialogues.size();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns null for every position, and getItemId returns 0, so row data must be read from
     * dialogues directly.
     */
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
        // A new row view is inflated on every call and all listeners below are attached to it,
        // each capturing this call's position.
        View resultView = LayoutInflater.from(activity).inflate(R.layout.single_raw_dialogues_list, parent, false);
        final TextView tvHindi = resultView.findViewById(R.id.tv_dialogues_hindi);
        final TextView tvEnglish = resultView.findViewById(R.id.tv_dialogues_english);
        final TextView tvActorName = resultView.findViewById(R.id.tv_actor_name);
        TextView tvMovieName = resultView.findViewById(R.id.tv_movie_name);
        LinearLayout llDialogBox = resultView.findViewById(R.id.ll_dialog_box);
        TextView tvCategory = resultView.findViewById(R.id.tv_category);
        ImageView ivWhatsAppShare = resultView.findViewById(R.id.iv_whatsapp_share);
        ImageView ivShare = resultView.findViewById(R.id.iv_share);
        TextView tvCopy = resultView.findViewById(R.id.tv_copy);
        final ImageView ivFavourite = resultView.findViewById(R.id.iv_favourite);
        final TextView tvPhoto = resultView.findViewById(R.id.tv_photo);

        tvHindi.setText(dialogues.get(position).getHindiDialogue());
        tvEnglish.setText(dialogues.get(position).getEnglishDialogue());
        tvCategory.setText("(" + dialogues.get(position).getCategory() + ")");
        tvActorName.setText(dialogues.get(position).getActorName());
        // The movie line reads " | Movie (Year)", with the year taken from the release date by the
        // helper.
        tvMovieName.setText(" | " + dialogues.get(position).getMovieName() + " (" + toastHelper.extractYear(dialogues.get(position).getReleaseDate()) + ")");

        tvCopy.setOnClickListener(new View.OnClickListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onClick(View v) {
                // Before Honeycomb only the legacy text clipboard exists; later versions get a
                // ClipData labelled "Dialogues". Both copy the Hindi text, a period and newline,
                // then the English text.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                    android.text.ClipboardManager clipboard = (android.text.ClipboardManager)
                            activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setText(dialogues.get(position).getHindiDialogue() + ".\n" + dialogues.get(position).getEnglishDialogue());
                } else {
                    android.content.ClipboardManager clipboard = (android.content.ClipboardManager) activity
                            .getSystemService(Context.CLIPBOARD_SERVICE);
                    android.content.ClipData clip = android.content.ClipData
                            .newPlainText("Dialogues", dialogues.get(position).getHindiDialogue() + ".\n" + dialogues.get(position).getEnglishDialogue());
                    clipboard.setPrimaryClip(clip);
                }
                toastHelper.showLongToast(activity.getResources().getString(R.string.copy_message));
            }
        });

        // Every new row starts in the no_fav state, and updateFavIcon switches it to fav only when
        // the store holds this dialogue's id.
        ivFavourite.setTag(noFavTag);
        updateFavIcon(ivFavourite, dialogues, position);

        tvActorName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity,ActorProfileActivity.class);
                intent.putExtra("Actor_name",dialogues.get(position).getActorName());
                activity.startActivity(intent);
            }
        });

        ivWhatsAppShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                    // Only the Hindi text is sent, not the English line.
                    sendIntent.putExtra(Intent.EXTRA_TEXT, dialogues.get(position).getHindiDialogue());
                    // Limiting the intent to one messaging package makes startActivity throw when
                    // that app is missing, which lands in the catch and shows the no-app toast.
                    sendIntent.setPackage("com.whatsapp");
                    activity.startActivity(sendIntent);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    toastHelper.showShortToast(activity.getResources().getString(R.string.no_whatsapp_app));
                }
            }
        });
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, dialogues.get(position).getHindiDialogue());
                    // The chooser lists every app that handles plain text; a failure to start it
                    // shows the no-sharing-app toast.
                    activity.startActivity(Intent.createChooser(sendIntent, "Share via"));
                } catch (Exception ex) {
                    ex.printStackTrace();
                    toastHelper.showShortToast(activity.getResources().getString(R.string.no_sharing_app));
                }
            }
        });

        ivFavourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tag of no_fav means the tap adds every field of the dialogue to the store;
                // otherwise the entry is removed by id. Either way the tag and icon flip to match.
                if (ivFavourite.getTag() == noFavTag) {
                    favoriteStore.addFavourite(dialogues.get(position).getDiaId(), dialogues.get(position).getMovieId(),
                            dialogues.get(position).getMovieName(),dialogues.get(position).getHindiDialogue(), dialogues.get(position).getEnglishDialogue(),
                            dialogues.get(position).getActorName(),dialogues.get(position).getCategory(),dialogues.get(position).getReleaseDate(),
                            dialogues.get(position).getUpdatedDate());
                    ivFavourite.setTag(favTag);
                    ivFavourite.setImageResource(favIconRes);
                } else {
                    favoriteStore.removeFavourite(dialogues.get(position).getDiaId());
                    ivFavourite.setTag(noFavTag);
                    ivFavourite.setImageResource(favBlankIconRes);
                }
            }
        });

        tvPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTextChooser(position);
            }
        });

        // The row colours cycle through colorList. With 5 colours, position 7 uses index 7
        // % 5 = 2.
        llDialogBox.setBackgroundColor(resultView.getResources().getColor(AppConstant.colorList.get(position % AppConstant.colorList.size())));
        llDialogBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                    // The position is saved after show(); the close callback that reads it runs
                    // only when the user closes the ad.
                    selectedPosition = position;
                } else {
                    // Without a loaded ad the pager opens right away with the same extras the
                    // ad-close path sends.
                    Intent intent = new Intent(activity, ViewPagerActivity.class);
                    intent.putExtra("Selected_category", category);
                    intent.putExtra("Selected_position", position);
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("Parcel_key_of_intent", dialogues);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                }
            }
        });

        // First-run tutorial: tooltip on the photo button, followed by one on the actor name
        if (position == 0 && ThemeHelper.isTutorialShown(activity) && !ThemeHelper.isPhotoTooltipShown(activity)) {
            // The flag is set before the tooltip is shown, so rebuilding row 0 later does not show
            // the tutorial again.
            ThemeHelper.setPhotoTooltipShown(activity, true);
            final Tooltip tooltip = Tooltip.with(activity);
            tooltip.anchorTo(tvPhoto)
                    .setBackgroundColor(0xEE4D4D4D)
                    .setMaskColor(0xCC8E8E8E)
                    .setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, activity.getResources().getDisplayMetrics()))
                    .setPadding(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, activity.getResources().getDisplayMetrics()))
                    .setLayout(R.layout.description_photo_dialogues, Gravity.BOTTOM)
                    .setDismissOnOutsideTouch(true)
                    .setOffset((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, activity.getResources().getDisplayMetrics()))
                    .setOutSideTouchHideListener(new View.OnTouchListener() {
                                                     @Override
                                                     public boolean onTouch(View v, MotionEvent event) {
                                                         tooltip.dismiss();
                                                         // An outside touch both closes this tooltip and
                                                         // moves on to the actor tooltip, just as Next does.
                                                         showActorTooltip(tvActorName);
                                                         return false;
                                                     }
                                                 }
                    );
            // Skip closes the tooltip without showing the actor step.
            tooltip.setOnViewClickListener(R.id.tv_skip, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tooltip.dismiss();
                }
            });
            tooltip.setOnViewClickListener(R.id.tv_next, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tooltip.dismiss();
                    showActorTooltip(tvActorName);
                }
            });
            tooltip.show();
        }
        return resultView;
    }
}
