/*
 * Collects a song name, a movie name and a reply address, checks them in order, and sends them as
 * a mail through SendMailTask before closing. Each failed check shows a snackbar on
 * ll_request_lyrics and returns, so one tap shows at most one message and nothing is sent.
 */
package com.CaltaRex.Family.Activites;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.network.SendMailTask;

import com.CaltaRex.Family.Application.BaseActivity;
import com.CaltaRex.Family.R;
import com.CaltaRex.Family.UtilClass.AppConstant;
import com.CaltaRex.Family.UtilClass.AppUtils;

/**
 * Form that mails the team a request for a song's or dialogue's lyrics.
 */
public class RequestLyricsActivity extends BaseActivity {

    EditText et_song_name, et_movie_name, et_email;
    View ll_request_lyrics;
    AppUtils appUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_lyrics);
        appUtils = new AppUtils(this);
        ll_request_lyrics = findViewById(R.id.ll_request_lyrics);
        et_song_name = findViewById(R.id.et_song_name);
        et_movie_name = findViewById(R.id.et_movie_name);
        et_email = findViewById(R.id.et_email);
        // The first Google account, if the accounts permission was granted, fills in the address.
        et_email.setText(appUtils.getAccountNames(this).toString().split("\n")[0]);
        ((TextView) findViewById(R.id.tv_header_name)).setText(getString(R.string.request_lyrics_header));
        findViewById(R.id.iv_search).setVisibility(View.GONE);
        findViewById(R.id.iv_back_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.btn_send_request).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendRequest();
            }
        });
    }

    private void sendRequest() {
        // Trimming means input made only of spaces counts as empty.
        String song = et_song_name.getText().toString().trim();
        String movie = et_movie_name.getText().toString().trim();
        String email = et_email.getText().toString().trim();
        if (song.length() == 0 || movie.length() == 0) {
            appUtils.showSnackbar(ll_request_lyrics, getString(R.string.request_fields_empty));
            return;
        }
        if (!appUtils.isValidEmail(email)) {
            appUtils.showSnackbar(ll_request_lyrics, getString(R.string.invalid_email));
            return;
        }
        // Connectivity is checked last, so bad fields are reported even when offline.
        if (!appUtils.isNetworkConnected()) {
            appUtils.showSnackbar(ll_request_lyrics, getString(R.string.no_internet));
            return;
        }
        // The subject is requestSubjectPrefix followed by the song name; the body puts the three
        // fields on separate lines as Song:, Movie: and Email:.
        new SendMailTask(AppConstant.requestSubjectPrefix + song,
                "Song: " + song + "\nMovie: " + movie + "\nEmail: " + email).execute();
        // The toast and finish happen right after the task is started; nothing here waits for its
        // result.
        appUtils.showShortToast(getString(R.string.request_sent));
        finish();
    }
}
