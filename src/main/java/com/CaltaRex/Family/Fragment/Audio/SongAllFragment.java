/*
 * Inflates a list once, fetches tracks through AppUtils with the "Song" action, and hands the
 * tapped DialogSection to a listener held in a static field. newInstance must set that listener
 * before any row is tapped. Because the root view is cached, later onCreateView calls return the
 * same view without querying again.
 */
package com.CaltaRex.Family.Fragment.Audio;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import app.callback.SongSelectListener;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.CaltaRex.Family.Adapter.DialogueAdapter;
import com.CaltaRex.Family.MoedlClass.DialogSection;
import com.CaltaRex.Family.R;
import com.CaltaRex.Family.UtilClass.AppUtils;

import java.util.ArrayList;

/**
 * Every local track by name; a tap hands the track to the listener.
 */
public class SongAllFragment extends Fragment {

    @BindView(R.id.lv_song_list)
    ListView listView;
    View rootView;
    ArrayList<DialogSection> songs;
    /**
     * Static, so every instance shares it and each newInstance call replaces it.
     */
    static SongSelectListener songSelectListener;

    public static String category = "All";

    public static SongAllFragment newInstance(SongSelectListener songSelectListener) {
        SongAllFragment.songSelectListener = songSelectListener;
        return new SongAllFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keeping the root view across view recreation means the track query and adapter setup run
        // only on the first call.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_song_list, container, false);
            ButterKnife.bind(this, rootView);
            songs = new AppUtils(getActivity()).getAudioTracks(getActivity(), "Song");
            listView.setAdapter(new DialogueAdapter(getActivity(), songs));
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The position indexes songs directly, which holds because the adapter was
                    // built from this same list.
                    songSelectListener.onSongSelected(songs.get(position));
                }
            });
        }
        return rootView;
    }

}
