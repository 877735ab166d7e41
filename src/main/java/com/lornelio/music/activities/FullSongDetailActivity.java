/*
 * Hosts the song detail fragment for songId. initFragment binds the music service and places the
 * fragment in R.id.fragment, and onDestroy unbinds it.
 */
package com.lornelio.music.activities;

import com.lornelio.music.R;
import com.lornelio.music.fragments.FullSongDetailFragment_;

public class FullSongDetailActivity extends BaseActivity {

    public long songId;

    protected void initFragment() {
        bindMusicService();
        replaceFragment(FullSongDetailFragment_.builder().setId(songId).build(), R.id.fragment);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbindMusicService();
    }
}
