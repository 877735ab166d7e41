/*
 * Shows the recommended-songs list by applying the status bar style and placing a new
 * recommended-songs fragment in the R.id.fragment container.
 */
package com.lornelio.music.activities;

import android.support.v4.app.Fragment;

import com.lornelio.music.R;
import com.lornelio.music.fragments.RecommendSongsFragment_;

public class RecommendSongsActivity extends BaseActivity
{

    protected void initContent()
    {
        applyMiuiStatusBarStyle();
        Fragment recommendSongsFragment = RecommendSongsFragment_.builder().build();
        replaceFragment(
            recommendSongsFragment,
            R.id.fragment
        );
    }

}
