/*
 * Shows a list of help strings, one text row per string, inflating a fresh row each time; getView
 * casts the context to Activity to get its inflater.
 */
package com.CaltaRex.Family.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.CaltaRex.Family.R;

import java.util.ArrayList;

public class HowToUseAdapter extends BaseAdapter {

    ArrayList<String> items;
    Context context;

    public HowToUseAdapter(Context context, ArrayList<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        // Rows carry no item object or stable id; only the position is used to reach the string.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = ((Activity) context).getLayoutInflater();
        convertView = inflater.inflate(R.layout.list_item_how_to_use, parent, false);

        // A failure while binding, such as a missing text view, is printed and the row is still
        // returned with its layout's default text.
        try{

            HowToUseHolder holder = new HowToUseHolder();
            holder.helpText = convertView.findViewById(R.id.tv_help_text);
            holder.helpText.setText(items.get(position));

        }catch (Exception e){
            e.printStackTrace();
        }

        return convertView;
    }


    public static class HowToUseHolder {
        public TextView helpText;
    }
}
