/*
 * Lets the user caption a photo, attach tags and mention friends, then posts it through the music
 * API once the photo's uploaded URL is known. Upload results arrive through onPhotoUploaded and
 * onUploadFailed. If submit runs before the URL exists, it sets waitingForPhoto and lets
 * onPhotoUploaded send the post later. Tag and mention changes arrive over EventBus, which is
 * registered in loadData and unregistered in onDestroy. showProgress and hideProgress lock and
 * unlock the publish button around each request.
 */
package com.lornelio.music.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lornelio.music.R;
import com.lornelio.music.activities.PublishPhotoActivity;
import com.lornelio.music.activities.SearchFriendActivity;
import com.lornelio.music.events.AtFriendEvent;
import com.lornelio.music.events.RefreshTagsEvent;
import com.lornelio.music.views.RemoteDraweeView;
import com.pnikosis.materialishprogress.ProgressWheel;

import java.util.ArrayList;
import java.util.TreeMap;

import unnamed.BaseFragment;
import unnamed.CommonUtil;
import unnamed.DisplayUtil;
import de.greenrobot.event.EventBus;
import unnamed.ApiFactory;
import unnamed.PhotoPopupHelper;
import unnamed.PhotoTag;
import unnamed.PublishPhotoCallback;
import unnamed.PublishPhotoRunnable;
import unnamed.SearchFriendRoute;
import unnamed.UiHandler;
import unnamed.UriRouter;
import unnamed.UserInfo;
import unnamed.UserSession;

/**
 * fragment for publishing a photo
 */
public class PublishPhotoFragment extends BaseFragment {
	private static final String TAG = PublishPhotoFragment.class.getSimpleName();

	protected RemoteDraweeView coverView;

	protected TextView publishButton;

	protected ProgressWheel progressWheel;

	protected TextView tagsView;

	protected EditText contentText;

	protected View coverMask;

	/**
	 * Local image shown as the cover and passed to the popup; PublishPhotoFragment_ fills it from
	 * the "uri" argument.
	 */
	protected Uri uri;

	/**
	 * Replaced wholesale by RefreshTagsEvent, so it can become null if an event carries a null
	 * list.
	 */
	private ArrayList<PhotoTag> tags = new ArrayList<>();

	/**
	 * Set when submit ran before the upload finished. onUploadFailed clears it; onPhotoUploaded
	 * only reads it.
	 */
	private boolean waitingForPhoto;

	/**
	 * Stays null until onPhotoUploaded stores the uploaded URL; submit treats null as "upload
	 * still pending".
	 */
	private String photoPath;

	/**
	 * Static bridges let code outside this class reach the private hideProgress and showKeyboard.
	 */
	public static void hideProgressFor(PublishPhotoFragment f) {
		f.hideProgress();
	}

	public static void showKeyboardFor(PublishPhotoFragment f) {
		f.showKeyboard();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		View view = createMainView(R.layout.fragment_publish_photo, inflater, container, savedInstanceState);

		return view;
	}

	@Override
	protected void loadData() {
		// EventBus register throws if the same subscriber registers twice, so the check allows
		// loadData to run more than once.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		coverView.setUri(uri);
		loadInitialTag();
	}

	/**
	 * Casts the host, so this fragment must live in a PublishPhotoActivity. Every "#" is stripped:
	 * "#summer" becomes the tag "summer", and "#a#b" becomes "ab".
	 */
	private void loadInitialTag() {
		String tag = ((PublishPhotoActivity) activityRef.get()).tag;
		if (tag != null && !TextUtils.isEmpty(tag)) {
			String tagName = tag.replaceAll("#", "");
			PhotoTag photoTag = new PhotoTag();
			photoTag.name = tagName;
			tags.add(photoTag);
			updateTagsText();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Focus and keyboard are restored on every resume, so the caption box is ready to type
		// into.
		contentText.requestFocus();
		DisplayUtil.showKeyboard(activityRef.get(), contentText);
	}

	@Override
	public void onPause() {
		super.onPause();
		DisplayUtil.hideKeyboard(activityRef.get());
	}

	/**
	 * If the user already tapped publish, the post goes out as soon as the URL arrives.
	 */
	public void onPhotoUploaded(String url) {
		photoPath = url;
		if (waitingForPhoto) {
			submit();
		}
	}

	/**
	 * photoPath is left unchanged, and the user must tap publish again.
	 */
	public void onUploadFailed() {
		waitingForPhoto = false;
		hideProgress();
		CommonUtil.showToast(R.string.upload_photo_failed);
	}

	/**
	 * PublishPhotoFragment_ routes the add_tag, back, album_cover and at views here.
	 */
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.back:
				activityRef.get().onBackPressed();
				break;
			case R.id.album_cover:
				DisplayUtil.hideKeyboard(activityRef.get());
				PhotoPopupHelper.show(activityRef.get(), coverView, uri);
				break;
			case R.id.add_tag:
				((PublishPhotoActivity) activityRef.get()).showAddTagFragment(tags);
				break;
			case R.id.at:
				// The chosen friend comes back as an AtFriendEvent, which is handled by onEvent
				// below.
				UriRouter.route(activityRef.get(), SearchFriendRoute.buildUri(SearchFriendActivity.SearchType.At));
				break;
			default:
				break;
		}
	}

	public void submit() {
		if (photoPath == null) {
			// photo is still uploading; onPhotoUploaded publishes once it arrives
			showProgress();
			waitingForPhoto = true;
			return;
		}
		// Same parameter set for both the API factory and the call; TreeMap iterates keys in
		// sorted order.
		showProgress();
		// A TreeMap keeps the parameters ordered by key. The same map is passed to
		// createPublicMusicApi and to publishPhoto.
		TreeMap<String, String> params = new TreeMap<>();
		params.put("content", contentText.getText().toString());
		params.put("photo", photoPath);
		params.put("uid", UserSession.getUserIdString());
		params.put("tags", buildTagString());
		ApiFactory.createPublicMusicApi(params).reportPhotoDone(params,
				new PublishPhotoCallback(PublishPhotoFragment.this));
	}

	/**
	 * Tags are joined with no separator, so ["a","b"] gives "#a#b", and a null or empty list gives
	 * "".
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

	/**
	 * A null list leaves the label untouched, and an empty list restores the "add tag"
	 * placeholder.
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

	public void onEvent(AtFriendEvent event) {
		UserInfo friend = event.friend;
		StringBuilder sb = new StringBuilder();
		sb.append(contentText.getText()).append("@").append(friend.name).append(" ");
		contentText.setText(sb.toString());
		contentText.setSelection(sb.length());

		UiHandler.post(PublishPhotoRunnable.create(this), 200);
	}

	private void showKeyboard() {
		DisplayUtil.showKeyboard(activityRef.get(), contentText);
	}

	/**
	 * Each tag is followed by a space: ["a","b"] shows "#a #b ".
	 */
	private void updateTagsText() {
		StringBuilder sb = new StringBuilder();
		for (PhotoTag tag : tags) {
			sb.append("#").append(tag.name).append(" ");
		}
		tagsView.setText(sb.toString());
	}

	/**
	 * Disabling the button blocks a second submit while a request or a pending upload is
	 * outstanding.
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
		super.onDestroy();
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}
}
