/*
 * Fills an AdapterView with one centred sample text per font path, each drawn in the typeface
 * loaded from the app's assets.
 */
package com.CaltaRex.Family.Adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * One cell per font asset path, each showing a sample in that font.
 */
public class FontListAdapter extends BaseAdapter {

    Context context;
    String[] fontPaths;

    public FontListAdapter(Context context, String[] fontPaths) {
        this.context = context;
        this.fontPaths = fontPaths;
    }

    @Override
    public int getCount() {
        return fontPaths.length;
    }

    @Override
    public Object getItem(int position) {
        return fontPaths[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused; every attribute is set again below, so it never keeps an
        // older font.
        TextView sample = convertView == null ? new TextView(context) : (TextView) convertView;
        sample.setText("Abc");
        sample.setTextSize(20);
        sample.setGravity(Gravity.CENTER);
        // setTextSize is in sp while setPadding takes raw pixels.
        sample.setPadding(8, 16, 8, 16);
        // A new Typeface is loaded for every bound cell, and a path missing from assets makes
        // createFromAsset throw.
        sample.setTypeface(Typeface.createFromAsset(context.getAssets(), fontPaths[position]));
        return sample;
    }
}
