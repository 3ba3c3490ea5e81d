/*
 * Both touch hooks depend on one flag that starts false. While it is false the view neither
 * intercepts nor consumes touches, so they go to its parent.
 */
package com.CaltaRex.Family.CustomClass;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * A ScrollView that scrolls only once setScrolling(true) is called; until then it leaves touches
 * to its parent.
 */
public class MyScrollView extends ScrollView {

    private boolean scrolling;

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrolling(boolean scrolling) {
        this.scrolling = scrolling;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // The && short-circuits, so while scrolling is false ScrollView never sees the event and
        // keeps no drag state from it.
        return scrolling && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return scrolling && super.onTouchEvent(event);
    }
}
