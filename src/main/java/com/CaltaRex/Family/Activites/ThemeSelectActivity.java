/*
 * Lets the user preview one of six themes and save it. onCreate loads the saved index from
 * ThemeHelper and shows it. Taps on a theme row go through ThemeSelect to selectTheme, which only
 * previews. ApplyTheme writes selectedTheme back through ThemeHelper before calling refreshTheme.
 */
package com.CaltaRex.Family.Activites;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.CaltaRex.Family.Application.BaseActivity;
import com.CaltaRex.Family.CustomClass.CircularImageView;
import com.CaltaRex.Family.CustomClass.ThemeHelper;
import com.CaltaRex.Family.R;
import com.CaltaRex.Family.UtilClass.AppConstant;

import java.util.List;

public class ThemeSelectActivity extends BaseActivity {

    Context context;
    /**
     * Index into the two bound lists: 0 is the six entry, and 1 to 5 are one to five.
     */
    int selectedTheme = 0;

    @BindView(R.id.rl_header)
    RelativeLayout rl_header;

    @BindView(R.id.tv_apply_theme)
    TextView tv_apply_theme;

    @BindViews({R.id.civ_six, R.id.civ_one, R.id.civ_two, R.id.civ_three, R.id.civ_four, R.id.civ_five})
    List<CircularImageView> list_circular_imageview;

    @BindViews({R.id.rl_six, R.id.rl_one, R.id.rl_two, R.id.rl_three, R.id.rl_four, R.id.rl_five})
    List<RelativeLayout> list_relative_layout;

    /**
     * Clears every border, then gives the chosen image border width 8. For example, position 2
     * outlines civ_two and colors the header with primaryColors entry 2 and, on Lollipop and
     * newer, the status bar with primaryDarkColors entry 2. Position 0 outlines civ_six but keeps
     * the current header and status bar colors.
     */
    private void selectTheme(int position) {
        selectedTheme = position;
        for (int i = 0; i < list_circular_imageview.size(); i++) {
            list_circular_imageview.get(i).setBorderWidth(0);
        }
        list_circular_imageview.get(position).setBorderWidth(8);
        if (position > 0 && position <= AppConstant.primaryColors.size()) {
            rl_header.setBackgroundColor(getResources().getColor(AppConstant.primaryColors.get(position)));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(getResources().getColor(AppConstant.primaryDarkColors.get(position)));
            }
        }
    }

    private void loadSavedTheme() {
        selectedTheme = ThemeHelper.getSavedTheme(context);
    }

    private void applyCurrentTheme() {
        selectTheme(selectedTheme);
    }

    @OnClick(R.id.tv_apply_theme)
    public void ApplyTheme() {
        ThemeHelper.saveTheme(context, selectedTheme);
        refreshTheme();
    }

    @OnClick(R.id.iv_back)
    public void SetBack() {
        onBackPressed();
    }

    /**
     * Maps the tapped row's id to its list position; ids not listed are ignored.
     */
    public void ThemeSelect(View view) {
        int position;
        switch (view.getId()) {
            case R.id.rl_six:
                position = 0;
                break;
            case R.id.rl_one:
                position = 1;
                break;
            case R.id.rl_two:
                position = 2;
                break;
            case R.id.rl_three:
                position = 3;
                break;
            case R.id.rl_four:
                position = 4;
                break;
            case R.id.rl_five:
                position = 5;
                break;
            default:
                return;
        }
        selectTheme(position);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme_select);
        ButterKnife.bind(this);
        context = this;
        // context must be set first, since loadSavedTheme reads through it.
        loadSavedTheme();
        applyCurrentTheme();
    }
}
