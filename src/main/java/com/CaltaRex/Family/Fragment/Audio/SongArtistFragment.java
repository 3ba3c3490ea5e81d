/*
 * Fetches tracks once per view and groups them in a LinkedHashMap keyed by body or footer. Each
 * group becomes a grid cell sized to a third of the screen width. Tapping a cell fills the header
 * and list with that group's tracks and hides the grid, and the back image reverses the swap. The
 * subclass changes only action and showAltName in its constructor, so both are set before
 * onCreateView reads them.
 */
package com.CaltaRex.Family.Fragment.Audio;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.callback.SongSelectListener;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.CaltaRex.Family.Adapter.DialogueAdapter;
import com.CaltaRex.Family.Adapter.SongGridAdapter;
import com.CaltaRex.Family.MoedlClass.DialogSection;
import com.CaltaRex.Family.R;
import com.CaltaRex.Family.UtilClass.AppUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Local tracks grouped by artist in a grid; a cell lists its group's tracks, back returns to the
 * grid. SongAlbumFragment groups by album the same way.
 */
public class SongArtistFragment extends Fragment {

    @BindView(R.id.gv_song_artist)
    GridView gridView;
    @BindView(R.id.lv_song_list)
    ListView listView;
    @BindView(R.id.ll_list)
    LinearLayout ll_list;
    @BindView(R.id.tv_song_header)
    TextView tv_song_header;
    View rootView;
    ArrayList<ArrayList<DialogSection>> groups;
    /**
     * Static, so it is shared with SongAlbumFragment and overwritten by every newInstance call of
     * either class.
     */
    static SongSelectListener songSelectListener;
    /**
     * true groups by artist (body), false by album (footer).
     */
    boolean showAltName = true;
    /**
     * Passed to AppUtils.getAudioTracks as its second argument, which selects the track query.
     */
    String action = "Artist";

    public static String category = "Artist";

    public static SongArtistFragment newInstance(SongSelectListener songSelectListener) {
        SongArtistFragment.songSelectListener = songSelectListener;
        return new SongArtistFragment();
    }

    private void loadGroups() {
        AppUtils appUtils = new AppUtils(getActivity());
        // LinkedHashMap keeps groups in the order their first track arrives, so grid positions
        // follow track order; for example, tracks by A, B, A give groups [A(2), B(1)].
        LinkedHashMap<String, ArrayList<DialogSection>> byName = new LinkedHashMap<>();
        for (DialogSection song : appUtils.getAudioTracks(getActivity(), action)) {
            String name = showAltName ? song.getBody() : song.getFooter();
            // LinkedHashMap accepts a null key, so tracks that have no name all fall into one
            // group.
            if (!byName.containsKey(name))
                byName.put(name, new ArrayList<DialogSection>());
            byName.get(name).add(song);
        }
        groups = new ArrayList<>(byName.values());
        // The same value is passed for a cell's width and height.
        int size = appUtils.getScreenWidthDivided(3);
        gridView.setAdapter(new SongGridAdapter(getActivity(), groups, size, size, showAltName));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showGroup(groups.get(position));
            }
        });
    }

    private void showGroup(final ArrayList<DialogSection> songs) {
        // get(0) always exists, because a group is only created when a track is added to it.
        tv_song_header.setText(showAltName ? songs.get(0).getBody() : songs.get(0).getFooter());
        listView.setAdapter(new DialogueAdapter(getActivity(), songs));
        // Each open installs a fresh adapter and listener, and the listener closes over this
        // group's list, so a position indexes it directly.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                songSelectListener.onSongSelected(songs.get(position));
            }
        });
        gridView.setVisibility(View.GONE);
        ll_list.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.iv_back)
    public void setBack() {
        ll_list.setVisibility(View.GONE);
        gridView.setVisibility(View.VISIBLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are cached and grouping runs once, so coming back keeps whichever of grid or list
        // was last shown.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_song_artist, container, false);
            ButterKnife.bind(this, rootView);
            loadGroups();
        }
        return rootView;
    }

}
