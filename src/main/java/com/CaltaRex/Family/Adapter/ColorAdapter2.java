/*
 * Shows a list of colour resource IDs as circular swatches, one row per entry. Each row inflates a
 * fresh layout, takes a mutated copy of a layered circle drawable, fills its circle layer with the
 * entry's colour and rings it in white.
 */
package com.CaltaRex.Family.Adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.CaltaRex.Family.R;

import java.util.ArrayList;

public class ColorAdapter2 extends BaseAdapter {

    Context context;
    /**
     * Holds colour resource IDs, not colour values; getView resolves each one through
     * ContextCompat.getColor.
     */
    ArrayList<Integer> colors;

    public ColorAdapter2(Context context, ArrayList<Integer> colors) {
        this.context = context;
        this.colors = colors;
    }

    @Override
    public int getCount() {
        return colors.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is not reused, so every call inflates a new row; the context must be an
        // Activity for this cast to succeed.
        View line = ((Activity) context).getLayoutInflater().inflate(R.layout.single_raw_text_color, parent, false);
        ColorViewHolder colorViewHolder = new ColorViewHolder();

        colorViewHolder.swatch = line.findViewById(R.id.iv_single_raw_color);

        // mutate() keeps this row's colour change on its own drawable instead of the constant
        // state shared with other uses of the same resource.
        GradientDrawable drawable = (GradientDrawable) ((LayerDrawable) ContextCompat.getDrawable(context, R.drawable.circle_blue).mutate()).findDrawableByLayerId(R.id.my_circle_blue);

        drawable.setColor(ContextCompat.getColor(context, colors.get(position)));
        // Stroke width is 2 px, in opaque white.
        drawable.setStroke(2, Color.WHITE);

        colorViewHolder.swatch.setImageDrawable(drawable);

        return line;
    }

    static class ColorViewHolder {
        ImageView swatch;
    }
}
