/*
 * Feeds a list of colour values to an AdapterView, drawing each value as the background of an
 * inflated swatch row.
 */
package com.CaltaRex.Family.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.CaltaRex.Family.R;

import java.util.ArrayList;

/**
 * One swatch per colour; the list holds ARGB colour values, not resource ids.
 */
public class ColorListAdapter extends BaseAdapter {

    Context context;
    ArrayList<Integer> colors;

    public ColorListAdapter(Context context, ArrayList<Integer> colors) {
        this.context = context;
        this.colors = colors;
    }

    @Override
    public int getCount() {
        return colors.size();
    }

    @Override
    public Object getItem(int position) {
        return colors.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids change whenever the list does.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not reused; the context must be
        // an Activity, or the cast throws.
        View line = ((Activity) context).getLayoutInflater().inflate(R.layout.single_raw_text_color, parent, false);
        ImageView swatch = line.findViewById(R.id.iv_single_raw_color);
        swatch.setBackgroundColor(colors.get(position));
        return line;
    }
}
