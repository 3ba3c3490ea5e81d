/*
 * Pages through fragments added in order with addFragment, keeping titles in a parallel list so
 * the fragment and the title at one index belong together.
 */
package com.CaltaRex.Family.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentTitleAdapter extends FragmentPagerAdapter {

    List<Fragment> fragments;
    List<String> titles;

    public FragmentTitleAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    /**
     * Both lists start null and are created on the first call, so at least one fragment must be
     * added before the pager asks for a count or an item.
     */
    public void addFragment(Fragment fragment, String title) {
        if (fragments == null) {
            fragments = new ArrayList<Fragment>();
        }
        if (titles == null) {
            titles = new ArrayList<String>();
        }
        fragments.add(fragment);
        titles.add(title);
    }
}
