/*
 * Pages through a list of DialogModel entries taken from the launch intent, starting at the
 * position the caller picked, with the category as header. Left and right arrows move one page and
 * hide at the ends. setupPager sets their first state itself, and a page change listener keeps
 * them in step afterwards.
 */
package com.CaltaRex.Family.Activites;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.core.data.database.DialogueDatabase;

import com.CaltaRex.Family.Adapter.DialoguePagerAdapter;
import com.CaltaRex.Family.Application.BaseActivity;
import com.CaltaRex.Family.MoedlClass.DialogModel;
import com.CaltaRex.Family.R;

import java.util.ArrayList;

public class ViewPagerActivity extends BaseActivity {
    @BindView(R.id.iv_search)
    ImageView iv_search;

    @BindView(R.id.tv_header_name)
    TextView tv_header_name;

    @BindView(R.id.iv_left_arrow)
    ImageView iv_left_arrow;

    @BindView(R.id.iv_right_arrow)
    ImageView iv_right_arrow;

    @BindView(R.id.viewpager)
    ViewPager viewPager;

    ArrayList<DialogModel> dialogs;
    DialoguePagerAdapter pagerAdapter;
    String category = "";
    int startPosition = 0;

    private void readIntentExtras() {

        iv_search.setVisibility(View.GONE);

        new DialogueDatabase(this);
        try {
            // If this extra cannot be read as a list, the stack trace is printed and dialogs stays
            // null.
            dialogs = (ArrayList<DialogModel>) getIntent().getExtras().get("Parcel_key_of_intent");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A missing Selected_position extra gives 0, the first page.
        startPosition = getIntent().getExtras().getInt("Selected_position");
        category = getIntent().getExtras().getString("Selected_category");
        tv_header_name.setText(category);

    }

    private void setupPager() {
        pagerAdapter = new DialoguePagerAdapter(this, dialogs, category);
        viewPager.setAdapter(pagerAdapter);
        // Set before the listener is attached, so onPageSelected is not called for this start page
        // and the checks below set the arrows for it instead.
        viewPager.setCurrentItem(startPosition);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Arrow rules: a single page hides both, the first page hides only the left one,
                // and the last page hides the right one. For example, with 5 dialogs, page 4 shows
                // left and hides right because 5 == 4 + 1.
                if (dialogs.size() == 1) {
                    iv_left_arrow.setVisibility(View.GONE);
                    iv_right_arrow.setVisibility(View.GONE);
                } else if (viewPager.getCurrentItem() == 0) {
                    iv_left_arrow.setVisibility(View.GONE);
                    iv_right_arrow.setVisibility(View.VISIBLE);
                } else {
                    iv_left_arrow.setVisibility(View.VISIBLE);
                    if (dialogs.size() == viewPager.getCurrentItem() + 1)
                        iv_right_arrow.setVisibility(View.GONE);
                    else
                        iv_right_arrow.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // These start checks only hide arrows; otherwise both keep the visibility the layout gives
        // them. For example, a start of 0 in a 3-item list hides only the left arrow.
        if (dialogs.size() == 1) {
            iv_left_arrow.setVisibility(View.GONE);
            iv_right_arrow.setVisibility(View.GONE);
        }
        if (viewPager.getCurrentItem() == 0)
            iv_left_arrow.setVisibility(View.GONE);

        if (dialogs.size() == viewPager.getCurrentItem() + 1)
            iv_right_arrow.setVisibility(View.GONE);

        iv_left_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Moves back one page, staying on page 0 when already there.
                viewPager.setCurrentItem((viewPager.getCurrentItem() != 0) ? (viewPager.getCurrentItem() - 1) : viewPager.getCurrentItem());
            }
        });

        iv_right_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() != dialogs.size()) ? (viewPager.getCurrentItem() + 1) : viewPager.getCurrentItem());
            }
        });
    }

    @OnClick(R.id.iv_back_home)
    public void SetBack() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_pager);
        ButterKnife.bind(this);
        readIntentExtras();
        setupPager();
    }
}
