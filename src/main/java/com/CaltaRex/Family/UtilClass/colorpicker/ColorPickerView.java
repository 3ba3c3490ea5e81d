/*
 * Draws a density-by-density grid of HSV colours computed by colorAt, sized as a square from the
 * width it is offered. onDraw fills every cell and outlines in white any cell whose colour equals
 * selectedColor exactly, so a colour that matches no cell gets no outline. When a finger lifts,
 * its coordinates are mapped to a cell, and that cell's colour becomes the selection and is
 * redrawn.
 */
package com.CaltaRex.Family.UtilClass.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * A square of colour cells, density across and density down: hue changes across, and down the
 * rows the colours go from pale to deep. A tap picks the cell's colour, which is outlined.
 */
public class ColorPickerView extends View {

    public enum ColorPreset {
        FLOWER
    }

    private int density = 10;
    private int selectedColor;
    private Paint paint = new Paint();

    public ColorPickerView(Context context) {
        super(context);
    }

    public void setDensity(int density) {
        this.density = density;
        invalidate();
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
        invalidate();
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    private int colorAt(int column, int row) {
        // Example with density 10: row 0 gives depth 0.1, saturation 0.2 and value 1, a pale
        // colour; row 4 gives depth 0.5, saturation 1 and value 1; row 9 gives depth 1, saturation
        // 1 and value 0, black.
        float depth = (row + 1f) / density;
        return Color.HSVToColor(new float[]{360f * column / density, Math.min(1f, 2 * depth), Math.min(1f, 2 - 2 * depth)});
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Height copies the width, which keeps the cells square.
        setMeasuredDimension(width, width);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = (float) getWidth() / density;
        for (int column = 0; column < density; column++) {
            for (int row = 0; row < density; row++) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(colorAt(column, row));
                canvas.drawRect(column * cell, row * cell, (column + 1) * cell, (row + 1) * cell, paint);
                if (colorAt(column, row) == selectedColor) {
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(cell / 8);
                    paint.setColor(Color.WHITE);
                    canvas.drawRect(column * cell, row * cell, (column + 1) * cell, (row + 1) * cell, paint);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getWidth() > 0) {
            float cell = (float) getWidth() / density;
            // Clamped so that a touch on or past an edge still picks a border cell rather than an
            // index outside the grid.
            int column = Math.min(density - 1, Math.max(0, (int) (event.getX() / cell)));
            int row = Math.min(density - 1, Math.max(0, (int) (event.getY() / cell)));
            setSelectedColor(colorAt(column, row));
        }
        // Returning true keeps this view receiving the gesture through to ACTION_UP.
        return true;
    }
}
