/*
 * Supplies the rows of a category list, each showing an option's label, a gray-white circle image
 * and a font icon whose glyph comes from the exact label text and whose color cycles through
 * AppConstant.colorList by position. The filter narrows the list by substring match on lowercased
 * labels. The first full list is held in allItems so each search starts from the whole set.
 * getCount reads items, so once publishResults swaps items and calls notifyDataSetChanged, the
 * list redraws with the matches.
 */
package com.CaltaRex.Family.Adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import com.CaltaRex.Family.CustomClass.FontAwesomeTextView;
import com.CaltaRex.Family.MoedlClass.Option;
import com.CaltaRex.Family.R;
import com.CaltaRex.Family.UtilClass.AppConstant;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends BaseAdapter {

    Context context;
    /**
     * The list currently displayed; getCount and getView read it, and publishResults replaces it
     * with each non-empty filter result.
     */
    public ArrayList<Option> items;
    LayoutInflater inflater;
    /**
     * Null until the first filter pass, then the reference to the list passed at construction;
     * every later search runs over it rather than over the narrowed items.
     */
    public List<Option> allItems;


    public CategoryAdapter(Context context, ArrayList<Option> items) {
        this.context = context;
        // Stores the caller's list by reference, so changes the caller makes to it show up after
        // the next notifyDataSetChanged.
        this.items = items;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // Row count follows items, so after a filter it is the number of matches, not the size of
        // the full list.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Builds a row from position in items: label text, a tinted circle and an icon glyph picked by
     * the label switch below.
     */
    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        final ViewHolder holder = new ViewHolder();
        view = inflater.inflate(R.layout.single_raw_dialogues_category, viewGroup, false);

        holder.label = view.findViewById(R.id.tv_single_raw);
        holder.iconText = view.findViewById(R.id.tv_font_image);
        holder.image = view.findViewById(R.id.iv_single_raw);

        // The circle_blue drawable must be a LayerDrawable holding a GradientDrawable with id
        // my_circle_blue, or these casts throw ClassCastException.
        LayerDrawable shape = (LayerDrawable) ContextCompat.getDrawable(context, R.drawable.circle_blue);
        GradientDrawable circleDrawable = (GradientDrawable) shape.findDrawableByLayerId(R.id.my_circle_blue);
        circleDrawable.setColor(ContextCompat.getColor(context, R.color.gray_white));

        // Only the recolored circle layer is set on the image, not the whole layered drawable.
        holder.image.setImageDrawable(circleDrawable);

        holder.label.setText(items.get(position).getLabel());
        // Colors cycle by position: with five colors in colorList, position 7 uses
        // colorList.get(2). colorList must not be empty, since modulo by zero throws
        // ArithmeticException.
        holder.iconText.setTextColor(context.getResources().getColor(AppConstant.colorList.get(position % AppConstant.colorList.size())));

        // Matching is exact and case-sensitive, so "dance" or "Dance " falls to the default glyph.
        // A null label would throw NullPointerException when switching on the string.
        switch (items.get(position).getLabel()) {
            case "Animals & Birds":
                holder.iconText.setText(context.getResources().getString(R.string.ic_animal));
                break;
            case "Business":
                holder.iconText.setText(context.getResources().getString(R.string.ic_business));
                break;
            case "Crime":
                holder.iconText.setText(context.getResources().getString(R.string.ic_crime));
                break;
            case "Dance":
                holder.iconText.setText(context.getResources().getString(R.string.ic_dance));
                break;
            case "Death":
                holder.iconText.setText(context.getResources().getString(R.string.ic_death));
                break;
            case "Defeat & Failure":
                holder.iconText.setText(context.getResources().getString(R.string.ic_failure));
                break;
            case "Drama":
                holder.iconText.setText(context.getResources().getString(R.string.ic_drama));
                break;
            case "Dreams":
                holder.iconText.setText(context.getResources().getString(R.string.ic_dream));
                break;
            case "Family":
                holder.iconText.setText(context.getResources().getString(R.string.ic_book));
                break;
            case "Enemy":
                holder.iconText.setText(context.getResources().getString(R.string.ic_enemy));
                break;
            case "Food & Drinks":
                holder.iconText.setText(context.getResources().getString(R.string.ic_spoon));
                break;
            case "Flowers & Trees":
                holder.iconText.setText(context.getResources().getString(R.string.ic_flower));
                break;
            case "Friendship":
                holder.iconText.setText(context.getResources().getString(R.string.ic_handshak));
                break;
            case "Gambling":
                holder.iconText.setText(context.getResources().getString(R.string.ic_gamble));
                break;
            case "Happiness":
                holder.iconText.setText(context.getResources().getString(R.string.ic_happiness));
                break;
            case "House":
                holder.iconText.setText(context.getResources().getString(R.string.ic_home));
                break;
            case "Life":
                holder.iconText.setText(context.getResources().getString(R.string.ic_heartbeat));
                break;
            case "Law & Order":
                holder.iconText.setText(context.getResources().getString(R.string.ic_law_order));
                break;
            case "Lies & Cheating":
                holder.iconText.setText(context.getResources().getString(R.string.ic_lies));
                break;
            case "Men":
                holder.iconText.setText(context.getResources().getString(R.string.ic_male));
                break;
            case "Money":
                holder.iconText.setText(context.getResources().getString(R.string.ic_rupees));
                break;
            case "Music":
                holder.iconText.setText(context.getResources().getString(R.string.ic_music));
                break;
            case "Patriotism":
                holder.iconText.setText(context.getResources().getString(R.string.ic_patriotism));
                break;
            case "Police":
                holder.iconText.setText(context.getResources().getString(R.string.ic_police));
                break;
            case "Religion":
                holder.iconText.setText(context.getResources().getString(R.string.ic_religion));
                break;
            case "Religion & God":
                holder.iconText.setText(context.getResources().getString(R.string.ic_religion_god));
                break;
            case "Romance":
                holder.iconText.setText(context.getResources().getString(R.string.ic_heart));
                break;
            case "Royal":
                holder.iconText.setText(context.getResources().getString(R.string.ic_royal));
                break;
            case "Sadness":
                holder.iconText.setText(context.getResources().getString(R.string.ic_sadness));
                break;
            case "Sports & Games":
                holder.iconText.setText(context.getResources().getString(R.string.ic_gamepad));
                break;
            case "Technology & Science":
                holder.iconText.setText(context.getResources().getString(R.string.ic_gear));
                break;
            case "Thief & Criminal":
                holder.iconText.setText(context.getResources().getString(R.string.ic_thief));
                break;
            case "Time":
                holder.iconText.setText(context.getResources().getString(R.string.ic_time));
                break;
            case "Time Money":
                holder.iconText.setText(context.getResources().getString(R.string.ic_money));
                break;
            case "Truth & Honesty":
                holder.iconText.setText(context.getResources().getString(R.string.ic_truth));
                break;
            case "Transportation":
                holder.iconText.setText(context.getResources().getString(R.string.ic_truck));
                break;
            case "Village":
                holder.iconText.setText(context.getResources().getString(R.string.ic_piped_picker));
                break;
            case "Victory & Success":
                holder.iconText.setText(context.getResources().getString(R.string.ic_victory));
                break;
            case "Women":
                holder.iconText.setText(context.getResources().getString(R.string.ic_female));
                break;
            case "World & Universe":
                holder.iconText.setText(context.getResources().getString(R.string.ic_world));
                break;
            case "Weather":
                holder.iconText.setText(context.getResources().getString(R.string.ic_weather));
                break;
            // Any label not listed above, including new categories, gets the ic_empire glyph.
            default:
                holder.iconText.setText(context.getResources().getString(R.string.ic_empire));
                break;
        }

        return view;
    }

    /**
     * Holds the three views found in a row so getView can fill them.
     */
    private class ViewHolder {
        TextView label;
        ImageView image;
        FontAwesomeTextView iconText;

    }

    /**
     * Each call returns a new Filter, but all of them share this adapter's items and allItems
     * fields.
     */
    public Filter getFilter() {
        return new Filter() {

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                final FilterResults results = new FilterResults();
                final List<Option> filtered = new ArrayList<>();

                // Keep the full list the first time a filter runs
                if (allItems == null) {
                    // Only the reference is taken. Because publishResults later assigns a new list
                    // to items rather than changing this one, allItems keeps pointing at the
                    // original full list.
                    allItems = items;
                }

                if (constraint != null) {
                    // An empty full list adds nothing, so results.values ends up as an empty list.
                    if (allItems != null && allItems.size() > 0) {
                        for (Option option : allItems) {
                            // A label matches when its lowercased form contains the constraint
                            // text as given. For labels Dance, Drama and Dreams, the constraint
                            // "dr" keeps Drama and Dreams. An empty constraint matches every label
                            // and so brings back the full list.
                            if (option.getLabel().toLowerCase().contains(constraint.toString())) {
                                filtered.add(option);
                            }
                        }
                    }
                    // Set only for a non-null constraint; results.values stays null otherwise, and
                    // publishResults then leaves items as it is.
                    results.values = filtered;
                }

                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // A search with no matches leaves the previous list on screen instead of showing
                // an empty list.
                // A null constraint leaves results.values unset, which also keeps the list.
                if (results.values != null && ((ArrayList<Option>) results.values).size() > 0) {
                    // The cast holds because performFiltering always builds an ArrayList.
                    // Continuing the example, "dr" shows two rows, and a next search "da" runs
                    // against allItems and shows Dance.
                    items = (ArrayList<Option>) results.values;
                    // Makes the list call getCount and getView again, so the new items are drawn.
                    notifyDataSetChanged();
                }
            }
        };
    }


}
