/*
 * Stand-in for lb.library.SearchablePinnedHeaderListViewAdapter (the sectioned, searchable
 * adapter of the "lb.library" ListView library, which is not served). Subclasses give the full
 * list, the match rule and the section titles; the adapter filters, indexes sections and feeds
 * the pinned header of a PinnedHeaderListView as the list scrolls.
 */
package lb.library;

import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.SectionIndexer;
import android.widget.TextView;

import java.util.ArrayList;

public abstract class SearchablePinnedHeaderListViewAdapter<T> extends BaseAdapter
        implements SectionIndexer, Filterable, AbsListView.OnScrollListener, PinnedHeaderListView.PinnedHeaderAdapter {

    private SectionIndexer sectionIndexer;
    private ArrayList<T> filteredList;
    private boolean headerViewVisible = true;
    private int headerBackgroundColor;
    private int textColor;

    public abstract ArrayList<T> getOriginalList();

    public abstract boolean doFilter(T item, CharSequence constraint);

    public abstract CharSequence getSectionTitle(int sectionIndex);

    public void setSectionIndexer(SectionIndexer sectionIndexer) {
        this.sectionIndexer = sectionIndexer;
    }

    public void setHeaderBackgroundColor(int color) {
        headerBackgroundColor = color;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    /**
     * Section headers (in rows and pinned) show only while this is true.
     */
    public void setHeaderViewVisible(boolean visible) {
        headerViewVisible = visible;
        notifyDataSetChanged();
    }

    private ArrayList<T> getList() {
        return filteredList != null ? filteredList : getOriginalList();
    }

    @Override
    public int getCount() {
        return getList().size();
    }

    @Override
    public T getItem(int position) {
        return getList().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object[] getSections() {
        return sectionIndexer.getSections();
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        return sectionIndexer.getPositionForSection(sectionIndex);
    }

    @Override
    public int getSectionForPosition(int position) {
        return sectionIndexer.getSectionForPosition(position);
    }

    /**
     * Shows the section title in a row's header view when the row starts its section.
     * dividerView is not used here.
     */
    public void bindSectionHeader(TextView headerView, View dividerView, int position) {
        int section = getSectionForPosition(position);
        if (headerViewVisible && getPositionForSection(section) == position) {
            headerView.setText(getSectionTitle(section));
            headerView.setVisibility(View.VISIBLE);
        } else {
            headerView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getPinnedHeaderState(int position) {
        if (!headerViewVisible || position < 0 || getCount() == 0) {
            return PINNED_HEADER_GONE;
        }
        int nextSectionPosition = getPositionForSection(getSectionForPosition(position) + 1);
        return nextSectionPosition == position + 1 ? PINNED_HEADER_PUSHED_UP : PINNED_HEADER_VISIBLE;
    }

    @Override
    public void configurePinnedHeader(View header, int position) {
        TextView headerText = (TextView) header;
        headerText.setText(getSectionTitle(getSectionForPosition(position)));
        headerText.setBackgroundColor(headerBackgroundColor);
        headerText.setTextColor(textColor);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (view instanceof PinnedHeaderListView) {
            ((PinnedHeaderListView) view).configureHeaderView(firstVisibleItem);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    /**
     * Keeps the items of the full list that doFilter accepts; an empty query shows the full list.
     */
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                ArrayList<T> matches = new ArrayList<T>();
                for (T item : getOriginalList()) {
                    if (doFilter(item, constraint)) {
                        matches.add(item);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = matches;
                results.count = matches.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                filteredList = TextUtils.isEmpty(constraint) ? null : (ArrayList<T>) results.values;
                notifyDataSetChanged();
            }
        };
    }
}
