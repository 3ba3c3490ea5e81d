/*
 * Lists DialogSection entries in rows from single_raw_dialog. Each row shows the title, then the
 * body and footer joined with " | ", then the entry's position formatted by
 * AppUtils.formatDuration. Every getView call inflates a new row and stores it in currentView.
 */
package com.CaltaRex.Family.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.CaltaRex.Family.MoedlClass.DialogSection;
import com.CaltaRex.Family.R;
import com.CaltaRex.Family.UtilClass.AppUtils;

import java.util.ArrayList;

public class DialogueAdapter extends BaseAdapter {
    public Context context;
    private ArrayList<DialogSection> songs;
    AppUtils appUtils;
    /**
     * Overwritten on every getView call, so it holds the most recently built row, which is not
     * necessarily a visible one.
     */
    View currentView = null;

    public DialogueAdapter(Context c, ArrayList<DialogSection> theSongs) {
        context = c;
        songs = theSongs;
        appUtils = new AppUtils(context);
    }

    @Override
    public int getCount() {
        // songs must be non-null, since the count comes from its size.
        return songs.size();
    }

    @Override
    public Object getItem(int arg0) {
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    //inflate a view to hold each song in the list
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        //inflate
        currentView = LayoutInflater.from(context).inflate(R.layout.single_raw_dialog, parent, false);

        //map to song layout
        final TextView songView = currentView.findViewById(R.id.tv_single_raw);
        final TextView songArtist = currentView.findViewById(R.id.tv_artist);

        TextView tv_duration = currentView.findViewById(R.id.tv_duration);
        songView.setText(songs.get(position).getTitle());

        // For example, body "Hello" and footer "Ep 2" display as "Hello | Ep 2".
        songArtist.setText(songs.get(position).getBody()+" | "+songs.get(position).getFooter());

        // The long position is passed unchanged to formatDuration, so it must be in the unit that
        // method expects.
        long time = songs.get(position).getPosition();
        tv_duration.setText(appUtils.formatDuration(time));

        return currentView;
    }
}
