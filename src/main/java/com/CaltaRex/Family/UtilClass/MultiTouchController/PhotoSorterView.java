/*
 * Keeps an ordered list of images, where the last entry is drawn last and so appears on top. Touch
 * handling walks the list from the end to find the image under the finger. It then routes movement
 * through draggedImage with one finger or scaledImage with two. Positions are stored as centres,
 * so scaling grows an image around its own centre.
 */
package com.CaltaRex.Family.UtilClass.MultiTouchController;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * A transparent layer of images, each drawn at its centre and scale. A touch selects the top image
 * under the finger and brings it to the front; one finger moves it, two fingers scale it.
 */
public class PhotoSorterView extends View {

    /**
     * The list order is the draw order: index 0 is at the back.
     */
    private ArrayList<Img> images = new ArrayList<>();
    /**
     * Stays set after a gesture ends; only the next touch-down, selectImage or clearImages changes
     * it.
     */
    public Img selectedImage;
    public Img draggedImage;
    public Img scaledImage;
    private PointF last = new PointF();
    private float lastSpan;

    public PhotoSorterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void clearImages() {
        images.clear();
        selectedImage = null;
        draggedImage = null;
        scaledImage = null;
        invalidate();
    }

    public void addImage(Context context, Drawable drawable, int centerX, int centerY) {
        // The new image starts at scale 1 and, added last, on top.
        images.add(new Img(drawable, centerX, centerY));
        invalidate();
    }

    public void selectImage(Img img) {
        selectedImage = img;
        if (img != null) {
            // Removing and re-adding moves the image to the end so it is drawn on top; its
            // position and scale are unchanged.
            images.remove(img);
            images.add(img);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Img img : images) {
            // Bounds are recomputed on every draw from centre and scale, then truncated to whole
            // pixels.
            img.drawable.setBounds((int) img.left(), (int) img.top(),
                    (int) (img.left() + img.width()), (int) (img.top() + img.height()));
            img.drawable.draw(canvas);
        }
    }

    private static float span(MotionEvent event) {
        // The distance between the first two pointers, used to measure the pinch.
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Clears the selection first, so a touch on empty space leaves nothing selected.
                selectImage(null);
                // Searching from the end means overlapping images resolve to the one drawn on top.
                for (int i = images.size() - 1; i >= 0; i--) {
                    if (images.get(i).contains(event.getX(), event.getY())) {
                        selectImage(images.get(i));
                        break;
                    }
                }
                draggedImage = selectedImage;
                last.set(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the second finger starts a scale; a third finger does not restart it.
                if (event.getPointerCount() == 2 && selectedImage != null) {
                    scaledImage = selectedImage;
                    draggedImage = null;
                    lastSpan = span(event);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (scaledImage != null && event.getPointerCount() >= 2) {
                    float span = span(event);
                    // A zero lastSpan would make the ratio infinite, so that step is skipped; for
                    // example, fingers moving from 100 to 150 px apart multiply the scale by 1.5.
                    if (lastSpan > 0) {
                        scaledImage.scale *= span / lastSpan;
                    }
                    lastSpan = span;
                } else if (draggedImage != null) {
                    // The drag adds the finger's movement since the last event; while pinching,
                    // the centre stays put.
                    draggedImage.centerX += event.getX() - last.x;
                    draggedImage.centerY += event.getY() - last.y;
                    last.set(event.getX(), event.getY());
                }
                invalidate();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger that stays down carries on the drag.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                // The pinch ends and the selection is dragged from the remaining finger's current
                // point, so the image does not jump.
                scaledImage = null;
                draggedImage = selectedImage;
                last.set(event.getX(remaining), event.getY(remaining));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                draggedImage = null;
                scaledImage = null;
                break;
        }
        return true;
    }

    /**
     * Holds only drawable, centre and scale; size and edges are recomputed from the drawable's
     * intrinsic size on each call.
     */
    public static class Img {
        Drawable drawable;
        float centerX;
        float centerY;
        float scale = 1;

        Img(Drawable drawable, float centerX, float centerY) {
            this.drawable = drawable;
            this.centerX = centerX;
            this.centerY = centerY;
        }

        float width() {
            return drawable.getIntrinsicWidth() * scale;
        }

        float height() {
            return drawable.getIntrinsicHeight() * scale;
        }

        float left() {
            return centerX - width() / 2;
        }

        float top() {
            return centerY - height() / 2;
        }

        /**
         * Edges are inclusive, so a touch exactly on the border counts as inside.
         */
        boolean contains(float x, float y) {
            return x >= left() && x <= left() + width() && y >= top() && y <= top() + height();
        }
    }
}
