/*
 * Bottom share menu for a video, built on the same layout as the song menu with save picture and
 * share-to-enjoy hidden. show picks delete when UserSession.isCurrentUser(video.user) is true and
 * report when it is false. showPopup wires the buttons, shows the window and then a loading
 * overlay, and VideoSharePopupDismissListener calls onDismissed to clear popupShowing and fade
 * that overlay. Every build*Share method returns the video's wechatMomentShareInfo object with
 * action viewVideo and its own channel set.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lornelio.music.R;
import com.lornelio.music.models.ShareInfo;
import com.lornelio.music.models.ShareInfo.ShareAction;
import com.lornelio.music.models.ShareInfo.ShareChannel;

import java.lang.ref.WeakReference;

public class VideoSharePopup extends ShareMenu {

	private static final String TAG = SongSharePopup.class.getSimpleName();
	private TextView reportButton;
	private TextView deleteButton;
	private LinearLayout secondLines;
	/**
	 * The build methods read this field; the same object is also stored in the inherited song
	 * field.
	 */
	private ShareableVideo video;
	
	private boolean popupShowing = false;
	
	public void show(Activity activity, ShareableVideo video, View parentView, OnDeleteListener deleteListener) {
		// No action is taken from the caller: ownership alone decides between delete and report.
		showPopup(activity, video, parentView,
				UserSession.isCurrentUser(video.user) ? ActionType.delete : ActionType.report, deleteListener);
	}

	private void showPopup(Activity activity, ShareableVideo video, View parentView, ActionType actionType, OnDeleteListener deleteListener) {
		// Stored before the guard, so a call made while the menu is up still replaces the delete
		// listener.
		this.deleteListener = deleteListener;
		if (popupShowing  ) {
			return;
		}
		popupShowing = true;
		this.video = video;
		this.song = video;
		this.actionType = actionType;
		activityRef = new WeakReference<>(activity);
		
		View view = View.inflate(activity, R.layout.popup_share_common_view, null);
		
		view.findViewById(R.id.cancel).setOnClickListener(this);
		view.findViewById(R.id.share_weibo).setOnClickListener(this);
		view.findViewById(R.id.share_wechat).setOnClickListener(this);
		view.findViewById(R.id.share_wechat_moment).setOnClickListener(this);
		view.findViewById(R.id.share_qq).setOnClickListener(this);
		view.findViewById(R.id.share_qzone).setOnClickListener(this);
		view.findViewById(R.id.copy_link).setOnClickListener(this);
		view.findViewById(R.id.report).setOnClickListener(this);
		view.findViewById(R.id.delete).setOnClickListener(this);
		// share_to_enjoy is hidden outright here, because updateButtons below only toggles report
		// and delete.
		view.findViewById(R.id.share_to_enjoy).setVisibility(View.GONE);
		this.reportButton = (TextView) view.findViewById(R.id.report);
		this.deleteButton = (TextView)view.findViewById(R.id.delete);
		this.secondLines = (LinearLayout) view.findViewById(R.id.second_lines);

		int childCount = secondLines.getChildCount();
		// Each second-row child is one fifth of the screen wide; for example, 216 px on a 1080 px
		// screen.
		int width = (int) (DisplayUtil.getScreenWidth(activityRef.get()) / 5);
		for (int i = 0; i < childCount; i++) {
			View childView = secondLines.getChildAt(i);
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) childView.getLayoutParams();
			layoutParams.width = width;
			childView.setLayoutParams(layoutParams);
		}
		
		view.findViewById(R.id.save_picture).setVisibility(View.GONE);
		
		updateButtons(view);

		menuWindow = new PopupWindow(view, android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT, true);
		menuWindow.setOnDismissListener(VideoSharePopupDismissListener.create(this)); 
		menuWindow.setTouchable(true);
		menuWindow.setOutsideTouchable(true);
		menuWindow.getContentView().setFocusableInTouchMode(true);
		menuWindow.getContentView().setFocusable(true);
		menuWindow.setBackgroundDrawable(new ColorDrawable(
				activityRef.get().getResources().getColor(R.color.transparent)));
		menuWindow.setAnimationStyle(R.style.anim_menu_bottombar);
		
		// A failure to show is logged, popupShowing is cleared and no overlay is shown.
		try {
			// Anchored to the root view. If showing throws, the error is printed, the guard is
			// cleared and no overlay is added.
			menuWindow.showAtLocation(parentView.getRootView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		} catch (Exception e) {
			e.printStackTrace();
			popupShowing = false;
			return;
		} 
		
		try {
			// Runs only after the menu is showing; a failure here is printed and leaves the menu
			// open.
			LoadingOverlay.show(activityRef.get());
		} catch (Exception e) {
			e.printStackTrace();
 		}
	}
	
	/**
	 * Clears the guard so the next show can proceed, and fades out the overlay that showPopup put
	 * up.
	 */
	final void onDismissed() {
		popupShowing = false;
		LoadingOverlay.fadeOut(activityRef.get());
	}
	
	private void updateButtons(View view) {
		if (actionType == ActionType.report) {
			reportButton.setVisibility(View.VISIBLE);
			deleteButton.setVisibility(View.GONE);
		}
		
		if (actionType == ActionType.delete) {
			reportButton.setVisibility(View.GONE);
			deleteButton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public ShareInfo buildWeiboShare() {
		// All five builders return this one object, each overwriting its action and channel in
		// place, so its fields reflect only the latest call.
		ShareInfo shareInfo = video.wechatMomentShareInfo;
		shareInfo.shareAction = ShareAction.viewVideo;
		shareInfo.shareChannel = ShareChannel.weibo;
		return shareInfo;
	}

	@Override
	public ShareInfo buildQzoneShare() {
		ShareInfo shareInfo = video.wechatMomentShareInfo;
		shareInfo.shareAction = ShareAction.viewVideo;
		shareInfo.shareChannel = ShareChannel.qzone;
		return shareInfo;
	}

	@Override
	public ShareInfo buildQqShare() {
		ShareInfo shareInfo = video.wechatMomentShareInfo;
		shareInfo.shareAction = ShareAction.viewVideo;
		shareInfo.shareChannel = ShareChannel.qq;
		// Only the QQ builder sets the photo to video.photoUrl. Because the object is shared,
		// builds for other channels made afterwards keep that photo.
		shareInfo.sharePhotoUrl = video.photoUrl;
		return shareInfo;
	}

	@Override
	public ShareInfo buildWechatShare() {
		ShareInfo shareInfo = video.wechatMomentShareInfo;
		shareInfo.shareAction = ShareAction.viewVideo;
		shareInfo.shareChannel = ShareChannel.wechat;
		return shareInfo;
	}

	@Override
	public ShareInfo buildWechatMomentShare() {
		ShareInfo shareInfo = video.wechatMomentShareInfo;
		shareInfo.shareAction = ShareAction.viewVideo;
		shareInfo.shareChannel = ShareChannel.wechat_moment;
		return shareInfo;
	}
}
