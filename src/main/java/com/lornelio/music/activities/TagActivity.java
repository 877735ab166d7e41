/*
 * Topic screen that titles the header with tagName, puts a join button on the header's right side
 * and shows a tag-detail feed for tagId. Pressing join shows a SharePopup for the tag when
 * checkLoginOrNavigate returns false. The music service stays bound from initContent until
 * onDestroy.
 */
package com.lornelio.music.activities;

import android.text.TextUtils;
import android.view.View;

import com.lornelio.music.R;
import com.lornelio.music.fragments.FeedFragment_;
import com.lornelio.music.views.CustomHeaderView;

import unnamed.BaseFragment;
import unnamed.SharePopup;
import unnamed.TagClickListener;
import unnamed.UserSession;

public class TagActivity extends BaseActivity {
    protected CustomHeaderView headerView;

    protected long tagId;

    protected String tagName;
    
    private SharePopup joinTagHelper;
    
    private View.OnClickListener joinClickListener = TagClickListener.create(this);

    public void onJoinClick(View view) {
        // joinTag runs only when checkLoginOrNavigate returns false.
        if (!UserSession.checkLoginOrNavigate(TagActivity.this))
            joinTag();
    }

    protected void initContent() {
        applyMiuiStatusBarStyle();

        headerView.setLeftBtnBackArrow();
        headerView.setContentTitleView(tagName);
        
        View topicBtnView = getLayoutInflater().inflate(R.layout.view_topic_join_btn, null);
        topicBtnView.findViewById(R.id.join).setOnClickListener(joinClickListener);
        headerView.setRightLayout(topicBtnView);
        
        replaceFragment(FeedFragment_.reload().setId(tagId)
                .setPageType(BaseFragment.PageType.tagDetail).build(), R.id.fragment);

        bindMusicService();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void joinTag() {
        // A null or empty tagName shows nothing; otherwise the popup is made once and reused.
        if (tagName == null || (tagName != null && TextUtils.isEmpty(tagName)))
            return;

        if (joinTagHelper == null)
            joinTagHelper = new SharePopup();

    	joinTagHelper.show(TagActivity.this, headerView, tagName);
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbindMusicService();
    }
}
