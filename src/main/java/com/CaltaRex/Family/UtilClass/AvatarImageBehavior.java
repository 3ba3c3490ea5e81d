/*
 * Moves and shrinks a CircularImageView as a sibling Toolbar moves inside a CoordinatorLayout.
 * CoordinatorLayout calls onDependentViewChanged whenever the Toolbar moves. On the first call,
 * updateOffsets captures the starting geometry into fields. After that, each call compares the
 * Toolbar's current Y with its starting Y. Above a threshold the image keeps full size and follows
 * the Toolbar vertically; below it the image slides toward the left inset and shrinks toward its
 * border width.
 */
package com.CaltaRex.Family.UtilClass;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.CaltaRex.Family.R;
import com.CaltaRex.Family.CustomClass.CircularImageView;

public class AvatarImageBehavior extends CoordinatorLayout.Behavior<CircularImageView> {
    private Context context;
    private int toolbarY;
    private int toolbarHalfHeight;
    private float startY;
    private int centerX;
    private int startX;
    private int imageHeight;
    private float borderWidth;
    private float collapseRatio;

    //region Constructor
    public AvatarImageBehavior(Context context, AttributeSet attributeSet) {
        this.context = context;
        // A null attribute set leaves borderWidth at 0, so every border-based term below drops
        // out.
        if (attributeSet != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.AvatarImageBehavior);
            typedArray.getDimension(1, 0);
            typedArray.getDimension(4, 0);
            typedArray.getDimension(3, 0);
            typedArray.getDimension(2, 0);
            // Only index 0 of the styleable is kept. getDimension returns pixels as a float, and 0
            // is used when the attribute is absent.
            borderWidth = typedArray.getDimension(0, 0);
            // A TypedArray must be recycled after its values are read.
            typedArray.recycle();
        }
        initDimensions();
    }
    //endregion


    //region Private Methods
    private void updateOffsets(CircularImageView child, View dependency) {
        // Zero means the value has not been captured yet. Each value is stored on the first call
        // and kept, but a value that is really 0, such as a Toolbar at Y 0, is read again on every
        // call.
        if (toolbarY == 0)
            toolbarY = (int) dependency.getY();
        if (toolbarHalfHeight == 0)
            toolbarHalfHeight = dependency.getHeight() / 2;
        if (imageHeight == 0)
            imageHeight = child.getHeight();
        if (centerX == 0)
            centerX = (int) (child.getX() + child.getWidth() / 2);
        if (startX == 0)
            startX = context.getResources().getDimensionPixelOffset(R.dimen.abc_action_bar_content_inset_material) + (int) (borderWidth) / 2;
        if (startY == 0)
            startY = dependency.getY();
        if (collapseRatio == 0)
            collapseRatio = (child.getHeight() - borderWidth) / ((toolbarY - toolbarHalfHeight) * 2f);
    }
    //endregion


    //region Overridden methods
    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, CircularImageView child, View dependency) {
        // Any Toolbar sibling becomes the dependency that drives this behavior.
        return dependency instanceof Toolbar;
    }

    private void readImageWidth() {
        float height = context.getResources().getDimension(R.dimen.image_width);
    }

    private void initDimensions() {
        readImageWidth();
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, CircularImageView child, View dependency) {
        updateOffsets(child, dependency);
        // The ratio starts at 1 and falls toward 0 as the Toolbar moves up. For example, a startY
        // of 200 and a current Y of 40 give 0.2.
        float collapseSafeRatio = dependency.getY() / ((int) startY);
        if (collapseSafeRatio < collapseRatio) {
            // The value is 0 at the threshold and 1 when the Y ratio reaches 0. For example,
            // (0.279 - 0.1) / 0.279 is about 0.64.
            float reducingRatio = (collapseRatio - collapseSafeRatio) / collapseRatio;
            // Half the current height is added because setX places the left edge, not the center.
            float diffX = (centerX - startX) * reducingRatio + (child.getHeight() / 2);
            float stepY = (float) (toolbarY - toolbarHalfHeight) * (1 - collapseSafeRatio) + (child.getHeight() / 2);

            child.setX(centerX - diffX);
            child.setY(toolbarY - stepY);
            // At full reduction the image shrinks to roughly its border width. For example, a
            // height of 100, a border of 4 and a reduction of 0.64 remove about 61.4, which leaves
            // a size of 38.
            float paddingStep = ((imageHeight - borderWidth) * reducingRatio);
            ViewGroup.MarginLayoutParams params = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
            params.width = (int) (imageHeight - paddingStep);
            params.height = (int) (imageHeight - paddingStep);
            child.setLayoutParams(params);

        } else {
            // imageHeight / 2 uses integer division before the result becomes a float.
            float step = (float) (toolbarY - toolbarHalfHeight) * (1 - collapseSafeRatio) + (float) (imageHeight / 2);
            child.setX(centerX - (child.getWidth() / 2));
            child.setY(toolbarY - step);

            ViewGroup.MarginLayoutParams params = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
            // Setting the full size again here undoes any earlier shrink when the Toolbar scrolls
            // back past the threshold.
            params.height = imageHeight;
            params.width = imageHeight;
            child.setLayoutParams(params);
        }
        // Returning true tells CoordinatorLayout that the child's size or position has changed.
        return true;
    }
    //endregion
}
