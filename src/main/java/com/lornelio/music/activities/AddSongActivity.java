/*
 * Form screen for adding a song by name and singer. One shared TitleWatcher listens to both
 * inputs. submit trims and checks the fields in order, and only when both are non-empty does
 * saveSong send them, with the current user id, to the misc API. SaveCallback receives the result.
 */
package com.lornelio.music.activities;

import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.lornelio.music.R;
import com.lornelio.music.views.CustomHeaderView;

import java.util.TreeMap;

import unnamed.ApiFactory;
import unnamed.SaveCallback;
import unnamed.TitleWatcher;
import unnamed.UserSession;

public class AddSongActivity extends BaseActivity {

    public TextInputLayout songNameLayout;

    public TextInputLayout singerNameLayout;

    protected CustomHeaderView headerView;

    /**
     * A single watcher instance is attached to both fields, so edits to either one reach the same
     * object.
     */
    private TextWatcher textWatcher = new TitleWatcher(this);

    protected void setupViews() {
        headerView.setLeftBtnBackArrow();
        headerView.setContentTitleView(getString(R.string.add_song));
        songNameLayout.getEditText().addTextChangedListener(textWatcher);
        singerNameLayout.getEditText().addTextChangedListener(textWatcher);
    }

    private void saveSong(String songName, String singerName) {
        // A TreeMap keeps the params sorted by key. The same map goes both to createMiscApi
        // and to addSong.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("uid", UserSession.getUserIdString());
        params.put("songName", songName);
        params.put("singerName", singerName);
        ApiFactory.createMiscApi(params).addSong(params, new SaveCallback(this));
    }

    /**
     * The checks run in order, so at most one error is shown at a time. For example, "  " trims to
     * empty and sets only the song-name error, and the singer is not checked until the song name
     * is valid. A field's error is cleared once it passes.
     */
    public void submit() {
        String name = songNameLayout.getEditText().getText().toString().trim();
        String artist = singerNameLayout.getEditText().getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            songNameLayout.setError(getString(R.string.song_name_not_empty));
        } else {
            songNameLayout.setError(null);
            if (TextUtils.isEmpty(artist)) {
                singerNameLayout.setError(getString(R.string.singer_name_not_empty));
            } else {
                singerNameLayout.setError(null);
                saveSong(name, artist);
            }
        }
    }
}
