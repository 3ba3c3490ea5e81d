/*
 * Draws its text with the FontAwesome font loaded from the app's assets, so a glyph's character
 * code shows as that icon.
 */
package com.CaltaRex.Family.CustomClass;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView that writes with the FontAwesome icon font, so its text can be an icon glyph.
 */
public class FontAwesomeTextView extends TextView {

    public FontAwesomeTextView(Context context) {
        super(context);
        init(context);
    }

    public FontAwesomeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FontAwesomeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // All three constructors end here, so the font applies whether the view is built in code
        // or inflated from XML. Every instance loads the asset again, and createFromAsset fails if
        // the file is missing from assets/fonts.
        setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/fontawesome-webfont.ttf"));
    }
}
