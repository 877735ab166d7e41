/*
 * Compose screen for publishing a song clip. loadData shows the song's cover, name and singer and
 * restores the share toggles from preferences. It also seeds tags from the hosting PublishActivity
 * and registers for EventBus tag and mention events. submit sends the song fields, caption and
 * tags to reportMusicDone, adding extra song details when the source is xiami, then saves the
 * toggle states. Static helpers expose hideProgress, showKeyboard and the publish-cache clearing
 * to other classes.
 */
package com.lornelio.music.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornelio.music.R;
import com.lornelio.music.activities.PublishActivity;
import com.lornelio.music.activities.SearchFriendActivity;
import com.lornelio.music.events.AtFriendEvent;
import com.lornelio.music.events.RefreshTagsEvent;
import com.lornelio.music.models.PublishSong;
import com.lornelio.music.views.RemoteDraweeView;
import com.pnikosis.materialishprogress.ProgressWheel;

import java.util.ArrayList;
import java.util.TreeMap;

import unnamed.ApiFactory;
import unnamed.BaseFragment;
import unnamed.DisplayUtil;
import de.greenrobot.event.EventBus;
import unnamed.PhotoPopupHelper;
import unnamed.PhotoTag;
import unnamed.PrefsStore;
import unnamed.PublishSongResetRunnable;
import unnamed.PublishSongResponseCallback;
import unnamed.PublishSongRunnable;
import unnamed.SearchFriendRoute;
import unnamed.SongCache;
import unnamed.UiHandler;
import unnamed.UriRouter;
import unnamed.UserInfo;
import unnamed.UserSession;

public class PublishSongFragment extends BaseFragment {
	private static final String TAG = PublishSongFragment.class.getSimpleName();

	protected RemoteDraweeView coverView;

	protected TextView songNameView;

	protected TextView singerView;

	protected TextView publishButton;

	protected ProgressWheel progressWheel;

	protected View coverMask;

	public ImageView weiboButton;

	public ImageView wechatButton;

	protected TextView tagsView;

	/**
	 * Only read here, as the "s_photo" parameter for xiami songs.
	 */
	protected String coverUrl;

	/**
	 * When set, it takes precedence over song.photoUrl for the cover.
	 */
	protected Uri coverUri;

	/**
	 * Must be non-null before loadData and submit, which dereference it without a check.
	 */
	public PublishSong song;

	protected EditText contentText;

	private ArrayList<PhotoTag> tags = new ArrayList<>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		View view = createMainView(R.layout.fragment_publish_song, inflater, container, savedInstanceState);
		return view;
	}

	@Override
	protected void loadData() {
		coverView.setUri(getCoverUri());
		songNameView.setText(song.songName);
		singerView.setText(song.singer);
		// Only the exact string "yes" selects a toggle; a missing preference reads as "" and
		// leaves it off.
		weiboButton.setSelected("yes".equals(getPref("PUB_WEIBO_SHARE")));
		wechatButton.setSelected("yes".equals(getPref("PUB_WECHAT_SHARE")));
		addInitialTag();
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	/**
	 * Falls back to parsing song.photoUrl when no local cover URI was given.
	 */
	private Uri getCoverUri() {
		return coverUri != null ? coverUri : Uri.parse(song.photoUrl);
	}

	/**
	 * Casts the host, so this fragment must live in a PublishActivity. "#" is stripped, so "#pop"
	 * becomes the tag "pop".
	 */
	private void addInitialTag() {
		String tag = ((PublishActivity) activityRef.get()).tag;
		if (tag != null && !TextUtils.isEmpty(tag)) {
			String tagName = tag.replaceAll("#", "");
			PhotoTag photoTag = new PhotoTag();
			photoTag.name = tagName;
			tags.add(photoTag);
			updateTagsText();
		}
	}

	private void updateTagsText() {
		StringBuilder sb = new StringBuilder();
		for (PhotoTag tag : tags) {
			sb.append("#").append(tag.name).append(" ");
		}
		tagsView.setText(sb.toString());
	}

	public void onEvent(AtFriendEvent event) {
		UserInfo friend = event.friend;
		StringBuilder sb = new StringBuilder();
		sb.append(contentText.getText()).append("@").append(friend.name).append(" ");
		contentText.setText(sb.toString());
		contentText.setSelection(sb.length());

		UiHandler.post(PublishSongRunnable.create(this), 200);
	}

	private void showKeyboard() {
		DisplayUtil.showKeyboard(activityRef.get(), contentText);
	}

	private String getPref(String key) {
		return PrefsStore.getString(activityRef.get(), key, "");
	}

	@Override
	public void onResume() {
		super.onResume();
		contentText.requestFocus();
		DisplayUtil.showKeyboard(activityRef.get(), contentText);
	}

	@Override
	public void onPause() {
		super.onPause();
		DisplayUtil.hideKeyboard(activityRef.get());
	}

	/**
	 * The share buttons only flip their selected state here; the state is read and saved in
	 * submit.
	 */
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.weibo_btn:
				weiboButton.setSelected(!weiboButton.isSelected());
				break;
			case R.id.wechat_btn:
				wechatButton.setSelected(!wechatButton.isSelected());
				break;
			case R.id.album_cover:
				DisplayUtil.hideKeyboard(activityRef.get());
				PhotoPopupHelper.show(activityRef.get(), coverView, getCoverUri());
				break;
			case R.id.at:
				UriRouter.route(activityRef.get(), SearchFriendRoute.buildUri(SearchFriendActivity.SearchType.At));
				break;
			default:
				break;
		}
	}

	public void openTagEditor() {
		((PublishActivity) activityRef.get()).showAddTagFragment(tags);
	}

	public void goBack() {
		activityRef.get().onBackPressed();
	}

	/**
	 * Unlike the photo screen, there is no upload wait: song.path is sent directly as "photo".
	 */
	public void submit() {
		showProgress();
		TreeMap<String, String> params = new TreeMap<>();
		params.put("content", contentText.getText().toString());
		params.put("duration", String.valueOf(song.duration));
		params.put("photo", song.path);
		params.put("start_time", song.startTime);
		params.put("uid", UserSession.getUserIdString());
		params.put("identify", song.identify);
		params.put("tags", buildTagString());
		// Only xiami songs carry the extra s_ fields describing the track.
		if (song.from == PublishSong.Source.xiami) {
			params.put("s_name", song.songName);
			params.put("s_singer", song.singer);
			params.put("s_album", song.album);
			params.put("s_stream", song.songUrl);
			params.put("s_photo", coverUrl);
			params.put("s_id", String.valueOf(song.songId));
		}
		ApiFactory.createPublicMusicApi(params).reportMusicDone(params,
				new PublishSongResponseCallback(PublishSongFragment.this));
		// The toggles are saved right after the request is sent, before and regardless of its
		// response.
		PrefsStore.putString(activityRef.get(), "PUB_WEIBO_SHARE", weiboButton.isSelected() ? "yes" : "no");
		PrefsStore.putString(activityRef.get(), "PUB_WECHAT_SHARE", wechatButton.isSelected() ? "yes" : "no");
	}

	/**
	 * Tags are joined without separators: ["a","b"] gives "#a#b", and an empty list gives "".
	 */
	private String buildTagString() {
		StringBuilder sb = new StringBuilder();
		if (tags != null && tags.size() > 0) {
			for (PhotoTag tag : tags) {
				sb.append("#").append(tag.name);
			}
		}
		return sb.toString();
	}

	private void scheduleCacheClear() {
		// Posts the shared PublishSongResetRunnable instance to the UI handler.
		UiHandler.post(PublishSongResetRunnable.getInstance());
	}

	private static void clearPublishDirectory() {
		// Empties the cache directory named "publish".
		SongCache.clearDirectory(SongCache.directoryForName("publish"));
	}

	/**
	 * A null list leaves the label alone, and an empty list restores the "add tag" placeholder.
	 */
	public void onEvent(RefreshTagsEvent event) {
		tags = event.tags;
		if (tags != null) {
			if (tags.size() == 0) {
				tagsView.setText(getString(R.string.add_tag));
			} else {
				updateTagsText();
			}
		}
	}

	/**
	 * Disables publish so a second submit cannot start while the request runs.
	 */
	private void showProgress() {
		publishButton.setEnabled(false);
		coverMask.setVisibility(View.VISIBLE);
		progressWheel.setVisibility(View.VISIBLE);
		DisplayUtil.hideKeyboard(activityRef.get());
	}

	private void hideProgress() {
		publishButton.setEnabled(true);
		coverMask.setVisibility(View.GONE);
		progressWheel.setVisibility(View.GONE);
	}

	@Override
	public void onDestroy() {
		// Unregisters before super.onDestroy, so no tag or mention event is delivered during
		// teardown.
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
		super.onDestroy();
	}

	/**
	 * Static bridges that give callback and runnable classes access to the private methods.
	 */
	public static void hideProgressFor(PublishSongFragment f) {
		f.hideProgress();
	}

	public static void showKeyboardFor(PublishSongFragment f) {
		f.showKeyboard();
	}

	/**
	 * Needs no fragment instance; it clears the "publish" cache directory directly.
	 */
	public static void clearPublishCache() {
		clearPublishDirectory();
	}

	public static void scheduleCacheClearFor(PublishSongFragment f) {
		f.scheduleCacheClear();
	}
}
