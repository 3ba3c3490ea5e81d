/*
 * Divides the available width by the item width in whole pixels, rounding down, with one column as
 * the floor.
 */
package com.CaltaRex.Family.UtilClass.grid;

import android.util.DisplayMetrics;

/**
 * How many cells of a given width fit across; at least one.
 */
public class GridColumnCalculator {

    /**
     * The widths come in pixels already, so the metrics are not needed for the count.
     */
    public void setDisplayMetrics(DisplayMetrics displayMetrics) {
    }

    public int calculateColumnCount(int availableWidthPx, int itemWidthPx) {
        // Example: 1080 and 300 give 3; 200 and 300 give 0, which is raised to 1.
        return Math.max(1, availableWidthPx / itemWidthPx);
    }
}
