/*
 * Shows one song row in a profile list with its cover art, song name and singer. The cover, title
 * and singer fields are bound by the injecting subclass, so setData must come after inflation. A
 * tap is dropped when the login check returns true. Otherwise the song-list listener is told first
 * through onBeforeAction, and then the item listener receives the song's id and its user's name.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lornelio.music.fragments.BaseSongListFragment;
import com.lornelio.music.fragments.ProfileFragment;
import com.lornelio.music.models.Song;

import unnamed.UserSession;

public class ProfileSongItemView extends RelativeLayout implements View.OnClickListener {

    protected SquareImageView cover;

    protected TextView title;

    protected TextView singer;

    private Song song;

    private BaseSongListFragment.SongListListener listener;

    private ProfileFragment.UserClickListener itemClickListener;

    public ProfileSongItemView(Context context) {
        super(context);
    }

    public ProfileSongItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProfileSongItemView(Context context, AttributeSet attrs,
                               int defStyle) {
        super(context, attrs, defStyle);
    }

    protected void setupClickListener() {
        setOnClickListener(this);
    }

    /**
     * song must be non-null. Unlike the photo tile, this rebinds the cover on every call without
     * comparing ids, and it keeps the song for onClick.
     */
    public void setData(Song song) {
        this.song = song;
        cover.setUri(Uri.parse(song.photoUrl));
        title.setText(song.songName);
        singer.setText(song.singer);
    }

    public void setListener(BaseSongListFragment.SongListListener listener) {
        this.listener = listener;
    }

    public void setOnItemClickListener(ProfileFragment.UserClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public void onClick(View view) {
        if (UserSession.checkLoginOrNavigate(getContext())) {
            return;
        }

        // Both listeners are optional and independent; onBeforeAction always runs before
        // onUserClick when both are set.
        if (listener != null) {
            listener.onBeforeAction();
        }
        if (itemClickListener != null) {
            itemClickListener.onUserClick(song.id, song.user.name);
        }
    }
}
