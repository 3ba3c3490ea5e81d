/*
 * Shows one actor's profile. The screen first renders any record cached in DialogueDatabase under
 * the name from the launching intent. If the device is online it then fetches a fresh copy with
 * ActorLoadTask, and onActorLoaded replaces the cached rows and renders again. The shared field
 * actor holds whichever record is on screen, so showActorInfo, onActorLoaded and GotoWikiLink all
 * read the same object. onCreate must run applyRandomTheme, ButterKnife.bind, setupViews and
 * loadActor in that order, because each step uses state the previous one sets up. Movie, song and
 * dialogue counts come only from the local database, and taps hand the actor name on to list, wiki
 * and birthday-card screens.
 */
package com.CaltaRex.Family.Activites;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.network.ActorLoadTask;

import app.core.data.database.DialogueDatabase;

import com.CaltaRex.Family.Application.BaseActivity;
import com.CaltaRex.Family.Application.MyApplication;
import com.CaltaRex.Family.CustomClass.ThemeHelper;
import com.CaltaRex.Family.MoedlClass.ActorCount;
import com.CaltaRex.Family.MoedlClass.ActorModel;
import com.CaltaRex.Family.MoedlClass.SelectedItem;
import com.CaltaRex.Family.R;
import com.CaltaRex.Family.UtilClass.AppConstant;
import com.CaltaRex.Family.UtilClass.AppUtils;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Receives the fetch result through the ActorLoadListener callbacks onActorLoaded and
 * onActorLoadFailed, which loadActor wires up by setting loadTask.listener to this activity.
 */
public class ActorProfileActivity extends BaseActivity implements ActorLoadTask.ActorLoadListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tr_debut_movie)
    TableRow tr_debut_movie;
    @BindView(R.id.tr_marital_status)
    TableRow tr_marital_status;
    @BindView(R.id.tr_religion)
    TableRow tr_religion;
    @BindView(R.id.tr_residence)
    TableRow tr_residence;
    @BindView(R.id.tr_eye_color)
    TableRow tr_eye_color;
    @BindView(R.id.tr_hair_color)
    TableRow tr_hair_color;
    @BindView(R.id.tr_birth_place_header)
    TableRow tr_birth_place_header;
    @BindView(R.id.tr_nick_name)
    TableRow tr_nick_name;
    @BindView(R.id.tv_birth_name)
    TextView tv_birth_name;
    @BindView(R.id.tr_death_date)
    TableRow tr_death_date;
    @BindView(R.id.tv_father)
    TextView tv_father;
    @BindView(R.id.tv_mother)
    TextView tv_mother;
    @BindView(R.id.tv_sister)
    TextView tv_sister;
    @BindView(R.id.tv_brother)
    TextView tv_brother;
    @BindView(R.id.tv_occupation)
    TextView tv_occupation;
    @BindView(R.id.tv_nationality)
    TextView tv_nationality;
    @BindView(R.id.tv_debut_movie)
    TextView tv_debut_movie;
    @BindView(R.id.tv_residence)
    TextView tv_residence;
    @BindView(R.id.tv_religion)
    TextView tv_religion;
    @BindView(R.id.tr_father)
    TableRow tr_father;
    @BindView(R.id.tr_mother)
    TableRow tr_mother;
    @BindView(R.id.tr_sister)
    TableRow tr_sister;
    @BindView(R.id.tr_brother)
    TableRow tr_brother;
    @BindView(R.id.tr_occupation)
    TableRow tr_occupation;
    @BindView(R.id.tr_nationality)
    TableRow tr_nationality;
    @BindView(R.id.tv_description)
    TextView tv_description;
    @BindView(R.id.cv_description)
    CardView cv_description;
    @BindView(R.id.tv_nick_name)
    TextView tv_nick_name;
    @BindView(R.id.tv_hair_color)
    TextView tv_hair_color;
    @BindView(R.id.tv_eye_color)
    TextView tv_eye_color;
    @BindView(R.id.tr_spouse)
    TableRow tr_spouse;
    @BindView(R.id.tr_child)
    TableRow tr_child;
    @BindView(R.id.tv_spouse)
    TextView tv_spouse;
    @BindView(R.id.tv_children)
    TextView tv_children;
    @BindView(R.id.cv_body_info)
    CardView cv_body_info;
    @BindView(R.id.cv_other)
    CardView cv_other;
    @BindView(R.id.tv_other)
    TextView tv_other;
    @BindView(R.id.cv_family_info)
    CardView cv_family_info;
    /**
     * Height, weight and birth name each appear twice: once in a header row and once in the body
     * or personal card. showActorInfo fills both copies together.
     */
    @BindView(R.id.tr_height_header)
    TableRow tr_height_header;
    @BindView(R.id.tv_height_header)
    TextView tv_height_header;
    @BindView(R.id.tr_weight_header)
    TableRow tr_weight_header;
    @BindView(R.id.tv_weight_header)
    TextView tv_weight_header;
    @BindView(R.id.tv_death_date)
    TextView tv_death_date;
    @BindView(R.id.tv_birth_name_header)
    TextView tv_birth_name_header;
    @BindView(R.id.tr_birth_name_header)
    TableRow tr_birth_name_header;
    @BindView(R.id.tv_biography)
    TextView tv_biography;
    @BindView(R.id.cv_biography)
    CardView cv_biography;
    @BindView(R.id.tv_wiki)
    TextView tv_wiki;
    @BindView(R.id.ll_no_record)
    LinearLayout ll_no_record;
    @BindView(R.id.ll_info)
    LinearLayout ll_info;
    @BindView(R.id.tr_zodiac_sign)
    TableRow tr_zodiac_sign;
    @BindView(R.id.tv_zodiac_sign)
    TextView tv_zodiac_sign;
    /**
     * This header row is shown only when the birth date string is longer than one character. Its
     * text is built whether or not the row becomes visible.
     */
    @BindView(R.id.tr_born_header)
    TableRow tr_born_header;
    @BindView(R.id.tv_born)
    TextView tv_born;
    @BindView(R.id.tr_education)
    TableRow tr_education;
    @BindView(R.id.tv_education)
    TextView tv_education;
    @BindView(R.id.tr_birth_name)
    TableRow tr_birth_name;
    @BindView(R.id.tr_height)
    TableRow tr_height;
    @BindView(R.id.tr_weight)
    TableRow tr_weight;
    @BindView(R.id.tv_height)
    TextView tv_height;
    @BindView(R.id.tv_weight)
    TextView tv_weight;
    @BindView(R.id.cv_personal_info)
    CardView cv_personal_info;
    @BindView(R.id.tv_birth_place_header)
    TextView tv_birth_place_header;
    @BindView(R.id.tv_born_header)
    TextView tv_born_header;
    @BindView(R.id.tv_marital_status)
    TextView tv_marital_status;
    @BindView(R.id.tv_movies)
    TextView tv_movies;
    @BindView(R.id.tv_dialogues)
    TextView tv_dialogues;
    @BindView(R.id.tv_songs)
    TextView tv_songs;
    @BindView(R.id.ll_movies)
    LinearLayout ll_movies;
    @BindView(R.id.ll_diaogues)
    LinearLayout ll_diaogues;
    @BindView(R.id.ll_songs)
    LinearLayout ll_songs;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.ll_wiki)
    LinearLayout ll_wiki;
    @BindView(R.id.tv_movie_count)
    TextView tv_movie_count;
    @BindView(R.id.tv_song_count)
    TextView tv_song_count;
    @BindView(R.id.tv_dialogue_count)
    TextView tv_dialogue_count;

    /**
     * The following fields are filled in setupViews and read by loadActor, showActorInfo and the
     * callbacks, so setupViews must run first.
     */
    AppUtils utils;
    MyApplication app;
    DialogueDatabase actorStorage;
    JSONArray actorsArray;
    JSONObject actorObject;
    /**
     * Holds the profile on screen. It is set from the cache in loadActor and overwritten for each
     * parsed object in onActorLoaded.
     */
    ActorModel actor;
    Context context;
    /**
     * setupViews replaces this with the intent extra. loadActor only fetches when the resulting
     * name is longer than one character.
     */
    String actorName = "";
    /**
     * When true, back navigation opens NavigationDrawerActivity instead of returning to the
     * previous screen.
     */
    boolean fromNotification = false;
    ProgressDialog progressDialog;
    ActorLoadTask loadTask;
    // SingerProfileActivity shows a singer on this screen with its own extra, JSON keys and endpoint.
    String nameKey = "Actor_name";
    /**
     * Prefix for the JSON keys that carry the id, name and image ("ActorID", "ActorName",
     * "ActorImage"). It is also the first argument to insertActor.
     */
    String keyPrefix = "Actor";
    /**
     * Endpoint that loadActor passes to ActorLoadTask.
     */
    String profileUrl = AppConstant.actorProfile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setTheme only affects views inflated after it, so the theme has to be picked before
        // setContentView.
        applyRandomTheme();
        setContentView(R.layout.activity_actor_profile);
        // Binding has to come before setupViews, because that method sets the toolbar title and
        // action bar.
        ButterKnife.bind(this);
        setupViews();
        // Runs last because it relies on utils, actorStorage, actorName and progressDialog, which
        // setupViews creates.
        loadActor();

    }

    /**
     * Reads the launching intent, creates the helpers and the progress dialog, and installs the
     * toolbar as the action bar with an up arrow.
     */
    private void setupViews() {
        app = (MyApplication) getApplication();
        context = this;
        utils = new AppUtils(context);
        actorName = getIntent().getStringExtra(nameKey);
        fromNotification = getIntent().getBooleanExtra("isFromNotification", false);
        actorStorage = new DialogueDatabase(this);
        // The dialog is cancelable, so the user can dismiss it while a fetch is still running. The
        // fetch carries on and can still call back.
        progressDialog = new ProgressDialog(this, R.style.MyTheme);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(true);
        // The title is set before setSupportActionBar, and showActorInfo later replaces it with
        // actor.getName().
        toolbar.setTitle(actorName);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Renders actor into the views. It requires actor to be non-null, and every getter it calls
     * must return a non-null string, because length() or trim() is called on each. Rows are only
     * ever switched to VISIBLE here and never back to GONE. A row shown for the cached record
     * therefore stays visible when this runs again for the fetched record.
     */
    private void showActorInfo() {
        ll_info.setVisibility(View.VISIBLE);
        toolbar.setTitle(actor.getName());
        if (actor.getDescription().length() > 0) {
            tv_description.setText(actor.getDescription());
            cv_description.setVisibility(View.VISIBLE);
        } else
            cv_description.setVisibility(View.GONE);
        if (actor.getBiography().length() > 0) {
            tv_biography.setText(actor.getBiography());
            cv_biography.setVisibility(View.VISIBLE);
        } else
            cv_biography.setVisibility(View.GONE);

        if (actor.getWikiLink().length() < 1) {
            tv_wiki.setVisibility(View.GONE);
            ll_wiki.setVisibility(View.GONE);
        } else {
            tv_wiki.setVisibility(View.VISIBLE);
            ll_wiki.setVisibility(View.VISIBLE);
        }
        // With a death date, the bracket holds the years between birth and death. Otherwise it
        // holds the current age. In both cases the text reads "<converted birth date> (<number>)".
        if (actor.getDeathDate().length() > 0)
            tv_born_header.setText(utils.convertSlashDateToDmy(actor.getBirthDate()) + " (" + utils.calculateYearsBetween(actor.getBirthDate(), actor.getDeathDate()) + ")");
        else
            tv_born_header.setText(utils.convertSlashDateToDmy(actor.getBirthDate()) + " (" + utils.calculateAge(actor.getBirthDate()) + ")");

        if (actor.getBirthDate().length() > 1)
            tr_born_header.setVisibility(View.VISIBLE);
        tv_born.setText(utils.convertSlashDateToDmy(actor.getBirthDate()));
        // The card check trims each value, but the rows below test the raw length. A field holding
        // only spaces does not keep the card visible, although its row is still marked visible
        // inside the hidden card.
        if (actor.getBirthName().trim().length() <= 0 &&
                actor.getNickName().trim().length() <= 0 &&
                actor.getZodiacSign().trim().length() <= 0 &&
                actor.getEducation().trim().length() <= 0 &&
                actor.getNationality().trim().length() <= 0 &&
                actor.getOccupation().trim().length() <= 0 &&
                actor.getMaritalStatus().trim().length() <= 0 &&
                actor.getReligion().trim().length() <= 0 &&
                actor.getResidence().trim().length() <= 0 &&
                actor.getDebutMovie().trim().length() <= 0)
            cv_personal_info.setVisibility(View.GONE);
        else
            cv_personal_info.setVisibility(View.VISIBLE);
        if (actor.getBirthName().length() > 0) {
            tv_birth_name.setText(actor.getBirthName());
            tv_birth_name_header.setText(actor.getBirthName());
            tr_birth_name.setVisibility(View.VISIBLE);
            tr_birth_name_header.setVisibility(View.VISIBLE);
        }
        if (actor.getNickName().length() > 0) {
            tv_nick_name.setText(actor.getNickName());
            tr_nick_name.setVisibility(View.VISIBLE);
        }
        if (actor.getZodiacSign().length() > 0) {
            tv_zodiac_sign.setText(actor.getZodiacSign());
            tr_zodiac_sign.setVisibility(View.VISIBLE);
        }
        if (actor.getEducation().length() > 0) {
            tv_education.setText(actor.getEducation());
            tr_education.setVisibility(View.VISIBLE);
        }
        if (actor.getNationality().length() > 0) {
            tv_nationality.setText(actor.getNationality());
            tr_nationality.setVisibility(View.VISIBLE);
        }
        if (actor.getOccupation().length() > 0) {
            tv_occupation.setText(actor.getOccupation());
            tr_occupation.setVisibility(View.VISIBLE);
        }
        // A known debut movie also becomes tappable. The row gets a trailing icon, and a tap opens
        // DebutMovieActivity with the movie name under "Movie_name".
        if (actor.getDebutMovie().length() > 0) {
            tv_debut_movie.setText(actor.getDebutMovie());
            tr_debut_movie.setVisibility(View.VISIBLE);
            tv_debut_movie.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.vec_success, 0);
            tr_debut_movie.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(ActorProfileActivity.this, DebutMovieActivity.class);
                    intent.putExtra("Movie_name", actor.getDebutMovie());
                    startActivity(intent);
                }
            });
        }
        if (actor.getMaritalStatus().length() > 0) {
            tv_marital_status.setText(actor.getMaritalStatus());
            tr_marital_status.setVisibility(View.VISIBLE);
        }
        if (actor.getReligion().length() > 0) {
            tv_religion.setText(actor.getReligion());
            tr_religion.setVisibility(View.VISIBLE);
        }
        if (actor.getResidence().length() > 0) {
            tv_residence.setText(actor.getResidence());
            tr_residence.setVisibility(View.VISIBLE);
        }


        // Family card is hidden only when all six relation fields are empty after trimming.
        if (actor.getFatherName().trim().length() <= 0 &&
                actor.getMotherName().trim().length() <= 0 &&
                actor.getBrotherName().trim().length() <= 0 &&
                actor.getSisterName().trim().length() <= 0 &&
                actor.getSpouseName().trim().length() <= 0 &&
                actor.getChildren().trim().length() <= 0)
            cv_family_info.setVisibility(View.GONE);
        else
            cv_family_info.setVisibility(View.VISIBLE);
        if (actor.getFatherName().length() > 0) {
            tv_father.setText(actor.getFatherName());
            tr_father.setVisibility(View.VISIBLE);
        }
        if (actor.getMotherName().length() > 0) {
            tv_mother.setText(actor.getMotherName());
            tr_mother.setVisibility(View.VISIBLE);
        }
        if (actor.getBrotherName().length() > 0) {
            tv_brother.setText(actor.getBrotherName());
            tr_brother.setVisibility(View.VISIBLE);
        }
        if (actor.getSisterName().length() > 0) {
            tv_sister.setText(actor.getSisterName());
            tr_sister.setVisibility(View.VISIBLE);
        }
        if (actor.getSpouseName().length() > 0) {
            // Spouses separated by ", " are put on separate lines, for example "A, B" becomes "A"
            // and "B" on two lines.
            tv_spouse.setText(actor.getSpouseName().replace(", ", "\n"));
            tr_spouse.setVisibility(View.VISIBLE);
        }
        if (actor.getChildren().length() > 0) {
            tv_children.setText(actor.getChildren());
            tr_child.setVisibility(View.VISIBLE);
        }
        // Place of birth is not part of any card check, so it shows in its header row even when
        // the personal card is hidden.
        if (actor.getPlaceOfBirth().length() > 0) {
            tv_birth_place_header.setText(actor.getPlaceOfBirth());
            tr_birth_place_header.setVisibility(View.VISIBLE);
        }

        // Death date and the "other" text count toward this card, so either one alone keeps the
        // body card visible.
        if (actor.getHeight().trim().length() <= 0 &&
                actor.getWeight().trim().length() <= 0 &&
                actor.getHairColor().trim().length() <= 0 &&
                actor.getEyeColor().trim().length() <= 0 &&
                actor.getDeathDate().trim().length() <= 0 &&
                actor.getOther().trim().length() <= 0)
            cv_body_info.setVisibility(View.GONE);
        else
            cv_body_info.setVisibility(View.VISIBLE);
        if (actor.getHeight().length() > 0) {
            tv_height.setText(actor.getHeight());
            tv_height_header.setText(actor.getHeight());
            tr_height.setVisibility(View.VISIBLE);
            tr_height_header.setVisibility(View.VISIBLE);
        }

        if (actor.getWeight().length() > 0) {
            tv_weight.setText(actor.getWeight());
            tv_weight_header.setText(actor.getWeight());
            tr_weight.setVisibility(View.VISIBLE);
            tr_weight_header.setVisibility(View.VISIBLE);
        }
        if (actor.getHairColor().length() > 0) {
            tv_hair_color.setText(actor.getHairColor());
            tr_hair_color.setVisibility(View.VISIBLE);
        }
        if (actor.getEyeColor().length() > 0) {
            tv_eye_color.setText(actor.getEyeColor());
            tr_eye_color.setVisibility(View.VISIBLE);
        }
        if (actor.getDeathDate().length() > 0) {
            tv_death_date.setText(actor.getDeathDate());
            tr_death_date.setVisibility(View.VISIBLE);
        }
        // cv_other is only ever made visible here. Its GONE state comes from outside this method,
        // and the final check below depends on that state.
        if (actor.getOther().length() > 0) {

            cv_other.setVisibility(View.VISIBLE);
            tv_other.setText(actor.getOther());

        }

        // When all six cards are gone, the info area is swapped for the no-record layout. This
        // runs after every card has been decided, so it sees their final visibility.
        if (cv_personal_info.getVisibility() == View.GONE && cv_family_info.getVisibility() == View.GONE && cv_other.getVisibility() == View.GONE && cv_description.getVisibility() == View.GONE && cv_biography.getVisibility() == View.GONE && cv_body_info.getVisibility() == View.GONE) {
            ll_no_record.setVisibility(View.VISIBLE);
            ll_info.setVisibility(View.GONE);
        } else {
            ll_no_record.setVisibility(View.GONE);
            ll_info.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Cache first, network second. The screen can show stale data at once, while the fetch may
     * replace it later through onActorLoaded.
     */
    private void loadActor() {
        actor = getCachedProfile();
        // The cached record is shown only when the actor exists and getName() is non-null.
        // Otherwise the wiki entry is hidden, because there is no link to open.
        if (actor != null && actor.getName() != null) showActorInfo();
        else {
            tv_wiki.setVisibility(View.GONE);
            ll_wiki.setVisibility(View.GONE);
        }

        // Fetches only when online and the name has more than one character. A one-character name
        // never triggers a request.
        if (utils.isNetworkConnected() && actorName.length() > 1) {
            loadTask = new ActorLoadTask(AppConstant.GetAppPackage(context), app.getIpAddress(), actorName, profileUrl);
            loadTask.listener = this;
            loadTask.execute();
            // Only block with a progress dialog when nothing is cached yet
            if (actor == null || actor.getName() == null) progressDialog.show();
        } else {
            // Offline with a cached record, the stale data is shown without any message. Offline
            // with no record, only the toast appears.
            if (actor == null || actor.getName() == null)
                Toast.makeText(this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }

        // Movie and song counts come from the "Actor" query and dialogue counts from
        // "ActorByDialogues". Only the first entry of each list is read.
        ArrayList<ActorCount> actorCounts = actorStorage.getActorCounts("Actor", actorName);
        // A count is written only when it is above zero, for example "(12)". For zero or an empty
        // list, the text view keeps whatever it already held.
        if (actorCounts.size() > 0 && actorCounts.get(0).getMovieCount() > 0) {
            try {
                tv_movie_count.setText("(" + actorCounts.get(0).getMovieCount() + ")");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (actorCounts.size() > 0 && actorCounts.get(0).getSongCount() > 0) {
            try {
                tv_song_count.setText("(" + actorCounts.get(0).getSongCount() + ")");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        ArrayList<ActorCount> dialogueCounts = actorStorage.getActorCounts("ActorByDialogues", actorName);
        if (dialogueCounts.size() > 0 && dialogueCounts.get(0).getDialogueCount() > 0) {
            try {

                tv_dialogue_count.setText("(" + dialogueCounts.get(0).getDialogueCount() + ")");

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * nextInt(5) returns 0 to 4, so adding one picks a case from 1 to 5 and the default branch is
     * never reached. For example, a draw of 2 becomes 3 and selects theme_three, or
     * theme_three_dark when getNightMode returns 1.
     */
    private void applyRandomTheme() {
        int theme = new Random().nextInt(5) + 1;
        switch (theme) {
            case 1:
                setTheme(ThemeHelper.getNightMode(this) == 1 ? R.style.theme_one_dark : R.style.theme_one);
                break;
            case 2:
                setTheme(ThemeHelper.getNightMode(this) == 1 ? R.style.theme_two_dark : R.style.theme_two);
                break;
            case 3:
                setTheme(ThemeHelper.getNightMode(this) == 1 ? R.style.theme_three_dark : R.style.theme_three);
                break;
            case 4:
                setTheme(ThemeHelper.getNightMode(this) == 1 ? R.style.theme_four_dark : R.style.theme_four);
                break;
            case 5:
                setTheme(ThemeHelper.getNightMode(this) == 1 ? R.style.theme_five_dark : R.style.theme_five);
                break;
            default:
                break;
        }
    }


    /**
     * A null result only dismisses the dialog, so whatever the cache showed stays on screen. A
     * non-empty array replaces the cached record, and an empty one switches to the no-record
     * layout.
     */
    @Override
    public void onActorLoaded(String result, int statusCode, final SelectedItem selectedItem) {
        progressDialog.dismiss();
        if (result != null) {
            try {
                actorsArray = new JSONArray(result);
                if (actorsArray.length() > 0) {
                    // The old rows for actorName are deleted before any insert, so the fetched
                    // objects replace the cache rather than adding to it.
                    deleteProfile();
                    // Each object in the array is inserted. actor is reassigned on every pass, so
                    // showActorInfo renders the last one.
                    for (int i = 0; i < actorsArray.length(); i++) {
                        actorObject = actorsArray.getJSONObject(i);
                        if (actorObject != null) {
                            actor = new ActorModel();
                            // optInt and optString give 0 and "" for missing keys. Every field
                            // therefore holds a non-null value, which showActorInfo relies on when
                            // it calls length().
                            actor.id = actorObject.optInt(keyPrefix + "ID");
                            actor.actorType = actorObject.optString("ActorType");
                            // Html.fromHtml turns markup and entities into plain text, for example
                            // "Tom &amp; Jerry" becomes "Tom & Jerry". Fields read without it are
                            // stored exactly as received.
                            actor.name = Html.fromHtml(actorObject.optString(keyPrefix + "Name")).toString();
                            actor.gender = actorObject.optString("Gender");
                            actor.biography = Html.fromHtml(actorObject.optString("Biography")).toString();
                            actor.wikiLink = actorObject.optString("Wiki_Link");
                            actor.birthName = Html.fromHtml(actorObject.optString("BirthName")).toString();
                            actor.nickName = Html.fromHtml(actorObject.optString("NickName")).toString();
                            actor.dateOfBirth = actorObject.optString("DateOfBirth");
                            actor.placeOfBirth = Html.fromHtml(actorObject.optString("PlaceOfBirth")).toString();
                            actor.height = actorObject.optString("Height");
                            actor.weight = actorObject.optString("Weight");
                            actor.zodiacSign = actorObject.optString("ZodiacSign");
                            actor.fatherName = Html.fromHtml(actorObject.optString("FatherName")).toString();
                            actor.motherName = Html.fromHtml(actorObject.optString("MotherName")).toString();
                            actor.sisterName = Html.fromHtml(actorObject.optString("SisterName")).toString();
                            actor.brotherName = Html.fromHtml(actorObject.optString("BrotherName")).toString();
                            actor.occupation = Html.fromHtml(actorObject.optString("Occupation")).toString();

                            actor.nationality = Html.fromHtml(actorObject.optString("Nationality")).toString();
                            actor.debutMovie = Html.fromHtml(actorObject.optString("DebutMovie")).toString();
                            actor.residence = Html.fromHtml(actorObject.optString("Residance")).toString();
                            actor.hairColor = actorObject.optString("HairColor");
                            actor.eyeColor = actorObject.optString("EyeColor");
                            actor.maritalStatus = Html.fromHtml(actorObject.optString("MaritalStatus")).toString();
                            actor.religion = Html.fromHtml(actorObject.optString("Religion")).toString();
                            actor.family = Html.fromHtml(actorObject.optString("Family")).toString();
                            actor.spouseName = Html.fromHtml(actorObject.optString("SpouseName")).toString();
                            actor.children = Html.fromHtml(actorObject.optString("Children")).toString();
                            actor.other = Html.fromHtml(actorObject.optString("Other")).toString();
                            actor.actorImage = actorObject.optString(keyPrefix + "Image");
                            actor.description = Html.fromHtml(actorObject.optString("Description")).toString();
                            actor.deathDate = actorObject.optString("DeathDate");
                            actor.modifyDate = actorObject.optString("ModifyDate");
                            actor.entryDate = actorObject.optString("EntryDate");
                            // The stored values are the ones already passed through Html.fromHtml,
                            // so the next cached load shows the same plain text without decoding
                            // it again.
                            actorStorage.insertActor(keyPrefix, actor.id, actor.actorType, actor.name, actor.gender, actor.biography, actor.wikiLink, actor.birthName,
                                    actor.nickName, actor.dateOfBirth, actor.placeOfBirth, actor.height, actor.weight, actor.zodiacSign, actor.fatherName, actor.motherName,
                                    actor.sisterName, actor.brotherName, actor.occupation, actor.nationality, actor.debutMovie, actor.residence, actor.hairColor, actor.eyeColor,
                                    actor.maritalStatus, actor.religion, actor.family, actor.spouseName, actor.children, actor.other, actor.actorImage, actor.description,
                                    actor.deathDate, actor.modifyDate, actor.entryDate
                            );

                        }

                    }
                    showActorInfo();
                } else {
                    ll_no_record.setVisibility(View.VISIBLE);
                    ll_info.setVisibility(View.GONE);
                }

            } catch (Exception e) {
                e.printStackTrace();
                ll_no_record.setVisibility(View.VISIBLE);
                ll_info.setVisibility(View.GONE);
                utils.sendErrorReport(app.getIpAddress(), e.toString(), "OnResultOut ", selectedItem);
            }
        }
    }

    /**
     * Looks up the cached record by actorName. loadActor treats a null result, or one with a null
     * name, as nothing cached.
     */
    ActorModel getCachedProfile() {
        return actorStorage.getActor(actorName);
    }

    /**
     * Removes the cached rows for actorName. onActorLoaded calls it only once a non-empty array
     * has been parsed.
     */
    void deleteProfile() {
        actorStorage.deleteActor(actorName);
    }

    /**
     * On failure the dialog is closed and an "OnErrorFind " report is sent. Any cached profile
     * stays as it was on screen.
     */
    @Override
    public void onActorLoadFailed(final String message, int statusCode, final SelectedItem selectedItem) {
        progressDialog.dismiss();
        utils.sendErrorReport(app.getIpAddress(), message, "OnErrorFind ", selectedItem);
    }

    @Override
    protected void onDestroy() {
        // The dialog closes with the screen, and a load still running no longer calls back.
        progressDialog.dismiss();
        if (loadTask != null)
            loadTask.cancel(false);
        super.onDestroy();
    }

    /**
     * Taps on the row container and on its label both lead to one handler. The next three pairs
     * follow the same pattern.
     */
    @OnClick(R.id.ll_movies)
    public void GoTo_Movies() {
        GoToMovies();
    }

    @OnClick(R.id.tv_movies)
    public void GoToMovies() {
        Intent intent = new Intent(this, ActorMoviesActivity.class);
        // The name is passed under the literal "Actor_name", not under nameKey.
        intent.putExtra("Actor_name", actorName);
        startActivity(intent);
    }

    @OnClick(R.id.ll_songs)
    public void GoTo_Songs() {
        GoToSongs();
    }

    @OnClick(R.id.tv_songs)
    public void GoToSongs() {
        Intent intent = new Intent(this, ActorSongsActivity.class);
        intent.putExtra("Actor_name", actorName);
        startActivity(intent);
    }

    @OnClick(R.id.ll_diaogues)
    public void GoTo_Dialogues() {
        GoToDdialogues();
    }

    @OnClick(R.id.tv_dialogues)
    public void GoToDdialogues() {
        Intent intent = new Intent(this, DialoguesByActorActivity.class);
        intent.putExtra("Actor_name", actorName);
        startActivity(intent);
    }

    @OnClick(R.id.ll_wiki)
    public void GotoWiki_Link() {
        GotoWikiLink();
    }

    /**
     * The wiki screen opens only when actor has a non-empty link. Otherwise the wiki entry is
     * hidden, so it cannot be tapped again.
     */
    @OnClick(R.id.tv_wiki)
    public void GotoWikiLink() {
        Intent intent = new Intent(this, WikiLinkActivity.class);
        Bundle bundle = new Bundle();
        if (actor != null && actor.getWikiLink() != null && actor.getWikiLink().length() > 0) {
            bundle.putString("WikiLinkKey", actor.getWikiLink());
            // The second extra carries getName(), which is also the value used as the
            // toolbar title.
            bundle.putString("MovieWikiLinkKey", actor.getName());
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            tv_wiki.setVisibility(View.GONE);
            ll_wiki.setVisibility(View.GONE);
        }
    }

    /**
     * Launched from a notification, the screen opens NavigationDrawerActivity and finishes itself,
     * so back never leaves the user without a main screen.
     */
    @Override
    public void onBackPressed() {
        if (fromNotification) {
            startActivity(new Intent(this, NavigationDrawerActivity.class));
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the birthday_card menu, whose item is handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.birthday_card, menu);
        return true;
    }

    /**
     * The up arrow goes through onBackPressed, so it follows the same notification rule as the
     * hardware back key. Each branch still falls through to the superclass call.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // The birthday card gets the intent name under "name", not the name from the fetched
        // record.
        if (item.getItemId() == R.id.birthday_card) {
            Intent intent = new Intent(this, BirthdayCardActivity.class);
            intent.putExtra("name", actorName);
            startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }
}
