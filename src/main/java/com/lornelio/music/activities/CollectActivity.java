/*
 * Hosts the collect fragment for the userInfo field, binding the music service when shown and
 * unbinding it in onDestroy.
 */
package com.lornelio.music.activities;

import com.lornelio.music.R;
import com.lornelio.music.fragments.CollectFragment_;

import unnamed.UserInfo;

public class CollectActivity extends BaseActivity {

    protected UserInfo userInfo;


    protected void showCollectFragment() {
        applyMiuiStatusBarStyle();
        replaceFragment(CollectFragment_.builder().user(userInfo).build(), R.id.fragment);
        bindMusicService();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbindMusicService();
    }
}
