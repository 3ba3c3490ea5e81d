/*
 * Shows a list of audio tracks, loaded through AppUtils.getAudioTracks with the key "Year", and
 * hands the tapped item to a listener. newInstance stores the listener in a static field. On its
 * first call, onCreateView inflates the layout, binds listView, loads the tracks and then attaches
 * an adapter and a click handler. That order matters: listView must be bound before setupList uses
 * it, and songs must be loaded before the adapter is built from them.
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

public class SongYearFragment extends Fragment {

    @BindView(R.id.lv_song_list)
    ListView listView;
    View rootView;
    AppUtils songLoader;
    DialogueAdapter adapter;
    ArrayList<DialogSection> songs;
    /**
     * Static, so every instance shares it, and the listener from the latest newInstance call
     * serves all of them.
     */
    static SongSelectListener songSelectListener;

    public static String defaultOrder = "Latest";

    public static SongYearFragment newInstance(SongSelectListener songSelectListener) {
        SongYearFragment.songSelectListener = songSelectListener;
        return new SongYearFragment();
    }

    private void loadSongs() {
        songLoader = new AppUtils(getActivity());
        songs = songLoader.getAudioTracks(getActivity(), "Year");
    }

    private void setupList() {
        adapter = new DialogueAdapter(getActivity(), songs);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter shows this same songs list, so position picks the tapped
                // DialogSection directly from it.
                songSelectListener.onSongSelected(songs.get(position));
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built once and reused on later calls
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_song_list, container, false);
            ButterKnife.bind(this, rootView);
            loadSongs();
            setupList();
        }
        return rootView;
    }

}
