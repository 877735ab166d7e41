/*
 * Hosts the playing-list fragment and gives it a PlayingListLoader as the service listener; the
 * service is bound on each onResume and unbound on each onPause, so it stays connected only while
 * the screen is in front.
 */
package com.lornelio.music.activities;

import com.lornelio.music.R;
import com.lornelio.music.fragments.PlayingListFragment;
import com.lornelio.music.fragments.PlayingListFragment_;

import unnamed.PlayingListLoader;

/**
 * 播放列表页面
 */
public class PlayingListActivity extends BaseActivity {

    protected void initContent() {
        applyMiuiStatusBarStyle();
        PlayingListFragment fragment = PlayingListFragment_.builder().build();
        replaceFragment(fragment, R.id.fragment);
        serviceListener = new PlayingListLoader(this, fragment);
    }

    @Override
    protected void onResume() {
        super.onResume();
        bindMusicService();
    }

    @Override
    protected void onPause() {
        super.onPause();
        unbindMusicService();
    }
}
