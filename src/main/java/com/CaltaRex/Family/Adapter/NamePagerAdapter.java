/*
 * Two fixed tabs: an actor name list at position 0 and a singer name list at position 1, each
 * titled by its fragment's static category value.
 */
package com.CaltaRex.Family.Adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.CaltaRex.Family.Fragment.Profile.ActorNameListFragment;
import com.CaltaRex.Family.Fragment.Profile.SingerNameListFragment;

public class NamePagerAdapter extends FragmentPagerAdapter {

    private static int pageCount = 2; // number of total pages

    public NamePagerAdapter(FragmentManager fm, Context context) {
        super(fm);
    }


    @Override
    public Fragment getItem(int position) {
        // A new fragment instance is built per call; positions other than 0 and 1 yield null, and
        // the count of 2 keeps the pager from asking for them.
        switch (position) {

            case 0:
                return ActorNameListFragment.newInstance();
            case 1:
                return SingerNameListFragment.newInstance();
        }
        return null;
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return ActorNameListFragment.category;
            case 1:
                return SingerNameListFragment.category;

        }
        // Any other position falls back to the superclass title.
        return super.getPageTitle(position);
    }





}
