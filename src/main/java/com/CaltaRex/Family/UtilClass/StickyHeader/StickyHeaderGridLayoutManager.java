/*
 * Lays out a StickyHeaderAdapter as a grid by giving header positions all spanCount spans and
 * every other position one. The adapter is captured in onAdapterChanged, and the span lookup reads
 * it each time it is asked.
 */
package com.CaltaRex.Family.UtilClass.StickyHeader;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * A vertical grid for a StickyHeaderAdapter: each header fills a whole row, the children of a
 * section flow in spanCount columns below it.
 */
public class StickyHeaderGridLayoutManager extends GridLayoutManager {

    private RecyclerView.Adapter adapter;

    public StickyHeaderGridLayoutManager(int spanCount) {
        // LinearLayoutManager does not use the context.
        super(null, spanCount);
        setSpanSizeLookup(new SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Until an adapter is attached, every position takes one span.
                return adapter != null && adapter.getItemViewType(position) == StickyHeaderAdapter.TYPE_HEADER ? getSpanCount() : 1;
            }
        });
    }

    /**
     * Headers scroll with the grid here, so they cast no shadow.
     */
    public void setHeaderShadowSize(int size) {
    }

    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        super.onAdapterChanged(oldAdapter, newAdapter);
        adapter = newAdapter;
    }
}
