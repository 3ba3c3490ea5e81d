/*
 * Lays out every adapter item at once in a horizontal LinearLayout inside the scroll view. Taps on
 * those item views become item-click callbacks.
 */
package com.CaltaRex.Family.CustomClass;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A horizontally scrolling row holding one view per adapter item. Setting an adapter rebuilds the
 * row; a tap on an item reports its position to the item click listener (parent is null).
 */
public class HorizontalListView extends HorizontalScrollView {

    /**
     * This is the scroll view's only child, and all item views live here.
     */
    private LinearLayout row;
    private AdapterView.OnItemClickListener onItemClickListener;

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        addView(row);
    }

    public void setAdapter(final ListAdapter adapter) {
        // Every call rebuilds the row from scratch with no view reuse, so data changes appear only
        // after setAdapter is called again.
        row.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            final View item = adapter.getView(i, null, row);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read when the tap happens, so it may be set before or after
                    // setAdapter.
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(null, item, position, adapter.getItemId(position));
                    }
                }
            });
            row.addView(item);
        }
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        onItemClickListener = listener;
    }
}
