/*
 * Shows the song passed in the intent's "SongList" extra and lets the user play a local audio file
 * alongside it. A track reaches playSong in one of two ways: from the tab pager through
 * onSongSelected, or from the folder browser in file_ListView, whose state is held in openFolder,
 * folders and files. playSong always releases any earlier MediaPlayer, prepares the new one,
 * closes the picker and starts playback through PlayPauseMusic. While a track plays,
 * progressUpdater reposts itself every second on handler to move the seek bar, and pause, stop and
 * onDestroy remove it.
 */
package com.CaltaRex.Family.Activites;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import app.callback.SongSelectListener;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.CaltaRex.Family.Adapter.SongPagerAdapter;
import com.CaltaRex.Family.Application.BaseActivity;
import com.CaltaRex.Family.CustomClass.Custom_font_textview;
import com.CaltaRex.Family.MoedlClass.DialogSection;
import com.CaltaRex.Family.MoedlClass.Song;
import com.CaltaRex.Family.R;
import com.CaltaRex.Family.UtilClass.AppUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * One song's lyrics from the "SongList" extra, with its info, a WhatsApp share, and a player for a
 * track on the device picked from the tabs (SongPagerAdapter) or from its folder.
 */
public class LyricsScrollingActivity extends BaseActivity implements SongSelectListener {
    @BindView(R.id.cust_tv_lyrics)
    Custom_font_textview tv_lyrics;
    @BindView(R.id.tv_header_movie_name)
    TextView tv_header_movie_name;
    @BindView(R.id.collaps_toolbar_layout)
    CollapsingToolbarLayout collaps_toolbar;
    @BindView(R.id.toolbar_scroll_activity)
    Toolbar toolbar;
    @BindView(R.id.llSongList)
    LinearLayout llSongList;
    @BindView(R.id.btn_floating_info)
    FloatingActionButton btn_floating_info;
    @BindView(R.id.btn_floating_whatsapp)
    FloatingActionButton btn_floating_whatsapp;
    @BindView(R.id.ll_list)
    LinearLayout ll_list;
    @BindView(R.id.ll_empty_view)
    LinearLayout ll_empty_view;
    @BindView(R.id.iv_play_pause)
    ImageView iv_play;
    @BindView(R.id.tv_songname)
    TextView tv_songname;
    @BindView(R.id.seekbar)
    SeekBar seekBar;
    @BindView(R.id.tvArtist)
    TextView tvArtist;
    @BindView(R.id.tvActorActress)
    TextView tvActorActress;
    @BindView(R.id.iv_filemanager)
    ImageView iv_file_manager;
    @BindView(R.id.tab_layout)
    TabLayout tab_layout;
    @BindView(R.id.view_pager)
    ViewPager view_pager;
    @BindView(R.id.lv_file_list)
    ListView file_ListView;
    @BindView(R.id.llUpLayout)
    LinearLayout llUpLayout;
    @BindView(R.id.ll_tab_view)
    LinearLayout llTabLayout;
    @BindView(R.id.iv_back_dir)
    ImageView iv_back_dir;
    @BindView(R.id.tv_total_duration)
    TextView tv_total_duration;
    @BindView(R.id.tv_current_duration)
    TextView tv_current_duration;

    /**
     * The song on screen, replaced by each intent in showSong and read later by the info dialog
     * and the share.
     */
    Song song;
    AppUtils appUtils;
    /**
     * Null whenever no track is loaded; PlayPauseMusic uses that null to open the picker instead
     * of playing.
     */
    MediaPlayer mediaPlayer;
    Handler handler = new Handler();
    /**
     * Distinct parent folders of every known audio file, in first-seen order; row positions in
     * file_ListView index this list while openFolder is null.
     */
    ArrayList<String> folders;
    /**
     * Mp3 names inside openFolder; row positions index this list while openFolder is set.
     */
    ArrayList<String> files;
    /**
     * The folder whose tracks the file list shows, or null while it lists the folders.
     */
    String openFolder;

    /**
     * Runs on the main thread through handler and reschedules itself only while the player is
     * playing, so after a pause or completion the loop ends at its next tick until PlayPauseMusic
     * posts it again.
     */
    Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                seekBar.setProgress(mediaPlayer.getCurrentPosition());
                tv_current_duration.setText(appUtils.formatDuration(mediaPlayer.getCurrentPosition()));
                handler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lyrics_scrolling);
        // Binding must follow setContentView, since every @BindView field is looked up in that
        // layout.
        ButterKnife.bind(this);
        appUtils = new AppUtils(this);
        setSupportActionBar(toolbar);
        // The up arrow arrives in onOptionsItemSelected as android.R.id.home, which goes back.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        showSong(getIntent());
        setupPlayerViews();
    }

    /**
     * A song row tapped while this screen is on top (SINGLE_TOP) shows that song here.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls see this song; only the text changes, and
        // a track already playing keeps playing.
        setIntent(intent);
        showSong(intent);
    }

    private void showSong(Intent intent) {
        // Every caller must send a Song under this key, since the next line reads it without a
        // null check.
        song = intent.getParcelableExtra("SongList");
        collaps_toolbar.setTitle(song.getSongName());
        tv_header_movie_name.setText(song.getMovieName());
        tvArtist.setText(song.getArtist());
        tvActorActress.setText(song.getActors());
        tv_lyrics.setText(song.getLyrics());
    }

    private void setupPlayerViews() {
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek; progress set by progressUpdater and playSong also fires
                // this callback, with fromUser false, and must not seek the player.
                if (fromUser && mediaPlayer != null) {
                    // Units are milliseconds because playSong sets the bar's max to the track
                    // duration, so dragging to 90000 on a max of 180000 jumps 90 seconds in.
                    mediaPlayer.seekTo(progress);
                    tv_current_duration.setText(appUtils.formatDuration(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Replaces the tab pager with the folder list and shows the back arrow so the user can
        // return.
        iv_file_manager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                llTabLayout.setVisibility(View.GONE);
                file_ListView.setVisibility(View.VISIBLE);
                iv_back_dir.setVisibility(View.VISIBLE);
                showFolders();
            }
        });
        iv_back_dir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // From a folder's tracks back to the folders, from the folders back to the tabs.
                if (openFolder != null) {
                    showFolders();
                } else {
                    file_ListView.setVisibility(View.GONE);
                    iv_back_dir.setVisibility(View.GONE);
                    llTabLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        // One listener serves both levels: with no folder open, a tap opens that folder; otherwise
        // it plays the tapped file joined to the open folder's path.
        file_ListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (openFolder == null) {
                    showFiles(folders.get(position));
                } else {
                    playSong(new File(openFolder, files.get(position)).getPath(), files.get(position));
                }
            }
        });
    }

    private void showFolders() {
        // Clearing openFolder first marks the list as showing folders, which both the back arrow
        // and the row listener rely on.
        openFolder = null;
        folders = new ArrayList<>();
        // A track's subtitle is treated as a file path, so tracks at /music/a/x.mp3 and
        // /music/a/y.mp3 give the single entry /music/a.
        for (DialogSection track : appUtils.getAllAudioFiles(this)) {
            String folder = new File(track.getSubtitle()).getParent();
            if (!folders.contains(folder))
                folders.add(folder);
        }
        file_ListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, folders));
    }

    private void showFiles(String folder) {
        openFolder = folder;
        files = new ArrayList<>();
        // list returns null when the path cannot be read or is not a directory; the check then
        // leaves the list empty instead of throwing.
        String[] names = new File(folder).list();
        if (names != null) {
            for (String name : names) {
                if (AppUtils.isMp3File(name))
                    files.add(name);
            }
        }
        file_ListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, files));
    }

    private void playSong(String path, String name) {
        // Releasing the old player and stopping the loop first keeps at most one MediaPlayer
        // alive.
        stopSong();
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(path);
            // prepare blocks until the file is ready, and getDuration below is valid only after
            // it.
            mediaPlayer.prepare();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Only the icon resets here; the player stays set, so the next tap calls start
                    // and plays the track again from the beginning.
                    iv_play.setImageResource(R.drawable.vac_play);
                }
            });
            tv_songname.setText(name);
            seekBar.setMax(mediaPlayer.getDuration());
            seekBar.setProgress(0);
            tv_current_duration.setText(appUtils.formatDuration(0));
            tv_total_duration.setText(appUtils.formatDuration(mediaPlayer.getDuration()));
            // The new player is not playing yet, so PlayPauseMusic takes its start branch.
            SetCloseList();
            PlayPauseMusic();
        } catch (Exception e) {
            e.printStackTrace();
            stopSong();
            appUtils.showShortToast(getResources().getString(R.string.cannot_play_song));
        }
    }

    private void stopSong() {
        // Removing the callback first keeps progressUpdater from reading a released player.
        handler.removeCallbacks(progressUpdater);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onSongSelected(DialogSection track) {
        // Here the subtitle is used as the file path and the title as the shown name.
        playSong(track.getSubtitle(), track.getTitle());
    }

    @OnClick(R.id.iv_play_pause)
    public void PlayPauseMusic() {
        // Without a track yet, the button opens the picker.
        if (mediaPlayer == null) {
            SetAudioList();
        } else if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            handler.removeCallbacks(progressUpdater);
            iv_play.setImageResource(R.drawable.vac_play);
        } else {
            mediaPlayer.start();
            iv_play.setImageResource(R.drawable.vac_pause);
            // post runs the updater at once; it then repeats every second for as long as playback
            // lasts.
            handler.post(progressUpdater);
        }
    }

    @OnClick(R.id.ll_list)
    public void SetAudioList() {
        llSongList.setVisibility(View.VISIBLE);
        // With no audio files at all, the empty view replaces the tabs.
        if (appUtils.getAllAudioFiles(this).isEmpty()) {
            ll_empty_view.setVisibility(View.VISIBLE);
            llTabLayout.setVisibility(View.GONE);
        } else if (view_pager.getAdapter() == null) {
            SongPagerAdapter pagerAdapter = new SongPagerAdapter(getSupportFragmentManager(), this);
            pagerAdapter.songProvider = this;
            view_pager.setAdapter(pagerAdapter);
            tab_layout.setupWithViewPager(view_pager);
        }
    }

    @OnClick(R.id.iv_list_back)
    public void SetCloseList() {
        llSongList.setVisibility(View.GONE);
    }

    @OnClick(R.id.btn_floating_info)
    public void SetInfoDialog() {
        // The message is the song_info string filled with artist, music, language and the release
        // date run through convertIsoDateToDmy.
        new AlertDialog.Builder(this)
                .setTitle(song.getSongName())
                .setMessage(getResources().getString(R.string.song_info, song.getArtist(), song.music,
                        song.getLanguage(), appUtils.convertIsoDateToDmy(song.getReleaseDate())))
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    @OnClick(R.id.btn_floating_whatsapp)
    public void whatsappShare() {
        try {
            Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
            whatsappIntent.setType("text/plain");
            whatsappIntent.putExtra(Intent.EXTRA_TEXT, song.getSongName() + "\n\n" + song.getLyrics());
            // Pinning the package sends the text only to WhatsApp; if it is not installed,
            // startActivity throws and the catch shows a toast.
            whatsappIntent.setPackage("com.whatsapp");
            startActivity(whatsappIntent);
        } catch (Exception e) {
            e.printStackTrace();
            appUtils.showShortToast(getResources().getString(R.string.no_whatsapp_app));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            onBackPressed();
        // The result of super is returned even after going back for home.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Stops playback and the progress loop when the screen is destroyed.
        stopSong();
        super.onDestroy();
    }
}
