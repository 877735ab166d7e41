/*
 * Shows a topic detail fragment for topicId in R.id.fragment and binds the music service;
 * onDestroy unbinds it after the parent's teardown.
 */
package com.lornelio.music.activities;

import com.lornelio.music.R;
import com.lornelio.music.fragments.TopicDetailFragment_;

public class TopicActivity extends BaseActivity {

    protected long topicId;

    protected void showDetailFragment() {
        applyMiuiStatusBarStyle();
        replaceFragment(TopicDetailFragment_.builder().setTopicId(topicId).build(), R.id.fragment);

        bindMusicService();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbindMusicService();
    }


}
