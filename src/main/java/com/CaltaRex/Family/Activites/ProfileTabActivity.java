package com.CaltaRex.Family.Activites;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.CaltaRex.Family.Adapter.NamePagerAdapter;
import com.CaltaRex.Family.Application.BaseActivity;
import com.CaltaRex.Family.R;

/**
 * Profile screen with a toolbar and tabs backed by a view pager
 */

public class ProfileTabActivity extends BaseActivity {
  /**
   * These fields are filled by ButterKnife.bind in onCreate and are null before that call.
   */
  @BindView(R.id.profile_view_pager)
  ViewPager viewPager;
  @BindView(R.id.tool_bar_tab)
  Toolbar tool_bar_tab;
  @BindView(R.id.tab_layout)
  TabLayout tabLayout;
  NamePagerAdapter pagerAdapter;

  /** sets up the toolbar and connects the pager to the tabs */
  private void setupToolbarAndTabs() {
    tool_bar_tab.setTitle(getString(R.string.profile_tab_activity_header));
    // getSupportActionBar returns this toolbar's action bar only after setSupportActionBar, so the
    // next line depends on this order.
    setSupportActionBar(tool_bar_tab);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    pagerAdapter = new NamePagerAdapter(getSupportFragmentManager(), ProfileTabActivity.this);
    viewPager.setAdapter(pagerAdapter);
    viewPager.setOffscreenPageLimit(0);
    // setupWithViewPager builds the tabs from the pager's adapter, so the adapter is set first.
    tabLayout.setupWithViewPager(viewPager);

  }

  /** sets the profile layout, binds the views and sets up the tabs */
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_profile_tab);
    // This must follow setContentView so the bound ids exist. A missing id makes bind throw.
    ButterKnife.bind(this);

    setupToolbarAndTabs();
  }

  /** setup menu of screen */
  @Override public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.upcoming_birthday, menu);
    return true;
  }

  /** handles the home button and the upcoming birthday menu item */
  @Override public boolean onOptionsItemSelected(MenuItem item) {
    // Neither branch returns early, so every item, handled here or not, also reaches super.
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
    }
    if (item.getItemId() == R.id.upcoming_birthday) {
      startActivity(new Intent(this, UpcomingBirthdayTabActivity.class));
    }
    return super.onOptionsItemSelected(item);
  }
}
