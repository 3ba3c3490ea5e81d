/*
 * Feeds a RecyclerView grid of square image tiles loaded by Glide from a list of Uris, and tracks
 * the selected positions in a SparseBooleanArray. toggleSelection and clearSelection change that
 * set and ask the view to rebind. onBindViewHolder then redraws each tile from it: while
 * AppConstant.selectionMode is on, a selected tile gets a dimmed image and a visible indicator.
 */
package com.CaltaRex.Family.Adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.CaltaRex.Family.R;
import com.CaltaRex.Family.UtilClass.AppConstant;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.Glide;

public class ImageSelectAdapter extends RecyclerView.Adapter<ImageSelectAdapter.ImageHolder>  {

    ArrayList<Uri> uris;
    Context context;
    int layoutId;
    /**
     * Holds only selected positions as keys: toggleSelection deletes a key rather than storing
     * false, so a key being present and its value being true mean the same.
     */
    private SparseBooleanArray selectedItems;
    public lib.core.common.listener.StateListener callback;
    /**
     * Edge length in pixels of each square tile, applied in onCreateViewHolder.
     */
    int itemSize;

    public ImageSelectAdapter(ArrayList<Uri> uris, Context context, int layoutId, int itemSize) {
        this.uris = uris;
        this.context = context;
        this.layoutId = layoutId;
        selectedItems = new SparseBooleanArray();
        this.itemSize = itemSize;
    }

    @Override
    public int getItemCount() {
        return uris.size();
    }

    @Override
    public void onBindViewHolder(final ImageHolder holder, final int position) {
        // The Uri's string form is used as a file path for Glide.
        Glide.with(context).load(new File(uris.get(position).toString())).into(holder.imageView);

        // With AppConstant.selectionMode off, selection styling is reset, and no touch listener is
        // left over from an earlier bind of this holder.
        if(AppConstant.selectionMode){
            if (isSelected(position)) {

                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    holder.imageView.setImageAlpha(150);
                }
                holder.selectedIndicator.setVisibility(View.VISIBLE);

            } else {

                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    holder.imageView.setImageAlpha(255);
                }
                holder.selectedIndicator.setVisibility(View.INVISIBLE);

            }

            // The listener repaints the tile from the current selection on every touch event and
            // returns false, so the event is not consumed and normal click handling on the image
            // still runs.
            holder.imageView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    if (isSelected(position)) {

                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                            holder.imageView.setImageAlpha(150);
                        }
                        holder.selectedIndicator.setVisibility(View.VISIBLE);

                    } else {

                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                            holder.imageView.setImageAlpha(255);
                        }
                        holder.selectedIndicator.setVisibility(View.INVISIBLE);

                    }

                    return false;
                }
            });
        }else {

            holder.imageView.setOnTouchListener(null);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {

                holder.imageView.setImageAlpha(255);
            }
            holder.selectedIndicator.setVisibility(View.INVISIBLE);
        }


        // Activated state mirrors the selection whether or not selection mode is on.
        holder.itemView.setActivated(selectedItems.get(position, false));


    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(layoutId, parent, false);

        // Forces every tile to an itemSize by itemSize square regardless of the layout's own
        // dimensions, with 1-pixel padding leaving a thin gap between neighbours.
        view.setLayoutParams(new ViewGroup.LayoutParams(itemSize, itemSize));
        view.setPadding(1, 1, 1, 1);
        return new ImageHolder(view);
    }

    /**
     * Indicates if the item at position position is selected
     *
     * @param position Position of the item to check
     * @return true if the item is selected, false otherwise
     */
    public boolean isSelected(int position) {
        // Scans the keys linearly; since only selected positions are stored, finding the key is
        // enough. With keys {2, 5}, isSelected(5) is true and isSelected(3) is false.
        boolean isSelected = false;
        for (int i = 0; i < selectedItems.size(); i++) {
            if (selectedItems.keyAt(i) == position) {
                isSelected = true;
            }
        }

        return isSelected;
    }

    /**
     * Toggle the selection status of the item at a given position
     *
     * @param position Position of the item to toggle the selection status for
     */
    public void toggleSelection(int position) {
        if (selectedItems.get(position, false)) {
            selectedItems.delete(position);

        } else {
            selectedItems.put(position, true);
        }
        // Rebinds only this tile so its alpha and indicator update.
        notifyItemChanged(position);
    }

    /**
     * Clear the selection status for all items
     */
    public void clearSelection() {
        selectedItems.clear();
        // Every tile rebinds, since any of them may have been selected.
        notifyDataSetChanged();
    }

    /**
     * Count the selected items
     *
     * @return Selected items count
     */
    public int getSelectedCount() {
        return selectedItems.size();
    }

    /**
     * Indicates the list of selected items
     *
     * @return List of selected items ids
     */
    public List<Integer> getSelectedPositions() {
        // SparseBooleanArray keys come back in ascending order, so the list is sorted: toggling 7
        // and then 2 gives [2, 7].
        List<Integer> items = new ArrayList<>(selectedItems.size());
        for (int i = 0; i < selectedItems.size(); ++i) {
            items.add(selectedItems.keyAt(i));
        }

        return items;
    }

    /**
     * Caches the tile image and its selection indicator so binding does not search the view each
     * time.
     */
    public static class ImageHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;
        public ImageView selectedIndicator;

        public ImageHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_single_raw);
            selectedIndicator = itemView.findViewById(R.id.iv_select);
        }
    }


}
