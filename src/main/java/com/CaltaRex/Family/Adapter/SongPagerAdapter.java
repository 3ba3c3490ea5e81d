/*
 * Four fixed tabs of song lists: all songs, by artist, by album and by year, each fragment built
 * with the current songProvider. Titles come from each fragment's static category field, except
 * for the year tab, which uses SongYearFragment.defaultOrder.
 */
package com.CaltaRex.Family.Adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.CaltaRex.Family.Fragment.Audio.SongAlbumFragment;
import com.CaltaRex.Family.Fragment.Audio.SongAllFragment;
import com.CaltaRex.Family.Fragment.Audio.SongArtistFragment;
import com.CaltaRex.Family.Fragment.Audio.SongYearFragment;

import app.callback.SongSelectListener;

public class SongPagerAdapter extends FragmentPagerAdapter {

    private static int pageCount = 4; // number of total pages

    /**
     * Read only when getItem builds a fragment, so it must be set before the pager creates its
     * pages; later changes do not reach fragments already made.
     */
    public SongSelectListener songProvider = null;

    public SongPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return SongAllFragment.newInstance(songProvider);
            case 1:
                return SongArtistFragment.newInstance(songProvider);
            case 2:
                return SongAlbumFragment.newInstance(songProvider);
            case 3:
                return SongYearFragment.newInstance(songProvider);
        }
        // Any out-of-range position falls back to the all-songs fragment.
        return SongAllFragment.newInstance(songProvider);
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return SongAllFragment.category;
            case 1:
                return SongArtistFragment.category;
            case 2:
                return SongAlbumFragment.category;
            case 3:
                return SongYearFragment.defaultOrder;
        }
        return super.getPageTitle(position);
    }

}
