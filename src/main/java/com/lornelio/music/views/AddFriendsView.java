/*
 * Card for a suggested friend: the user's avatar, name, share and like counts, up to three of
 * their songs, and a follow icon. setData stores the SongListResponse in info, which the click
 * handlers openUserProfile, onFollowClick and onPicItemClick later read, so setData must run
 * before any click. bindPicItems collects the three song slots once AddFriendsView_ has found
 * them. The static helpers let outside listener classes reach info and the follow icon.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lornelio.music.R;
import com.lornelio.music.models.Song;

import java.util.ArrayList;
import java.util.List;

import unnamed.SongListResponse;
import unnamed.UriRouter;
import unnamed.UserRoute;
import unnamed.UserSongRoute;
import unnamed.UserSession;
import unnamed.AddFriendsFollowToggle;
import unnamed.FollowManager;

/**
 * 
 * <b>将朋友和朋友分享的音乐</b>放到一个view中展示
 * <p/>
 * <b>需要传入一个用户和最多3个{@link Song} </b>
 */
public class AddFriendsView extends RelativeLayout {

	private static final String TAG = AddFriendsView.class.getSimpleName();
	private SongListResponse info;
	protected AvatarView avatarView;
	protected TextView userNameView;
	protected TextView shareNumView;
	protected TextView praiseNumView;
	protected ImageView relationIcon;
	protected AddFriendsPicItemView firstItemView;
	protected AddFriendsPicItemView secondItemView;
	protected AddFriendsPicItemView thirdItemView;
	/**
	 * Index order matches the song list: slot 0 shows songList[0], slot 1 shows songList[1], and
	 * so on.
	 */
	private List<AddFriendsPicItemView> picItemViews = new ArrayList<AddFriendsPicItemView>();

	// Static access for listener classes
	public static SongListResponse getInfo(AddFriendsView view) {
		// Static, so listener classes outside the view can read the private data.
		return view.info;
	}

	// Static access for listener classes
	public static void refreshFollowIcon(AddFriendsView view, boolean isFollowed) {
		// Lets a follow callback update the icon without exposing updateFollowIcon.
		view.updateFollowIcon(isFollowed);

	}

	public AddFriendsView(Context context) {
		super(context);
	}

	public AddFriendsView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AddFriendsView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	protected void bindPicItems() {
		// Each call appends, so this must run exactly once, after the three item fields are
		// assigned.
		picItemViews.add(firstItemView);
		picItemViews.add(secondItemView);
		picItemViews.add(thirdItemView);
	}

	/**
	 * 为所有子view设置信息, 包括头像、音乐和关注状态
	 */
	public void setData(SongListResponse data) {
		info = data;
		avatarView.setData(data.user);
		userNameView.setText(data.user.name);
		shareNumView.setText(String.format(getResources().getString(R.string.share_num), String.valueOf(data.user.musicNum)));
		praiseNumView.setText(String.format(getResources().getString(R.string.praise_num), String.valueOf(data.user.likedNum)));

		List<Song> songList = data.songList;

		// Fills as many slots as there are songs and hides the rest. Example: two songs make the
		// first two slots visible and set the third to GONE; with more than three songs, only the
		// first three are shown.
		for (int i = 0; i < picItemViews.size(); i++) {
			if (songList.size() > i) {
				picItemViews.get(i).setData(songList.get(i));
				picItemViews.get(i).setVisibility(View.VISIBLE);
			} else {
				picItemViews.get(i).setVisibility(View.GONE);
			}
		}
		updateFollowIcon(data.user.isFollowed);

	}

	public void openUserProfile() {
		UriRouter.route(getContext(), UserRoute.buildUri(info.user.id));
	}

	public void onFollowClick() {

		// The icon switches to followed before the request returns, so the tap shows at once. For
		// an already-followed user the icon is left as it is, but FollowManager is still called,
		// and AddFriendsFollowToggle receives the outcome.
		if (!info.user.isFollowed) {
			updateFollowIcon(!info.user.isFollowed);

		}
		FollowManager.follow(getContext(), this.info.user, new AddFriendsFollowToggle(this));

	}

	public void onPicItemClick(View view) {

		int musicPosition = 0;
		// Any id other than the second or third slot, including the first slot, maps to position
		// 0.
		switch (view.getId()) {

		case R.id.second_item:
			musicPosition = 1;
			break;
		case R.id.third_item:
			musicPosition = 2;
			break;
		default:
			break;

		}
		// Guards against a slot tap when the list has fewer songs than the slot's position.
		if (info.songList.size() > musicPosition) {

			UriRouter.route(getContext(), UserSongRoute.buildUri(info.songList.get(musicPosition).id));
		}

	}

	private void updateFollowIcon(boolean isFollowed) {

		// The icon is hidden on the logged-in user's own card. The session id string is parsed as
		// a long, so a non-numeric value throws here.
		if (info.user.id == Long.parseLong(UserSession.getUserIdString()))
			relationIcon.setVisibility(View.GONE);
		else {
			relationIcon.setVisibility(View.VISIBLE);
			// Followed plus isFans shows the mutual icon.
			if (isFollowed && info.user.isFans)
				relationIcon.setImageDrawable(getResources().getDrawable(R.drawable.follow_each_other_icon));
			else if (isFollowed)
				relationIcon.setImageDrawable(getResources().getDrawable(R.drawable.followed_friend_icon));
			else
				relationIcon.setImageDrawable(getResources().getDrawable(R.drawable.follow_friend_icon));
		}
	}

}
