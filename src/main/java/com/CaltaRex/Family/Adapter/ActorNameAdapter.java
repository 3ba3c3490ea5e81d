/*
 * Turns an array of actor names into rows inflated from single_raw_actor_name. A row whose name
 * also appears in selectedNames gets a success icon on its right edge. Tapping any row opens
 * ActorProfileActivity with that name in the "Actor_name" extra. The row count comes straight from
 * names.length.
 */
package com.CaltaRex.Family.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.CaltaRex.Family.Activites.ActorProfileActivity;
import com.CaltaRex.Family.R;

import java.util.Arrays;

public class ActorNameAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private String[] names,selectedNames;
    Context context;

    public ActorNameAdapter(Context ctx, LayoutInflater inflater, String[] names,String[] selectedNames) {
        this.context = ctx;
        this.inflater = inflater;
        this.names = names;
        this.selectedNames=selectedNames;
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
    public View getView(final int i, View view, ViewGroup viewGroup) {

        View itemView = inflater.inflate(R.layout.single_raw_actor_name,
                viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(itemView);

        viewHolder.textView.setText(names[i]);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,ActorProfileActivity.class);
                // i is final, so each listener captures the position of its own row.
                intent.putExtra("Actor_name",names[i]);
                context.startActivity(intent);
            }
        });
        // selectedNames must be non-null. Each bind scans it linearly for an exact, case-sensitive
        // match.
        if(Arrays.asList(selectedNames).contains(names[i])){
            viewHolder.textView.setCompoundDrawablesWithIntrinsicBounds( 0, 0, R.drawable.vec_success, 0);
        }
        return itemView;
    }

    static class ViewHolder {

        @BindView(R.id.tv_single_raw)
        TextView textView;

        ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }
}
