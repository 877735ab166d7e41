/*
 * Header of the add-friends screen, offering three actions. It sends an invite to WeChat through
 * ShareManager, opens the Weibo friends list in RelationListActivity_, and switches the host
 * AddFriendsActivity to its search fragment. The layout and the click wiring come from the
 * subclass AddFriendsHeaderView_.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.lornelio.music.R;
import com.lornelio.music.activities.AddFriendsActivity;
import com.lornelio.music.activities.RelationListActivity_;
import com.lornelio.music.models.ShareInfo;

import unnamed.BaseFragment;
import unnamed.PrefsStore;
import unnamed.ShareManager;

/**
 * 用户发现朋友的view（查找微信好友、发现微信好友、发现微博好友、通过名称搜索朋友）
 */
public class AddFriendsHeaderView extends RelativeLayout {

	public AddFriendsHeaderView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public AddFriendsHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AddFriendsHeaderView(Context context) {
		super(context);
	}

	public void shareInviteToWechat() {
		ShareInfo shareInfo = new ShareInfo();
		shareInfo.shareUrl = "http://www.share-host.example/download/app";
		shareInfo.shareAction = ShareInfo.ShareAction.invite;
		shareInfo.shareChannel = ShareInfo.ShareChannel.wechat;
		shareInfo.shareTitle = getContext().getString(R.string.invite_wechat_friends_title);
		// The invite description fills the logged-in user's name, read from LOGIN_USER_NAME, into
		// the string template; the name is empty when none is stored.
		shareInfo.shareDescription = String.format(getContext().getString(R.string.invite_wechat_friends_desc), PrefsStore.getString(getContext(), "LOGIN_USER_NAME", ""));

		ShareManager.getInstance().sendShare(getContext(), shareInfo,  null);
	}

	public void openWeiboFriends() {
		Intent intent = RelationListActivity_.intentBuilder(getContext()).pageType(BaseFragment.PageType.weiboFriends).get();

		getContext().startActivity(intent);
	}

	public void refreshActivity() {
		// Does nothing when the view sits in any other Context, such as a different activity.
		if (getContext() instanceof AddFriendsActivity)
			((AddFriendsActivity) getContext()).showSearchFragment();
	}
	
}
