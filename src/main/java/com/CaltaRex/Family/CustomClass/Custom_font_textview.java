/*
 * A plain TextView subclass with only the inflation constructor, so it is made from XML.
 */
package com.CaltaRex.Family.CustomClass;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The lyrics text of LyricsScrollingActivity (id cust_tv_lyrics). The code names no font file, so
 * the text keeps the theme's font.
 */
public class Custom_font_textview extends TextView {

    public Custom_font_textview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
