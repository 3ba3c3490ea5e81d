/*
 * On first attach, inflates one letter view into itself and registers a scroll listener on the
 * list. Each scroll copies the header text of the topmost child row into that view. When the next
 * row shows its own header, the listener shifts the whole layout up by the overlap, so the
 * incoming letter pushes the old one off.
 */
package com.CaltaRex.Family.UtilClass.PinHeader;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.CaltaRex.Family.R;

/**
 * Sticky letter index laid over the top of a name list: it shows the letter of the first visible
 * row (its header_text) and is pushed up by the header of the next letter.
 */
public class IndexLayoutManager extends FrameLayout {
    private TextView letterText;

    public IndexLayoutManager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Called again each time the list is rebuilt; the letter view and the listener are added once.
     */
    public void attachToRecyclerView(RecyclerView recyclerView) {
        if (letterText != null)
            return;
        letterText = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.pinned_header_listview_side_header, this, false);
        addView(letterText);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView list, int dx, int dy) {
                // The topmost row currently laid out; it is null while the list has no children.
                View first = list.getChildAt(0);
                if (first == null)
                    return;
                // Every row needs a TextView with id header_text, even when that view is hidden,
                // because the letter is read from it.
                letterText.setText(((TextView) first.findViewById(R.id.header_text)).getText());
                View next = list.getChildAt(1);
                float offset = 0;
                if (next != null && next.findViewById(R.id.header_text).getVisibility() == VISIBLE)
                    offset = Math.min(0, next.getTop() - getHeight());
                setTranslationY(offset);
            }
        });
    }
}
