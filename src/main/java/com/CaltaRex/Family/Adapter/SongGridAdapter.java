/*
 * Fills a grid in which each cell stands for a group of DialogSection entries. Each cell shows one
 * text taken from the group's first entry: its body when showAltName is set, otherwise its footer.
 * Every cell is inflated anew and sized to the fixed itemWidth and itemHeight.
 */
package com.CaltaRex.Family.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.CaltaRex.Family.MoedlClass.DialogSection;
import com.CaltaRex.Family.R;

import java.util.ArrayList;

public class SongGridAdapter extends BaseAdapter {


    ArrayList<ArrayList<DialogSection>> rows;

    LayoutInflater inflater;
    int itemWidth;
    int itemHeight;
    boolean showAltName = false;


    public SongGridAdapter(Context context, ArrayList<ArrayList<DialogSection>> rows,
                           int itemWidth, int itemHeight, boolean showAltName) {
        this.rows = rows;
        inflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
        this.showAltName = showAltName;
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the whole group, so a caller can reach every entry of a tapped cell, not only
        // the one shown.
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = inflater.inflate(R.layout.single_raw_songs_grid, parent, false);
        // Any failure while resizing is printed, and the cell keeps its inflated size.
        try {
            ViewGroup.LayoutParams params = convertView.getLayoutParams();
            params.width = itemWidth;
            params.height = itemHeight;

            convertView.requestLayout();

        } catch (Exception e) {
            e.printStackTrace();
        }


        TextView name = convertView.findViewById(R.id.tv_name);
        // Each group needs at least one entry; get(0) on an empty group throws.
        if (showAltName)
            name.setText(rows.get(position).get(0).getBody());
        else
            name.setText(rows.get(position).get(0).getFooter());

        return convertView;
    }
}
