/*
 * Applies the status bar style and puts a video detail fragment built from videoId into
 * R.id.fragment; videoId must be set before showDetailFragment runs.
 */
package com.lornelio.music.activities;

import com.lornelio.music.R;
import com.lornelio.music.fragments.VideoDetailFragment_;

public class VideoDetailActivity extends BaseActivity {

    protected long videoId;


    protected void showDetailFragment() {
        applyMiuiStatusBarStyle();
        replaceFragment(VideoDetailFragment_.builder().withId(videoId).build(), R.id.fragment);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
