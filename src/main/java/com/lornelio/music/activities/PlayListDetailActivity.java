/*
 * Hosts the playlist detail fragment for the pid it is given, binds the music service when
 * building content and unbinds it in onDestroy.
 */
package com.lornelio.music.activities;

import com.lornelio.music.R;
import com.lornelio.music.fragments.PlayListDetailFragment_;

public class PlayListDetailActivity extends BaseActivity {

    protected long pid;

    protected void initContent() {
        applyMiuiStatusBarStyle();
        replaceFragment(PlayListDetailFragment_.builder().withPid(pid).build(), R.id.fragment);
        bindMusicService();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbindMusicService();
    }
}
