/*
 * Reuses the parent grid by setting action to "Album" and showAltName to false before any view is
 * built, so tracks are fetched with that action and keyed by footer.
 */
package com.CaltaRex.Family.Fragment.Audio;

import app.callback.SongSelectListener;

/**
 * SongArtistFragment's grid grouped by album.
 */
public class SongAlbumFragment extends SongArtistFragment {

    public static String category = "Album";

    public SongAlbumFragment() {
        action = "Album";
        showAltName = false;
    }

    public static SongAlbumFragment newInstance(SongSelectListener songSelectListener) {
        // Stores the listener in the parent's static field, which both classes share, so the most
        // recent newInstance call of either class decides where taps go.
        SongArtistFragment.songSelectListener = songSelectListener;
        return new SongAlbumFragment();
    }
}
