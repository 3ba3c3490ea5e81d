/*
 * Keeps at most three adapter views as children, with the current item last so it is drawn on top,
 * and refills from the adapter after each swipe. Touches are intercepted once a horizontal drag
 * passes the touch slop. onTouchEvent then moves the top card and, on release, either swipes it or
 * snaps it back. Listener calls follow each swipe, and onStackEmpty follows once no cards remain.
 */
package com.CaltaRex.Family.CustomClass.SwipeStack;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Adapter;

/**
 * A stack of cards from an adapter, the first item on top. Dragging the top card sideways past a
 * third of the width swipes it away and brings up the next item.
 */
public class SwipeStack extends ViewGroup {

    public interface SwipeStackListener {
        void onViewSwipedToLeft(int position);

        void onViewSwipedToRight(int position);

        void onStackEmpty();
    }

    private static final int STACK_SIZE = 3;

    private Adapter adapter;
    private SwipeStackListener listener;
    /**
     * This is the adapter position of the top card; the card k places below it holds
     * currentViewIndex + k.
     */
    private int currentViewIndex;
    private float downX;
    private final int touchSlop;

    public SwipeStack(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        resetStack();
    }

    public void setListener(SwipeStackListener listener) {
        this.listener = listener;
    }

    /**
     * Starts again from the first item.
     */
    public void resetStack() {
        currentViewIndex = 0;
        removeAllViews();
        fillStack();
    }

    private void fillStack() {
        // New cards are added at index 0, so each goes under the older ones. With five items, a
        // reset gives children [2, 1, 0] with item 0 on top. After a swipe, item 0 is removed and
        // item 3 goes underneath, giving [3, 2, 1]. An adapter must be set first, because the loop
        // reads its count.
        while (getChildCount() < STACK_SIZE && currentViewIndex + getChildCount() < adapter.getCount()) {
            addView(adapter.getView(currentViewIndex + getChildCount(), null, this), 0);
        }
    }

    private void swipeTopView(boolean toLeft) {
        removeViewAt(getChildCount() - 1);
        // The position is taken before the index advances, so listeners get the position of the
        // card that left.
        int position = currentViewIndex++;
        fillStack();
        if (listener != null) {
            if (toLeft) {
                listener.onViewSwipedToLeft(position);
            } else {
                listener.onViewSwipedToRight(position);
            }
            // This check runs after fillStack, so it fires only once the adapter has no further
            // items.
            if (getChildCount() == 0) {
                listener.onStackEmpty();
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            // Every card is measured to exactly the padded area, so the stacked cards line up.
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // downX is recorded here too, because when a child takes the down event, onTouchEvent
            // never sees it.
            downX = event.getX();
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(event.getX() - downX) > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getChildCount() == 0) {
            return false;
        }
        View topView = getChildAt(getChildCount() - 1);
        float distance = event.getX() - downX;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                topView.setTranslationX(distance);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // On a stack 900 pixels wide the threshold is 300. A release at -350 swipes left,
                // and one at 200 snaps back.
                if (Math.abs(distance) > getWidth() / 3f) {
                    swipeTopView(distance < 0);
                } else {
                    topView.setTranslationX(0);
                }
                break;
        }
        return true;
    }
}
