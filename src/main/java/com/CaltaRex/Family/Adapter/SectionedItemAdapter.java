/*
 * Shows ActorCount items in a searchable list with pinned alphabet headers. setItems stores the
 * list and builds a StringArrayAlphabetIndexer from the item names, which supplies the sections
 * whose titles getSectionTitle returns. doFilter is the per-item test the base adapter applies
 * while searching. getView reuses rows through HintViewHolder, fills in the name and a bracketed
 * count, and passes the header view to bindSectionHeader for the position.
 */
package com.CaltaRex.Family.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.CaltaRex.Family.MoedlClass.ActorCount;
import com.CaltaRex.Family.R;

import java.util.ArrayList;
import java.util.Locale;

import lb.library.SearchablePinnedHeaderListViewAdapter;
import lb.library.StringArrayAlphabetIndexer;

public class SectionedItemAdapter extends SearchablePinnedHeaderListViewAdapter<ActorCount> {

    private LayoutInflater inflater;
    /**
     * Fixed at construction, it chooses which of the two counts every row shows.
     */
    private boolean showCount = false;

    public SectionedItemAdapter(Context ctx, ArrayList<ActorCount> items, LayoutInflater inflater, boolean showCount) {
        this.inflater = inflater;
        this.showCount = showCount;
        setItems(items);
    }

    /**
     * A null list yields an empty array, so the indexer always gets a non-null array. For example,
     * items named "Ann" and "Bob" give {"Ann", "Bob"}.
     */
    private String[] toNameArray(ArrayList<ActorCount> items) {
        ArrayList<String> nameList = new ArrayList<String>();
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                nameList.add(items.get(i).getName());
            }
        }
        String[] nameArray = nameList.toArray(new String[nameList.size()]);
        return nameArray;
    }

    /**
     * Public and replaced by setItems. The base adapter reads it back through getOriginalList.
     */
    public ArrayList<ActorCount> items;

    @Override
    public ArrayList<ActorCount> getOriginalList() {
        return items;
    }


    public void setItems(ArrayList<ActorCount> items) {
        this.items = items;
        String[] nameArray = toNameArray(items);
        // The indexer gets the names in the same order as items, so its sections are built from
        // the current list on every setItems call.
        setSectionIndexer(new StringArrayAlphabetIndexer(nameArray, true));
    }

    @Override
    public boolean doFilter(ActorCount item, CharSequence constraints) {
        // An empty or null query keeps every item.
        if (TextUtils.isEmpty(constraints))
            return true;
        String name = item.getName();
        // Matching is a case-insensitive substring test in the default locale. For example, the
        // query "an" matches "Ann" and "Joanna". An item with an empty name never matches a
        // non-empty query.
        if (TextUtils.isEmpty(name) || !name.toLowerCase(Locale.getDefault()).contains(constraints.toString().toLowerCase(Locale.getDefault())))
            return false;
        return true;
    }

    @Override
    public CharSequence getSectionTitle(int sectionIndex) {
        // The cast depends on the sections of the StringArrayAlphabetIndexer installed in
        // setItems.
        StringArrayAlphabetIndexer.AlphaBetSection section = (StringArrayAlphabetIndexer.AlphaBetSection) getSections()[sectionIndex];
        return section.getName();
    }

    public ActorCount getItemAt(int position) {
        return getItem(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HintViewHolder holder = null;
        // A row is inflated and its three views are looked up only when nothing is recycled. A
        // recycled row brings its holder back through the tag.
        if (convertView == null) {
            holder = new HintViewHolder();
            convertView = inflater.inflate(R.layout.single_raw_hint, parent, false);
            holder.nameText = convertView
                    .findViewById(R.id.tv_single_raw);
            holder.countText = convertView
                    .findViewById(R.id.tv_count);
            holder.headerText = convertView
                    .findViewById(R.id.header_text);
            convertView.setTag(holder);
        } else {
            holder = (HintViewHolder) convertView.getTag();
        }
        ActorCount actor = getItem(position);
        holder.nameText.setText(actor.getName());
        // showCount selects getDialogueCount, otherwise getMovieCount is used. Both render like
        // "(12)".
        if (showCount) {
            holder.countText.setText("(" + actor.getDialogueCount() + ")");
        } else {
            holder.countText.setText("(" + actor.getMovieCount() + ")");
        }
        bindSectionHeader(holder.headerText, null, position);
        return convertView;
    }

    private static class HintViewHolder {
        TextView nameText;
        TextView headerText;
        TextView countText;
    }
}
