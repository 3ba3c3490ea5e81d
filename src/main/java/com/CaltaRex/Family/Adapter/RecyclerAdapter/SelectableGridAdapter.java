/*
 * Shows images in a grid split into sections under sticky headers, and keeps a multi-selection
 * over them. The outer list holds the sections and each inner list holds one section's images.
 * selectedStates runs parallel to it with one SparseBooleanArray per section, keyed by position
 * within the section and holding entries only for selected images. toggleSelection flips one entry
 * and refreshes one cell, clearSelection resets every section, and getSelectedItems and
 * getSelectedCount read the entries back. How a cell looks depends on the global
 * AppConstant.selectionMode flag at the time it is bound.
 */
package com.CaltaRex.Family.Adapter.RecyclerAdapter;

import android.content.Context;
import android.os.Build;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.CaltaRex.Family.MoedlClass.ImageItem;
import com.CaltaRex.Family.R;
import com.CaltaRex.Family.UtilClass.AppConstant;
import com.CaltaRex.Family.UtilClass.StickyHeader.StickyHeaderAdapter;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class SelectableGridAdapter extends StickyHeaderAdapter {

    // Data
    private ArrayList<ArrayList<ImageItem>> sections;
    /**
     * Index i belongs to section i. Deselecting deletes the key, so only true values are stored
     * and size() equals the number of selected images in that section.
     */
    private ArrayList<SparseBooleanArray> selectedStates;
    /**
     * When a section's first label equals one of these two, the header shows "Today" or
     * "Yesterday" instead.
     */
    private String todayLabel;
    private String yesterdayLabel;
    public lib.core.common.listener.StateListener callback;
    /**
     * createChildViewHolder gives every cell this fixed pixel size.
     */
    private int itemWidth;
    private int itemHeight;

    public SelectableGridAdapter(Context context, ArrayList<ArrayList<ImageItem>> sections, int itemWidth, int itemHeight, String todayLabel, String yesterdayLabel) {
        this.sections = sections;
        selectedStates = new ArrayList<>();
        this.itemHeight = itemHeight;
        this.itemWidth = itemWidth;
        this.todayLabel = todayLabel;
        this.yesterdayLabel = yesterdayLabel;
        // One array per section is made here; sections added to the list later get one only when
        // clearSelection runs.
        for (int i = 0; i < sections.size(); i++) {
            selectedStates.add(new SparseBooleanArray());
        }
    }

    /**
     * Get the check state of the image in position
     */
    private boolean isChildSelected(int section, int position) {
        boolean isSelected = false;
        // True when position is among the section's stored keys, and keys exist only for selected
        // images.
        for (int i = 0; i < selectedStates.size(); i++) {
            for (int j = 0; j < selectedStates.get(section).size(); j++) {
                if (selectedStates.get(section).keyAt(j) == position) {
                    isSelected = true;
                }
            }
        }
        return isSelected;
    }

    /**
     * Toggle the state of selected cell
     */
    public void toggleSelection(int section, int position, int pos) {
        // section and position address the image; pos is a separate position, passed to refreshAt.
        // Toggling section 1 position 3 twice adds key 3 and then deletes it, leaving the array as
        // before.
        if (selectedStates.get(section).get(position, false)) {
            selectedStates.get(section).delete(position);
        } else {
            selectedStates.get(section).put(position, true);
        }
        refreshAt(pos);
    }

    @Override
    public int getSectionCount() {
        return sections.size();
    }

    @Override
    public int getChildCount(int section) {
        return sections.get(section).size();
    }

    @Override
    public StickyHeaderAdapter.StickyHeaderViewHolder createHeaderViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View view = inflater.inflate(R.layout.cell_header, viewGroup, false);
        return new GridHeaderViewHolder(view);
    }

    @Override
    public StickyHeaderAdapter.StickyChildViewHolder createChildViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View view = inflater.inflate(R.layout.layout_item, viewGroup, false);
        view.setLayoutParams(new ViewGroup.LayoutParams(itemWidth, itemHeight));
        view.setPadding(1, 1, 1, 1);
        return new GridItemViewHolder(view);
    }

    @Override
    public void bindHeaderViewHolder(StickyHeaderAdapter.StickyHeaderViewHolder holder, int section) {
        GridHeaderViewHolder gridHeaderViewHolder = (GridHeaderViewHolder) holder;
        // Reads the first image's label, so each section needs at least one image; a section whose
        // first label equals todayLabel shows "Today".
        if (sections.get(section).get(0).getLabel().equals(todayLabel)) {
            gridHeaderViewHolder.labelText.setText("Today");
        } else if (sections.get(section).get(0).getLabel().equals(yesterdayLabel)) {
            gridHeaderViewHolder.labelText.setText("Yesterday");
        } else {
            gridHeaderViewHolder.labelText.setText(sections.get(section).get(0).getLabel());
        }
    }

    @Override
    public void bindChildViewHolder(final StickyHeaderAdapter.StickyChildViewHolder holder, final int section, final int position) {
        final GridItemViewHolder gridItemViewHolder = (GridItemViewHolder) holder;

        // The image URI is turned into a string for Glide, which loads it into the cell.
        String imageSource = sections.get(section).get(position).getUri().toString();
        Glide.with(gridItemViewHolder.itemView.getContext())
                .load(imageSource)
                .into(gridItemViewHolder.imageView);
        // selectionMode is read at bind time, so after it changes, cells keep the old look until
        // they are rebound.
        if (AppConstant.selectionMode) {
            // Selected cells are dimmed to alpha 150 of 255 and show the check mark; setImageAlpha
            // exists only from Jelly Bean, so older devices show just the check mark.
            if (selectedStates.get(section).get(position, false)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    gridItemViewHolder.imageView.setImageAlpha(150);
                }
                gridItemViewHolder.checkView.setVisibility(View.VISIBLE);
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    gridItemViewHolder.imageView.setImageAlpha(255);
                }
                gridItemViewHolder.checkView.setVisibility(View.INVISIBLE);
            }
            // On each touch event the cell is redrawn from the current selection, and returning
            // false lets the event go on to the view's other handlers.
            gridItemViewHolder.imageView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (isChildSelected(section, position)) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            gridItemViewHolder.imageView.setImageAlpha(150);
                        }
                        gridItemViewHolder.checkView.setVisibility(View.VISIBLE);
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            gridItemViewHolder. imageView.setImageAlpha(255);
                        }
                        gridItemViewHolder.checkView.setVisibility(View.INVISIBLE);
                    }
                    return false;
                }
            });
        } else {
            // Outside selection mode the touch listener is removed and the cell is drawn fully
            // opaque without a check, so a recycled cell loses any selected look.
            gridItemViewHolder. imageView.setOnTouchListener(null);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                gridItemViewHolder.imageView.setImageAlpha(255);
            }
            gridItemViewHolder.checkView.setVisibility(View.INVISIBLE);
        }

        // The activated state follows the selection in both modes, so state-based backgrounds can
        // show it.
        gridItemViewHolder.itemView.setActivated(selectedStates.get(section).get(position, false));
    }

    /**
     * Get list of all the selected items
     */
    public ArrayList<ImageItem> getSelectedItems() {
        ArrayList<ImageItem> list = new ArrayList<>();
        // Output is ordered by section, then by ascending position, since SparseBooleanArray keeps
        // its keys sorted: selecting positions 5 then 2 in section 0 returns image 2 before image
        // 5.
        for (int i = 0; i < selectedStates.size(); i++) {
            for (int j = 0; j < selectedStates.get(i).size(); j++) {
                list.add(sections.get(i).get(selectedStates.get(i).keyAt(j)));
            }
        }
        return list;
    }

    public void clearSelection() {
        // New arrays are made for the current section count, so sections added since construction
        // get one here as well.
        selectedStates = new ArrayList<>();
        for (int i = 0; i < sections.size(); i++) {
            selectedStates.add(new SparseBooleanArray());
        }
        refreshAll();
    }

    public int getSelectedCount() {
        int count = 0;
        // Counts one per stored key; two sections with 2 and 3 selected images give 5.
        for (int i = 0; i < selectedStates.size(); i++) {
            for (int j = 0; j < selectedStates.get(i).size(); j++) {
                count++;
            }
        }
        return count;
    }

    /**
     * Grid Item View Holder
     */
    public static class GridItemViewHolder extends StickyChildViewHolder {
        /**
         * Shows the image, which is dimmed when selected.
         */
        ImageView imageView;
        /**
         * Check mark shown over selected images in selection mode.
         */
        ImageView checkView;

        View itemView;

        GridItemViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_single_raw);
            checkView = itemView.findViewById(R.id.iv_select);
            this.itemView = itemView;

        }
    }

    /**
     * Grid Header View Holder
     */
    public static class GridHeaderViewHolder extends StickyHeaderViewHolder {

        TextView labelText;

        GridHeaderViewHolder(View itemView) {
            super(itemView);
            labelText = itemView.findViewById(R.id.label);
        }
    }

}
