/*
 * Redraws its drawable as a circle on every onDraw: the drawable becomes a square bitmap as wide
 * as the view's smaller side, which is used as a shader to fill a circle. setBorderWidth sets both
 * how far the image circle is inset and the stroke of the grey ring drawn in that gap.
 */
package com.CaltaRex.Family.CustomClass;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * An ImageView drawn as a circle, with an optional ring around it (width 0 draws none).
 */
public class CircularImageView extends AppCompatImageView {

    /**
     * In pixels; it shrinks the image circle by the same amount so the ring sits around it.
     */
    private int borderWidth = 0;
    private final Paint imagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircularImageView(Context context) {
        this(context, null);
    }

    public CircularImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.DKGRAY);
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        borderPaint.setStrokeWidth(borderWidth);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        // The smaller side keeps the circle inside the view; a view not yet laid out has size 0
        // and draws nothing.
        int size = Math.min(getWidth(), getHeight());
        if (drawable == null || size == 0) {
            return;
        }
        Bitmap bitmap;
        if (drawable instanceof BitmapDrawable) {
            // Bitmap drawables are scaled to size by size, stretching images that are not square;
            // other drawables are drawn into a fresh bitmap of that size. Both happen on every
            // draw.
            bitmap = Bitmap.createScaledBitmap(((BitmapDrawable) drawable).getBitmap(), size, size, true);
        } else {
            bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            drawable.setBounds(0, 0, size, size);
            drawable.draw(new Canvas(bitmap));
        }
        imagePaint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        float radius = size / 2f;
        // The circle is centred in the top-left square, not in the whole view. For a 100 by 100
        // view with border width 4, the radius is 50, the image circle has radius 46 and the
        // stroke centre lies at 48, so the 4-pixel ring covers 46 to 50.
        canvas.drawCircle(radius, radius, radius - borderWidth, imagePaint);
        if (borderWidth > 0) {
            canvas.drawCircle(radius, radius, radius - borderWidth / 2f, borderPaint);
        }
    }
}
