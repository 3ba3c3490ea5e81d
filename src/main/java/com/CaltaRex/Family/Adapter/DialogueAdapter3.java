/*
 * Binds each DialogModel to a card showing Hindi and English text, actor, movie with release year
 * and category, and wires the card's controls for copying, sharing, opening the actor's profile
 * and choosing text for the photo screen. One interstitial ad serves all cards: choosing text
 * shows it when loaded and records the row in clickedPosition, and when it closes the listener
 * reloads the ad and opens the options dialog for that row. With no loaded ad the dialog opens at
 * once. scrollHeight and layoutHeight are shared by all rows and filled by posted runnables that
 * decide whether each card's scroll view may scroll.
 */
package com.CaltaRex.Family.Adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.text.ClipboardManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.CaltaRex.Family.Activites.ActorProfileActivity;
import com.CaltaRex.Family.Activites.PhotoActivity;
import com.CaltaRex.Family.CustomClass.MyScrollView;
import com.CaltaRex.Family.CustomClass.ThemeHelper;
import com.CaltaRex.Family.MoedlClass.DialogModel;
import com.CaltaRex.Family.R;
import com.CaltaRex.Family.UtilClass.AppConstant;
import com.CaltaRex.Family.UtilClass.AppUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class DialogueAdapter3 extends BaseAdapter {
    private Context context;
    private ArrayList<DialogModel> dialogues;
    AppUtils helper;
    InterstitialAd interstitialAd;
    /**
     * Row whose select control showed the ad; onAdClosed reads it to open the dialog for that same
     * row.
     */
    public int clickedPosition;
    /**
     * Both heights are adapter-wide, so a row sees whatever the last posted measurement stored; 0
     * means nothing has been measured yet.
     */
    int scrollHeight = 0;
    int layoutHeight = 0;

    /**
     * The first ad is requested here so it may be ready by the first select tap; the listener set
     * here is the only path from a closed ad to the options dialog.
     */
    public DialogueAdapter3(Context context, ArrayList<DialogModel> dialogues) {
        this.context = context;
        this.dialogues = dialogues;
        helper = new AppUtils(context);
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getResources().getString(R.string.interstitial_ad_unit_id));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                loadInterstitial();
                showOptionsDialog(clickedPosition);
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);

    }

    /**
     * Requests a new ad after a close so a later select tap can show one again.
     */
    public void loadInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * Builds a two-item chooser from the row's Hindi and English text, each cut to at most 60
     * characters with an ellipsis appended even when nothing was cut; position must be a valid
     * index into dialogues.
     */
    public void showOptionsDialog(final int position) {


        int dialogCharacterHindiLength;
        int dialogCharacterEnglishLength;

        dialogCharacterHindiLength = dialogues.get(position).getHindiDialogue().length();
        dialogCharacterEnglishLength = dialogues.get(position).getEnglishDialogue().length();

        int maxCharacter = 60;

        // A 75-character text keeps characters 0 to 59 and a 40-character text is kept whole; both
        // then end with the ellipsis.
        String hindiText = dialogues.get(position).getHindiDialogue().substring(0, dialogCharacterHindiLength < maxCharacter ? dialogCharacterHindiLength : maxCharacter) + "\u2026";
        String englishText = dialogues.get(position).getEnglishDialogue().substring(0, dialogCharacterEnglishLength < maxCharacter ? dialogCharacterEnglishLength : maxCharacter) + "\u2026";

        String[] items = new String[]{hindiText, englishText};

        AlertDialog.Builder builder;
        // When ThemeHelper reports night mode 1 the dialog uses the custom dark style.
        if (ThemeHelper.getNightMode(context) == 1) {
            builder = new AlertDialog.Builder(context, R.style.AlertDialogCustom);
        } else {
            builder = new AlertDialog.Builder(context);
        }

        builder.setTitle(context.getResources().getString(R.string.select_dialogues));
        // Item index follows the items array: 0 is Hindi and 1 is English. The row position goes
        // along so the photo screen can pick a colour.
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(context, PhotoActivity.class);

                if (which == 0) {
                    intent.putExtra("selected_dialogue", dialogues.get(position).getHindiDialogue());
                    intent.putExtra("position_for_color", position);
                    context.startActivity(intent);
                }
                if (which == 1) {
                    intent.putExtra("selected_dialogue", dialogues.get(position).getEnglishDialogue());
                    intent.putExtra("position_for_color", position);
                    context.startActivity(intent);
                }
            }
        });
        // The night background is set only after show(); an exception there is logged and the
        // dialog stays up with its default background.
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        try {
            if (ThemeHelper.getNightMode(context) == 1) {
                alertDialog.getWindow().setBackgroundDrawableResource(R.color.night_background);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getCount() {
        return dialogues.size();
    }

    @Override
    public Object getItem(int position) {
        return dialogues.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View line = convertView;
        if (line == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            line = inflater.inflate(R.layout.card_content, parent, false);
        }

        final TextView hindiDialog, englishDialog, actorName, movieName, categoryName;
        ImageView whatsappShare, facebookShare, share;
        TextView select, copy;
        LinearLayout linearLayout, linearLayoutDialogBox;
        final MyScrollView scrollView;

        hindiDialog = line.findViewById(R.id.tv_dialogues_hindi);
        englishDialog = line.findViewById(R.id.tv_dialogues_english);
        actorName = line.findViewById(R.id.tv_actor_name);
        movieName = line.findViewById(R.id.tv_movie_name);
        categoryName = line.findViewById(R.id.tv_category);
        whatsappShare = line.findViewById(R.id.iv_whatsapp_share);
        facebookShare = line.findViewById(R.id.iv_facebook);
        share = line.findViewById(R.id.iv_share);
        select = line.findViewById(R.id.tv_photo_dialogues);
        copy = line.findViewById(R.id.tv_copy);
        linearLayout = line.findViewById(R.id.ll_single_raw);
        linearLayoutDialogBox = line.findViewById(R.id.ll_dialog_box);
        scrollView = line.findViewById(R.id.scrollView);


        hindiDialog.setText(dialogues.get(position).getHindiDialogue());
        englishDialog.setText(dialogues.get(position).getEnglishDialogue());
        categoryName.setText("(" + dialogues.get(position).getCategory() + ")");
        actorName.setText(dialogues.get(position).getActorName());
        // Builds text such as " | Title (Year)", the year coming from AppUtils.extractYear applied
        // to the release date.
        movieName.setText(" | " + dialogues.get(position).getMovieName() + " (" + helper.extractYear(dialogues.get(position).getReleaseDate()) + ")");

        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before Honeycomb only the text-only clipboard API exists; both branches copy the
                // Hindi text, a period and a space, then the English text, and the toast shows
                // either way.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {

                    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setText(dialogues.get(position).getHindiDialogue() + ". " + dialogues.get(position).getEnglishDialogue());
                } else {
                    android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    android.content.ClipData clip = android.content.ClipData.newPlainText("Dialogues", dialogues.get(position).getHindiDialogue() + ". " + dialogues.get(position).getEnglishDialogue());
                    clipboard.setPrimaryClip(clip);
                }
                helper.showLongToast(context.getResources().getString(R.string.copy_message));
            }
        });


        // Opens the actor profile, passing the actor name in the "Actor_name" extra.
        actorName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ActorProfileActivity.class);
                intent.putExtra("Actor_name", dialogues.get(position).getActorName());
                context.startActivity(intent);
            }
        });

        hindiDialog.post(new Runnable() {
            @Override
            public void run() {
                // Line counts are read but not acted on.
                if (hindiDialog.getLineCount() > 6 || englishDialog.getLineCount() > 6) {
                }
            }
        });

        // Cycles through AppConstant.colorList by position; with a five-colour list, position 7
        // gets colour 7 % 5 = 2.
        linearLayout.setBackgroundColor(line.getResources().getColor(AppConstant.colorList.get(position % AppConstant.colorList.size())));


        // The WhatsApp, Facebook and general share controls all send only the Hindi text as plain
        // text; a failure to start the target is caught and reported with a toast.
        whatsappShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
                    whatsappIntent.setType("text/plain");
                    whatsappIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                    whatsappIntent.putExtra(Intent.EXTRA_TEXT, dialogues.get(position).getHindiDialogue());
                    // setPackage limits the send to that one app, so startActivity fails when it
                    // is not installed.
                    whatsappIntent.setPackage("com.whatsapp");
                    context.startActivity(whatsappIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                    helper.showShortToast(context.getResources().getString(R.string.no_whatsapp_app));
                }


            }
        });

        facebookShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent facebookIntent = new Intent(Intent.ACTION_SEND);
                    facebookIntent.setType("text/plain");
                    facebookIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                    facebookIntent.putExtra(Intent.EXTRA_TEXT, dialogues.get(position).getHindiDialogue());
                    facebookIntent.setPackage("com.facebook.katana");
                    context.startActivity(facebookIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                    helper.showShortToast(context.getResources().getString(R.string.no_facebook_app));
                }
            }
        });

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                    shareIntent.putExtra(Intent.EXTRA_TEXT, dialogues.get(position).getHindiDialogue());
                    // The chooser lets the user pick any app that accepts plain text.
                    context.startActivity(Intent.createChooser(shareIntent, "Share via"));
                } catch (Exception e) {
                    e.printStackTrace();
                    helper.showShortToast(context.getResources().getString(R.string.no_sharing_app));
                }
            }
        });


        // Both this handler and onAdClosed run on the UI thread, so the close callback cannot run
        // before clickedPosition is set to this row.
        select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                    clickedPosition = position;
                } else {
                    showOptionsDialog(position);
                }
            }
        });

        // Heights are read in posted runnables because a view has no size until laid out; this
        // runnable is posted before the box's, so scrollHeight is normally filled before the
        // comparison.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollHeight = scrollView.getHeight();
            }
        });

        linearLayoutDialogBox.post(new Runnable() {
            @Override
            public void run() {
                layoutHeight = linearLayoutDialogBox.getHeight();
                // If the scroll height is still 0, scrolling is not changed. Otherwise it is on
                // only for a box taller than the scroll view, also on a recycled view.
                if (scrollHeight != 0) {
                    // Example: a box height of 400 against a scroll height of 300 turns scrolling
                    // on, while 250 against 300 turns it off.
                    if (layoutHeight > scrollHeight) {
                        scrollView.setScrolling(true);
                    } else {
                        scrollView.setScrolling(false);
                    }
                }
            }
        });

        return line;
    }
}
