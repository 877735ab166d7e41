/*
 * Shows one song list for a user. It builds a song list fragment from the list id, user id, name,
 * next key and song type, places it in R.id.fragment and binds the music service. onDestroy
 * unbinds that service.
 */
package com.lornelio.music.activities;

import android.support.v4.app.Fragment;

import com.lornelio.music.R;
import com.lornelio.music.fragments.ProfileSongListFragment_;

public class ProfileSongListActivity extends BaseActivity
{

    protected long userId;

    protected String songListName;

    protected int songType;

    protected String nextKey;

    protected long songListId;

    /**
     * All five fields are read once, at call time. Any field that was never set passes its default
     * value: 0 for the numbers, null for the strings.
     */
    protected void showSongListFragment()
    {
        applyMiuiStatusBarStyle();
        Fragment profileFragment = ProfileSongListFragment_.builder()
                .withId(songListId)
                .withUid(userId)
                .withName(songListName)
                .withNextKey(nextKey)
                .withStype(songType)
                .build();
        replaceFragment(profileFragment, R.id.fragment);
        bindMusicService();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        unbindMusicService();
    }

}
