/*
 * Shows actor names in small rows inflated from single_raw_actor_name_small and marks each name
 * found in selectedNames with a success icon. It sets no click handling, so rows are display only.
 * getCount follows names.length, while getItem and getItemId return fixed placeholders.
 */
package com.CaltaRex.Family.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.core.data.database.DialogueDatabase;

import com.CaltaRex.Family.R;

import java.util.Arrays;

public class ActorName_smallAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private String[] names;
    private String[] selectedNames;

    public ActorName_smallAdapter(Activity ctx, LayoutInflater inflater, String[] names, String[] selectedNames) {
        this.inflater = inflater;
        this.names = names;
        this.selectedNames = selectedNames;
        new DialogueDatabase(ctx);
    }

    @Override
    public int getCount() {

        return names.length;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {

        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        // Each call inflates a new row and does not reuse view, so the icon state starts clean
        // every time.
        View itemView = inflater.inflate(R.layout.single_raw_actor_name_small, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(itemView);

        viewHolder.textView.setText(names[i]);

        // selectedNames must not be null. The match is an exact, case-sensitive linear scan on
        // each bind.
        if (Arrays.asList(selectedNames).contains(names[i])) {
            viewHolder.textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.vec_success, 0);
        }
        return itemView;
    }

    static class ViewHolder {

        @BindView(R.id.tv_actor_name)
        TextView textView;

        ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }
}
