/*
 * Picks a theme style before AppCompatActivity builds anything: the dark or light array by the
 * saved night mode, and the entry within it by the saved theme index.
 */
package com.CaltaRex.Family.Application;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.CaltaRex.Family.CustomClass.ThemeHelper;
import com.CaltaRex.Family.R;

/**
 * Every screen's base: applies the theme chosen in ThemeSelectActivity and the night mode before
 * the views are made.
 */
public class BaseActivity extends AppCompatActivity {

    // Indexed by the saved theme: 0 keeps the app's own colours, 1..5 match AppConstant.primaryColors.
    private static final int[] THEMES = {R.style.AppTheme, R.style.theme_one, R.style.theme_two,
            R.style.theme_three, R.style.theme_four, R.style.theme_five};
    private static final int[] DARK_THEMES = {R.style.AppThemeDark, R.style.theme_one_dark, R.style.theme_two_dark,
            R.style.theme_three_dark, R.style.theme_four_dark, R.style.theme_five_dark};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int theme = ThemeHelper.getSavedTheme(this);
        // setTheme must come before super.onCreate, or the screen is built with the old theme.
        // Night mode 1 picks the dark twin, so theme 2 with night mode 1 gives theme_two_dark; the
        // saved index must lie between 0 and 5.
        setTheme(ThemeHelper.getNightMode(this) == 1 ? DARK_THEMES[theme] : THEMES[theme]);
        super.onCreate(savedInstanceState);
    }

    /**
     * Makes the screen again, so that a newly saved theme or night mode shows at once.
     */
    public void refreshTheme() {
        recreate();
    }
}
