/*
 * Builds five star ImageViews once. Each setRating call then restyles them, choosing per star a
 * full or half drawable and an opacity.
 */
package com.CaltaRex.Family.CustomClass.ScaleRateBar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.CaltaRex.Family.R;

/**
 * Five stars showing a rating from 0 to 5 in halves; unreached stars are faded.
 */
public class BaseRatingBar extends LinearLayout {

    private static final int NUM_STARS = 5;

    public BaseRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < NUM_STARS; i++) {
            addView(new ImageView(context));
        }
        setRating(0);
    }

    public void setRating(float rating) {
        for (int i = 0; i < NUM_STARS; i++) {
            ImageView star = (ImageView) getChildAt(i);
            // For star i, rating - i decides. With rating 3.7, stars 0 to 2 are full, star 3 (0.7)
            // is half and star 4 (-0.3) is a faded full star. A rating of 3.2 shows as three
            // stars.
            boolean half = rating - i >= 0.5f && rating - i < 1f;
            star.setImageResource(half ? R.drawable.ic_rating_halfstar : R.drawable.ic_rating_fill_star_small);
            star.setAlpha(rating - i >= 0.5f ? 1f : 0.25f);
        }
    }
}
