/*
 * Shows PhotoDetailFragment_ for photoId in R.id.fragment after applying the status bar style,
 * while onDestroy only calls BaseActivity.
 */
package com.lornelio.music.activities;

import com.lornelio.music.R;
import com.lornelio.music.fragments.PhotoDetailFragment_;

public class PhotoDetailActivity extends BaseActivity {

    protected long photoId;

    protected void initFragment() {
        applyMiuiStatusBarStyle();
        replaceFragment(PhotoDetailFragment_.builder().withId(photoId).build(), R.id.fragment);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
