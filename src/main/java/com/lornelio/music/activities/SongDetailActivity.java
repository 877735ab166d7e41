/*
 * Shows the detail fragment for one song, chosen by songId, and holds the music service binding
 * from initContent until onDestroy.
 */
package com.lornelio.music.activities;

import com.lornelio.music.R;
import com.lornelio.music.fragments.SongDetailFragment_;

public class SongDetailActivity extends BaseActivity {
    protected long songId;

    protected void initContent() {
        applyMiuiStatusBarStyle();

        replaceFragment(SongDetailFragment_.builder().setSongId(songId).build(),
                R.id.fragment);

        bindMusicService();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbindMusicService();
    }
}
