/*
 * Hosts the upcoming birthday tabs: a toolbar with an up button above a TabLayout whose tabs come
 * from BirthdayPagerAdapter through the ViewPager. onCreate binds the views before setupTabs,
 * which needs them.
 */
package com.CaltaRex.Family.Activites;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.core.data.database.DialogueDatabase;

import com.CaltaRex.Family.Adapter.BirthdayPagerAdapter;
import com.CaltaRex.Family.Application.BaseActivity;
import com.CaltaRex.Family.R;

public class UpcomingBirthdayTabActivity extends BaseActivity {
    @BindView(R.id.toolbar_upcoming_birthday)
    Toolbar toolbar;

    @BindView(R.id.tab_layout_upcoming_birthday)
    TabLayout tabLayout;

    @BindView(R.id.view_pager_upcoming_birthday)
    ViewPager viewPager;

    BirthdayPagerAdapter pagerAdapter;

    private void setupTabs() {
        new DialogueDatabase(this);
        toolbar.setTitle(getResources().getString(R.string.upcoming_birthday_tab_activity_header));
        setSupportActionBar(toolbar);
        // The action bar exists only after setSupportActionBar, so this call must follow it.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        pagerAdapter = new BirthdayPagerAdapter(getSupportFragmentManager(), this);

        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(0);
        // Runs after the adapter is set, since the tabs are built from the pager's adapter.
        tabLayout.setupWithViewPager(viewPager);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upcoming_birthday_tab);
        ButterKnife.bind(this);
        setupTabs();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow acts like Back; the item is still passed to the superclass afterwards.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
