/*
 * Reuses ActorProfileActivity for singers by giving it the intent key, storage key prefix and
 * profile URL it reads. The cache lookup and deletion go to the singer table, and the songs entry
 * opens SingerSongsActivity.
 */
package com.CaltaRex.Family.Activites;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.CaltaRex.Family.MoedlClass.ActorModel;
import com.CaltaRex.Family.R;
import com.CaltaRex.Family.UtilClass.AppConstant;

/**
 * The profile screen for a singer: ActorProfileActivity's screen and cards, with the profile from
 * AppConstant.singerProfile cached in the singer table. A singer has songs and a wiki link but no
 * movie or dialogue screens, so those entries are hidden.
 */
public class SingerProfileActivity extends ActorProfileActivity {

    {
        // An instance initializer runs at construction, before onCreate, so the parent already
        // sees these values when it first reads them.
        nameKey = "Singer_name";
        keyPrefix = "Singer";
        profileUrl = AppConstant.singerProfile;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These run after super.onCreate so the parent has set up the screen before the entries
        // are hidden.
        ll_movies.setVisibility(View.GONE);
        ll_diaogues.setVisibility(View.GONE);
    }

    /**
     * The cached singer row in the fields showActorInfo reads, or null when none is cached.
     */
    @Override
    ActorModel getCachedProfile() {
        return actorStorage.getSinger(actorName);
    }

    @Override
    void deleteProfile() {
        actorStorage.deleteSinger(actorName);
    }

    @OnClick(R.id.ll_wiki)
    public void GoTO_wikiLink() {
        GotoWikiLink();
    }

    @OnClick(R.id.ll_songs)
    public void GoTO_songs() {
        GoToSongs();
    }

    @OnClick(R.id.tv_songs)
    @Override
    public void GoToSongs() {
        Intent intent = new Intent(this, SingerSongsActivity.class);
        // Uses the same Singer_name key that SingerAdapter uses to open this screen.
        intent.putExtra("Singer_name", actorName);
        startActivity(intent);
    }
}
