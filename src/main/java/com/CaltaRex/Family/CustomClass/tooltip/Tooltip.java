/*
 * Settings are collected through chained setters. Then show inflates the hint layout into a
 * full-window Overlay and adds it to the activity's decor view. The Overlay reads the same fields
 * when it lays out, draws and handles touches, so they should be set before show; hide or dismiss
 * removes it. The Overlay places the hole around the anchor in its own coordinates and paints the
 * mask around that hole. For each touch, it decides whether the hint, the anchor or the outside
 * listener gets it.
 */
package com.CaltaRex.Family.CustomClass.tooltip;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A tutorial hint over the whole window: a mask with a framed hole around the anchor view, and a
 * layout placed below, above or over the anchor. The same settings are reachable under two sets
 * of names (anchorTo/setMaskColor/... and anchor/maskColor/...), as the callers use both.
 */
public class Tooltip {

    private final Activity activity;
    private View anchorView;
    private int maskColor;
    private int borderColor;
    private float borderWidth;
    private float cornerRadius;
    private float padding;
    private int layoutRes;
    /**
     * Defaults to below the anchor. The other settings start at 0, false or null, and a colour of
     * 0 draws as transparent.
     */
    private int gravity = Gravity.BOTTOM;
    private int offset;
    private boolean touchable;
    private boolean dismissOnOutsideTouch;
    private View.OnTouchListener outsideTouchListener;
    /**
     * Keyed by view id, so a second listener for the same id replaces the first.
     */
    private final SparseArray<View.OnClickListener> clickListeners = new SparseArray<View.OnClickListener>();
    private Overlay overlay;

    private Tooltip(Activity activity) {
        this.activity = activity;
    }

    public static Tooltip with(Activity activity) {
        return new Tooltip(activity);
    }

    public static Tooltip init(Activity activity) {
        // Same as with: each call makes a new tooltip that is not yet shown.
        return with(activity);
    }

    public Tooltip anchor(View view) {
        anchorView = view;
        return this;
    }

    public Tooltip anchorTo(View view) {
        return anchor(view);
    }

    /**
     * The colour that dims the window around the anchor.
     */
    public Tooltip maskColor(int color) {
        maskColor = color;
        return this;
    }

    public Tooltip setBackgroundColor(int color) {
        return maskColor(color);
    }

    /**
     * The colour of the frame around the anchor.
     */
    public Tooltip borderColor(int color) {
        borderColor = color;
        return this;
    }

    public Tooltip setMaskColor(int color) {
        // Sets the frame colour through borderColor, while setBackgroundColor sets the mask.
        return borderColor(color);
    }

    public Tooltip borderWidth(float width) {
        borderWidth = width;
        return this;
    }

    public Tooltip cornerRadius(float radius) {
        cornerRadius = radius;
        return this;
    }

    public Tooltip setCornerRadius(float radius) {
        return cornerRadius(radius);
    }

    /**
     * Space between the anchor and its frame.
     */
    public Tooltip setPadding(float padding) {
        this.padding = padding;
        return this;
    }

    /**
     * The hint's layout and where it goes: Gravity.BOTTOM below the anchor, Gravity.TOP above it,
     * otherwise centred on it.
     */
    public Tooltip layout(int layoutRes, int gravity) {
        this.layoutRes = layoutRes;
        this.gravity = gravity;
        return this;
    }

    public Tooltip setLayout(int layoutRes, int gravity) {
        return layout(layoutRes, gravity);
    }

    /**
     * Distance between the anchor and the hint.
     */
    public Tooltip offset(int offset) {
        this.offset = offset;
        return this;
    }

    public Tooltip setOffset(int offset) {
        return offset(offset);
    }

    /**
     * A touchable anchor gets the touches that land in its hole.
     */
    public Tooltip touchable(boolean touchable) {
        this.touchable = touchable;
        return this;
    }

    public Tooltip setDismissOnOutsideTouch(boolean dismiss) {
        dismissOnOutsideTouch = dismiss;
        return this;
    }

    /**
     * Called for a touch outside the hint; what it returns tells whether the touch is used up.
     */
    public Tooltip setOutSideTouchHideListener(View.OnTouchListener listener) {
        outsideTouchListener = listener;
        return this;
    }

    /**
     * Returns nothing, so it ends a chain. Listeners are bound only when show runs, so any added
     * afterwards wait for the next show.
     */
    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        clickListeners.put(viewId, listener);
    }

    public void setOnViewClickListener(int viewId, View.OnClickListener listener) {
        setOnClickListener(viewId, listener);
    }

    public void show() {
        // Removes any earlier overlay first, so calling show twice leaves only one hint.
        hide();
        overlay = new Overlay(activity);
        // The overlay is passed only for its layout params; the content is attached after the
        // listeners are bound.
        View content = LayoutInflater.from(activity).inflate(layoutRes, overlay, false);
        for (int i = 0; i < clickListeners.size(); i++) {
            View view = content.findViewById(clickListeners.keyAt(i));
            // Ids that are missing from the layout are skipped.
            if (view != null) {
                view.setOnClickListener(clickListeners.valueAt(i));
            }
        }
        overlay.addView(content);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(overlay,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void hide() {
        // Does nothing when no hint is shown, so hide and dismiss may be repeated.
        if (overlay != null) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
            overlay = null;
        }
    }

    public void dismiss() {
        hide();
    }

    private class Overlay extends FrameLayout {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF hole = new RectF();
        private final Rect contentRect = new Rect();

        Overlay(Context context) {
            super(context);
            setWillNotDraw(false);
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            // super.onLayout is not called; the single content child is placed here by hand, and
            // anchorView must already be set.
            int[] anchorLocation = new int[2];
            int[] location = new int[2];
            anchorView.getLocationInWindow(anchorLocation);
            getLocationInWindow(location);
            // The anchor's position is made relative to the overlay, which is the frame that the
            // hole, the drawing and the touch tests all use.
            float x = anchorLocation[0] - location[0];
            float y = anchorLocation[1] - location[1];
            hole.set(x - padding, y - padding, x + anchorView.getWidth() + padding, y + anchorView.getHeight() + padding);

            View content = getChildAt(0);
            int width = content.getMeasuredWidth();
            int height = content.getMeasuredHeight();
            // The hint is centred under the hole and clamped to the overlay's width. Take an
            // anchor at (100, 300), 200 by 50, with padding 10: the hole is (90, 290) to (310,
            // 360). A hint 300 wide then gets left = max(0, min(W - 300, 200 - 150)) = 50. The top
            // is not clamped.
            int contentLeft = Math.max(0, Math.min(getWidth() - width, (int) hole.centerX() - width / 2));
            int contentTop;
            // In that example, a BOTTOM hint starts at 360 + offset, and a TOP hint ends at 290 -
            // offset.
            if (gravity == Gravity.BOTTOM) {
                contentTop = (int) hole.bottom + offset;
            } else if (gravity == Gravity.TOP) {
                contentTop = (int) hole.top - offset - height;
            } else {
                contentTop = (int) hole.centerY() - height / 2;
            }
            content.layout(contentLeft, contentTop, contentLeft + width, contentTop + height);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            Path path = new Path();
            // Even-odd filling leaves unpainted the region covered by both shapes, which is the
            // hole, so the anchor shows through.
            path.setFillType(Path.FillType.EVEN_ODD);
            path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            path.addRoundRect(hole, cornerRadius, cornerRadius, Path.Direction.CCW);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(maskColor);
            canvas.drawPath(path, paint);
            // The stroke is centred on the hole's edge, so half its width falls inside the hole.
            if (borderWidth > 0) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(borderWidth);
                paint.setColor(borderColor);
                canvas.drawRoundRect(hole, cornerRadius, cornerRadius, paint);
            }
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            getChildAt(0).getHitRect(contentRect);
            if (contentRect.contains((int) event.getX(), (int) event.getY())) {
                // Touches on the hint go to its own views as usual.
                return super.dispatchTouchEvent(event);
            }
            if (touchable && hole.contains(event.getX(), event.getY())) {
                // Returning false leaves the event unclaimed, so the decor view offers it to the
                // views below.
                return false;
            }
            // Any other touch goes to the outside listener. A touch it does not use also falls
            // through to the views below, even when that touch dismisses the hint.
            boolean used = outsideTouchListener != null && outsideTouchListener.onTouch(this, event);
            if (dismissOnOutsideTouch) {
                dismiss();
            }
            return used;
        }
    }
}
