/*
 * Shows one movie's details, taken from a Parcelable intent extra, in a collapsing header, a
 * five-star rating row and a three-tab pager of songs, info and dialogues. onCreate binds the
 * views with ButterKnife, stores the context and then calls initialize. initialize reads the movie
 * and either fills the screen through setupMovieViews or, when no movie arrived, hides the main
 * layout and shows an empty view. The share button starts hidden and is shown only while the Info
 * tab is selected; its click builds share text through AppUtils.
 */
package com.CaltaRex.Family.Activites;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.core.data.database.DialogueDatabase;

import com.CaltaRex.Family.Adapter.FragmentTitleAdapter;
import com.CaltaRex.Family.Application.BaseActivity;
import com.CaltaRex.Family.Fragment.MovieInfo.MovieDialoguesFragment;
import com.CaltaRex.Family.Fragment.MovieInfo.MovieInfoFragment;
import com.CaltaRex.Family.Fragment.MovieInfo.MovieSongFragment;
import com.CaltaRex.Family.MoedlClass.Movie;
import com.CaltaRex.Family.R;
import com.CaltaRex.Family.UtilClass.AppUtils;

import java.util.List;

public class InfoScrollingActivity extends BaseActivity {
    /**
     * Filled from the "MovieList" extra in initialize; when it is null, nothing past the empty
     * view is set up.
     */
    Movie movie;
    Intent intent;
    Typeface typeface;
    /**
     * Set to this activity in onCreate before initialize runs, because the share helper, share
     * text and wiki click all use it.
     */
    Context context;
    FragmentTitleAdapter pagerAdapter;
    AppUtils shareHelper;

    /**
     * Order matters: showRating fills stars by index, first to fifth.
     */
    @BindViews({R.id.firstStar, R.id.secondStar, R.id.thirdStar, R.id.fourthStar, R.id.fifthStar})
    List<ImageView> ratingStars;

    @BindView(R.id.coordinator_layout) CoordinatorLayout coordinatorLayout;
    @BindView(R.id.toolbar_scroll_activity) Toolbar toolbar;
    @BindView(R.id.ll_no_view) LinearLayout ll_no_view;
    @BindView(R.id.ll_wikipedia) LinearLayout ll_wikipedia;
    @BindView(R.id.ll_imdb_rating) LinearLayout ll_imdb_rating;
    @BindView(R.id.collaps_toolbar_layout) CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.vp_content_scrolling) ViewPager viewPager;
    @BindView(R.id.fab_share) FloatingActionButton fab_share;
    @BindView(R.id.tv_header_year) TextView tv_header_year;
    @BindView(R.id.tv_wikipedia) TextView tv_wikipedia;
    @BindView(R.id.tv_add_review) TextView tv_add_review;
    @BindView(R.id.tv_sub_header_text) TextView tv_sub_header_text;
    @BindView(R.id.tv_genre) TextView tv_genre;
    @BindView(R.id.tv_imdb_rating) TextView tv_imdb_rating;
    @BindView(R.id.tv_header_date) TextView tv_header_date;
    @BindView(R.id.tl_info_scrolling) TabLayout tabLayout;

    /**
     * Both the back icon and the okay button on the empty view end up here.
     */
    @OnClick({R.id.iv_back_home, R.id.btn_okay})
    public void onBackClick() {
        onBackPressed();
    }

    @OnClick(R.id.fab_share)
    public void ShareMovieInfo() {
        // An empty description hides the share button instead of opening a chooser.
        String shareText =  shareHelper.buildMovieDescription(context, movie);
        if(shareText.length()>0) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            intent.putExtra(Intent.EXTRA_TEXT, shareText);
            startActivity(Intent.createChooser(intent, "Share"));
        }else{
            fab_share.setVisibility(View.GONE);
        }
    }

    // The rating is out of 10; each of the five stars stands for two points.
    private void showRating(double rating) {
        // Example: 7.3 becomes 3.65, so fullStar is 3, stars 0 to 2 are filled and star 3 gets a
        // half star; 8.0 gives exactly four full stars and no half star.
        rating = rating / 2;
        int fullStar = (int) rating;

        // A rating of 0 changes no star, so every star keeps the image the layout gave it.
        for (int i = 0; i < fullStar; i++) {
            ratingStars.get(i).setImageResource(R.drawable.ic_rating_fill_star_small);
        }

        if (rating > fullStar) {
            ratingStars.get(fullStar).setImageResource(R.drawable.ic_rating_halfstar);
        }
    }

    private void setupMovieViews() {
        collapsingToolbarLayout.setTitle(movie.getMovieName());
        collapsingToolbarLayout.setExpandedTitleTypeface(typeface);
        collapsingToolbarLayout.setCollapsedTitleTypeface(typeface);
        // Any exception from year extraction leaves the year text unset but lets the rest of the
        // setup run.
        try{
            tv_header_year.setTypeface(typeface);
            tv_header_year.setText(shareHelper.extractYear(movie.getReleaseDate()));
        }catch (Exception e){
            e.printStackTrace();
        }
        // Turns "Drama, Comedy" into "Drama • Comedy".
        tv_genre.setText(movie.getGenre().replace(", "," • "));

        pagerAdapter = new FragmentTitleAdapter(getSupportFragmentManager());

        MovieSongFragment songs = new MovieSongFragment();
        songs.setMovie(movie);

        MovieInfoFragment info = new MovieInfoFragment();
        info.setMovie(movie);

        MovieDialoguesFragment dialogues = new MovieDialoguesFragment();
        dialogues.setMovie(movie);

        // Tab order follows add order, so position 1 is the Info tab that the listener below
        // checks.
        pagerAdapter.addFragment(songs, "Songs");
        pagerAdapter.addFragment(info, "Info");
        pagerAdapter.addFragment(dialogues, "Dialogues");
        viewPager.setAdapter(pagerAdapter);
        // A limit of 3 keeps all three pages alive while swiping, so each fragment is built once.
        viewPager.setOffscreenPageLimit(3);
        tabLayout.setupWithViewPager(viewPager);

        // A rating that is not a number, such as "N/A", throws here and leaves the stars
        // unchanged.
        try{
            showRating(Double.parseDouble(movie.getImdbRating()));
        }catch (NumberFormatException e){
            e.printStackTrace();
        }

        // With no wiki link, both the link text and its row are hidden.
        if(movie.getWikiLink()!=null && movie.getWikiLink().length()>0){
            tv_wikipedia.setVisibility(View.VISIBLE);
            tv_wikipedia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, WikiLinkActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("WikiLinkKey", movie.getWikiLink());
                    bundle.putString("MovieWikiLinkKey", movie.getMovieName());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
        }else{
            tv_wikipedia.setVisibility(View.GONE);
            ll_wikipedia.setVisibility(View.GONE);
        }

        // Hidden until a tab is selected; the listener then shows it only for position 1.
        fab_share.setVisibility(View.GONE);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
               if(tab.getPosition()==1){
                   fab_share.setVisibility(View.VISIBLE);
               }else{
                   fab_share.setVisibility(View.GONE);
               }
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void initialize() {
       new DialogueDatabase(context);
        movie = new Movie();
        intent = getIntent();
        typeface = Typeface.createFromAsset(getAssets(), "fonts/Montserrat-Medium.ttf");
        movie = (Movie) intent.getParcelableExtra("MovieList");
        shareHelper = new AppUtils(context);
        // The toolbar must be the action bar before the up arrow can be enabled; that arrow's tap
        // reaches onOptionsItemSelected as android.R.id.home.
        setSupportActionBar(toolbar);
        try {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }catch (Exception e){
            e.printStackTrace();
        }

        if (movie != null) {
            setupMovieViews();
        } else {
            coordinatorLayout.setVisibility(View.GONE);
            ll_no_view.setVisibility(View.VISIBLE);
            // Returning here skips the rating text, which needs a movie.
            return;
        }
        // Example: "7.3" becomes "7.3/10 Imdb Rating", while "N/A" is shown as it is.
        String ratingText = (movie.getImdbRating().equals("N/A") ? movie.getImdbRating() :  movie.getImdbRating() + "/10 Imdb Rating");

        SpannableString spannable = new SpannableString(ratingText);
        try {
            // The first span enlarges characters 0 to 3, the rating digits when they are three
            // characters long; the second starts at index 7, the "I" of "Imdb". For "N/A" the
            // start 7 lies past the end of the text, so setSpan throws and the catch keeps only
            // the first span.
            spannable.setSpan(new RelativeSizeSpan(1.5f), 0, 3, 0); // set size
            spannable.setSpan(new RelativeSizeSpan(1.0f), 7,ratingText.length(), 0); // set size
        }
        catch (Exception e){
            e.printStackTrace();
        }
        tv_imdb_rating.setText(spannable);
        tv_imdb_rating.setCompoundDrawablesWithIntrinsicBounds(R.drawable.vac_star_red,0,0,0);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Home triggers the back action and still passes the item on to the superclass.
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_scrolling);
        // Views must be bound before initialize touches them, and context must be set before
        // initialize uses it.
        ButterKnife.bind(this);
        context = this;
        initialize();
    }
}
