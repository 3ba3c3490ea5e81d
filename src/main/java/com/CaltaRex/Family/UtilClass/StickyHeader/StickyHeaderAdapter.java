/*
 * Flattens sections into one run of adapter positions: section s takes 1 + getChildCount(s)
 * positions, the first for its header. getItemCount sums these blocks, while getItemViewType and
 * onBindViewHolder walk the sections, subtracting each block until the position falls inside one.
 * Subclasses supply the counts, holder creation and binding. The refresh methods pass straight
 * through to the adapter's notify calls.
 */
package com.CaltaRex.Family.UtilClass.StickyHeader;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * A sectioned adapter: each section takes one position for its header, followed by one per child.
 */
public abstract class StickyHeaderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Also read by StickyHeaderGridLayoutManager to give header positions a full row.
     */
    static final int TYPE_HEADER = 0;
    static final int TYPE_CHILD = 1;

    public abstract int getSectionCount();

    public abstract int getChildCount(int section);

    public abstract StickyHeaderViewHolder createHeaderViewHolder(ViewGroup parent, int headerType);

    public abstract StickyChildViewHolder createChildViewHolder(ViewGroup parent, int childType);

    public abstract void bindHeaderViewHolder(StickyHeaderViewHolder holder, int section);

    public abstract void bindChildViewHolder(StickyChildViewHolder holder, int section, int position);

    @Override
    public int getItemCount() {
        int count = 0;
        for (int section = 0; section < getSectionCount(); section++) {
            count += 1 + getChildCount(section);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // Example with child counts 2 and 3: position 3 drops to 0 after the first block of 3 is
        // subtracted, so it is the second section's header; position 2 drops to -1, so it is a
        // child.
        for (int section = 0; section < getSectionCount(); section++) {
            if (position == 0) {
                return TYPE_HEADER;
            }
            position -= 1 + getChildCount(section);
            if (position < 0) {
                return TYPE_CHILD;
            }
        }
        // Reached only for positions past the last section, for instance when there are no
        // sections at all.
        return TYPE_CHILD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The type argument passed on is always 0, so subclasses build one kind of header and one
        // kind of child.
        return viewType == TYPE_HEADER ? createHeaderViewHolder(parent, 0) : createChildViewHolder(parent, 0);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        for (int section = 0; section < getSectionCount(); section++) {
            if (position == 0) {
                bindHeaderViewHolder((StickyHeaderViewHolder) holder, section);
                return;
            }
            // Here position counts from the section's header, so 1..childCount are children, and
            // position - 1 is the child's index within the section.
            if (position <= getChildCount(section)) {
                bindChildViewHolder((StickyChildViewHolder) holder, section, position - 1);
                return;
            }
            position -= 1 + getChildCount(section);
        }
    }

    public void refreshAt(int position) {
        notifyItemChanged(position);
    }

    public void refreshAll() {
        notifyDataSetChanged();
    }

    public static class StickyHeaderViewHolder extends RecyclerView.ViewHolder {
        public StickyHeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class StickyChildViewHolder extends RecyclerView.ViewHolder {
        public StickyChildViewHolder(View itemView) {
            super(itemView);
        }
    }
}
