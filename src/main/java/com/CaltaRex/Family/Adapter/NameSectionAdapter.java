/*
 * Adapts a list of Option items to a searchable list with pinned alphabetical section headers from
 * lb.library. setItems stores the list and rebuilds the section indexer from the item labels. The
 * base class uses doFilter to narrow the list for a query and getSectionTitle to label each
 * header, while getView binds a label and passes the header view to bindSectionHeader.
 */
package com.CaltaRex.Family.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.CaltaRex.Family.MoedlClass.Option;
import com.CaltaRex.Family.R;

import java.util.ArrayList;
import java.util.Locale;

import lb.library.SearchablePinnedHeaderListViewAdapter;
import lb.library.StringArrayAlphabetIndexer;

public class NameSectionAdapter extends SearchablePinnedHeaderListViewAdapter<Option> {
    // Header text of the given section
    @Override
    public CharSequence getSectionTitle(int position) {
        // Sections are built by StringArrayAlphabetIndexer, so each entry is cast to its
        // AlphaBetSection to read the display name.
        return ((StringArrayAlphabetIndexer.AlphaBetSection) getSections()[position]).getName();
    }

    private static class ItemHolder {
        TextView nameText;
        TextView headerText;
    }

    public ArrayList<Option> items;
    private LayoutInflater inflater;

    public NameSectionAdapter(Context context, ArrayList<Option> items, LayoutInflater inflater) {
        this.inflater = inflater;

        setItems(items);
    }

    /**
     * Collects labels in list order; a null list gives an empty array.
     */
    private String[] toNameArray(ArrayList<Option> items) {
        ArrayList<String> names = new ArrayList<String>();

        if (items != null)
            for (int i = 0; i < items.size(); i++)
                names.add(items.get(i).getLabel());

        return names.toArray(new String[names.size()]);
    }

    @Override
    public ArrayList<Option> getOriginalList() {
        return items;
    }

    /**
     * Use this rather than assigning items directly, or the section headers keep describing the
     * old labels.
     */
    public void setItems(ArrayList<Option> items) {
        this.items = items;

        String[] names = toNameArray(items);
        setSectionIndexer(new StringArrayAlphabetIndexer(names, true));
    }

    /**
     * <p>Override this method to perform a filters against items according
     * to the {@code query}.</p>
     *
     * @param item       item of a section to filters from
     * @param queryLower a constraint
     * @return the filters. Returns true if the item matches the query
     * and false otherwise.
     */
    @Override
    public boolean doFilter(Option item, CharSequence queryLower) {
        // An empty or null query keeps every item.
        if (TextUtils.isEmpty(queryLower)) {
            return true;
        }

        // The match is a case-insensitive substring test in the default locale: label "Johnson"
        // matches query "HNS", and an item with an empty or null label matches no non-empty query.
        String name = item.getLabel();
        return !TextUtils.isEmpty(name) && name.toLowerCase(Locale.getDefault()).
                contains(queryLower.toString().toLowerCase(Locale.getDefault()));
    }

    public Option getItemAt(int position) {
        return getItem(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        ItemHolder holder;

        // Rows are recycled: a new view stores its holder as a tag, and a reused one reads the
        // holder back instead of searching again.
        if (convertView == null) { // new
            holder = new ItemHolder();

            convertView = inflater.inflate(R.layout.single_raw_hint,
                    parent, false);
            holder.nameText = convertView.findViewById(
                    R.id.tv_single_raw);
            holder.headerText = convertView.findViewById(
                    R.id.header_text);
            convertView.setTag(holder);
        } else
            holder = (ItemHolder) convertView.getTag();

        Option option = getItem(position);
        holder.nameText.setText(option.getLabel());
        bindSectionHeader(holder.headerText, null,
                position);

        return convertView;
    }

}
