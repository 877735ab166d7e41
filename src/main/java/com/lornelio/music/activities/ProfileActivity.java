/*
 * Shows one user's profile. It puts a profile fragment built from userId and userName into the
 * R.id.fragment container and binds the music service. onDestroy unbinds that service.
 */
package com.lornelio.music.activities;

import android.support.v4.app.Fragment;

import com.lornelio.music.R;
import com.lornelio.music.fragments.ProfileFragment_;

public class ProfileActivity extends BaseActivity
{

    protected String userName;

    protected long userId;

    /**
     * Reads userId and userName as they are at call time. Fields never set keep their defaults, 0
     * and null, and those go into the fragment.
     */
    protected void showProfileFragment()
    {
        applyMiuiStatusBarStyle();
        Fragment profileFragment = ProfileFragment_.builder()
                .withId(userId)
                .withName(userName)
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
