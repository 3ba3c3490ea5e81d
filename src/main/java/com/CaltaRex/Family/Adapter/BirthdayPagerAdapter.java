/*
 * Supplies a two-page pager with an actor birthday list on page 0 and a singer birthday list on
 * page 1, each titled by a static field of its fragment class. getCount, getPageTitle and getItem
 * all use the same position numbers, so a page change needs pageCount and both switches updated
 * together.
 */
package com.CaltaRex.Family.Adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.CaltaRex.Family.Fragment.UpcomingBirthday.ActorBirthdayListFragment;
import com.CaltaRex.Family.Fragment.UpcomingBirthday.SingerBirthdayListFragment;

public class BirthdayPagerAdapter extends FragmentPagerAdapter {

    private int pageCount = 2;

    public BirthdayPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
    }

    @Override
    public int getCount() {
        return pageCount;
    }


    @Override
    public CharSequence getPageTitle(int position) {

        switch (position) {
            case 0:
                return ActorBirthdayListFragment.actorType;
            case 1:
                return SingerBirthdayListFragment.singerType;
        }

        return super.getPageTitle(position);
    }


    @Override
    public Fragment getItem(int position) {

        switch (position) {
            case 0:
                return ActorBirthdayListFragment.newInstance();
            case 1:
                return SingerBirthdayListFragment.newInstance();
        }

        // Positions other than 0 and 1 yield null.
        return null;
    }
}
