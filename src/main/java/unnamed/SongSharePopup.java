/*
 * Bottom share menu for a song. show picks the report, delete or shareToEnjoy mode. showPopup
 * inflates the common share layout, wires every button, shows the window and then a loading
 * overlay; onDismissed clears popupShowing and fades that overlay, and the window's dismiss
 * listener is built from this object. Each build*Share method turns the current song into a
 * ShareInfo for one channel: composed from baseShareInfo in shareToEnjoy mode, or taken from the
 * song's own per-channel share info otherwise. Save picture closes the menu and later opens a
 * shared SavePicturePopup.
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
import com.lornelio.music.models.ShareInfo.ShareSong;
import com.lornelio.music.models.Song;

import java.lang.ref.WeakReference;

public class SongSharePopup extends ShareMenu {

	private static final String TAG = SongSharePopup.class.getSimpleName(); 
	private TextView reportButton;
	private TextView deleteButton;
	private LinearLayout shareToEnjoyButton;
	private Song currentSong;
	/**
	 * Static, so one picture popup is created on first use and reused by every SongSharePopup
	 * instance.
	 */
	private static SavePicturePopup savePicturePopup;
	private LinearLayout secondLines;
	
	/**
	 * Stops menus from stacking: set before the view is built, cleared by onDismissed or when
	 * showAtLocation throws.
	 */
	private boolean popupShowing = false;
	
	public void show(final Activity activity, final Song song, View parentView,
			ActionType action, OnDeleteListener deleteListener) {
		// An explicit action always wins. Otherwise delete is used when
		// UserSession.isCurrentUser(song.user) is true, and report when it is false; for example,
		// a null action on such a song gives delete.
		showPopup(activity, song, parentView, action != null ? action :
			(UserSession.isCurrentUser(song.user) ? ActionType.delete : ActionType.report), deleteListener);
	}

	private void showPopup(final Activity activity, final Song song, View parentView,
			ActionType action, OnDeleteListener deleteListener) { 
		// Stored before the guard, so a call made while the menu is already up still replaces the
		// delete listener.
		this.deleteListener = deleteListener;
		if (popupShowing ) {
			return;
		}
		popupShowing = true;
		this.currentSong = song;
		// song is the inherited field; currentSong holds the same reference and is what the build
		// methods read.
		this.song = song;
		this.actionType = action;
		activityRef = new WeakReference<>(activity);
		
		View view = View.inflate(activity, R.layout.popup_share_common_view, null);
		
		view.findViewById(R.id.share_weibo).setOnClickListener(this);
		view.findViewById(R.id.share_wechat).setOnClickListener(this);
		view.findViewById(R.id.share_wechat_moment).setOnClickListener(this);
		view.findViewById(R.id.share_qq).setOnClickListener(this);
		view.findViewById(R.id.share_qzone).setOnClickListener(this);
		view.findViewById(R.id.copy_link).setOnClickListener(this);
		reportButton = (TextView) view.findViewById(R.id.report);
		deleteButton = (TextView) view.findViewById(R.id.delete);
		shareToEnjoyButton = (LinearLayout) view.findViewById(R.id.share_to_enjoy);
		secondLines = (LinearLayout) view.findViewById(R.id.second_lines); 
		
		// Every child of the second row gets one fifth of the screen width regardless of how many
		// children there are; for example, a 1080 px screen gives 216 px each.
		int childCount = secondLines.getChildCount();
		int width = (int) (DisplayUtil.getScreenWidth(activityRef.get()) / 5);
		for (int i = 0; i < childCount; i++) {
			View childView = secondLines.getChildAt(i);
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) childView.getLayoutParams();
			layoutParams.width = width;
			childView.setLayoutParams(layoutParams);
		}
		
		reportButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		shareToEnjoyButton.setOnClickListener(this);
		view.findViewById(R.id.cancel).setOnClickListener(this);
		// Save picture gets its own listener instead of this, because it needs the song and the
		// anchor view later.
		view.findViewById(R.id.save_picture).setOnClickListener(
				SongSharePictureClickListener.create(this, song, parentView));
		
		updateButtons(view);

		// Full width and content height; focusable, so the window receives the back key, and with
		// outside touches enabled a tap outside can close it.
		menuWindow = new PopupWindow(view, android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT, true);
		menuWindow.setOnDismissListener(SongSharePopupDismissListener.create(this));  
		menuWindow.setTouchable(true);
		menuWindow.setOutsideTouchable(true);
		menuWindow.getContentView().setFocusableInTouchMode(true);
		menuWindow.getContentView().setFocusable(true);
		menuWindow.setBackgroundDrawable(new ColorDrawable(
				activityRef.get().getResources().getColor(R.color.transparent)));
		menuWindow.setAnimationStyle(R.style.anim_menu_bottombar);
		
		// A failure to show is logged, popupShowing is cleared and no overlay is shown.
		try {
			// Anchored to the root view, so any view on the screen works as parentView.
			menuWindow.showAtLocation(parentView.getRootView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		} catch (Exception e) {
			e.printStackTrace();
			popupShowing = false;
			return;
		} 
		
		// The overlay goes up only after the menu is showing. If it fails, the error is printed
		// and the menu stays open.
		try {
			LoadingOverlay.show(activityRef.get());
		} catch (Exception e) {
			e.printStackTrace();
 		}
	}
	
	/**
	 * Runs when save picture is tapped; v is not used.
	 */
	final void shareAfterDelay(final Song song, final View anchorView, View v) {
		dismissMenu();
		// open the picture popup 500 ms after the menu is dismissed
		UiHandler.post(SongShareDelayedTask.create(this, song, anchorView), 500);
	}
	
	final void shareSongImage(Song song, View parentView) {
		// Created on first use and kept in the static field for all later calls.
		if (savePicturePopup == null) {
			savePicturePopup = new SavePicturePopup();
		}
		// Uses the activity held by the most recent showPopup on this instance.
		savePicturePopup.show(activityRef.get(), song, parentView);
	}
	
	/**
	 * Pairs with showPopup: it clears the guard so the next show works and fades out the overlay
	 * shown after the menu appeared.
	 */
	final void onDismissed() {
		popupShowing = false; 
		LoadingOverlay.fadeOut(activityRef.get());
	}
	
	/**
	 * Every mode except shareToEnjoy shows save picture. shareToEnjoy shows its own button and
	 * hides the second row and the divider; report shows only report; delete shows only delete.
	 * Views not touched keep the layout's defaults.
	 */
	private void updateButtons(View view) {
		if (actionType != ActionType.shareToEnjoy) {
			view.findViewById(R.id.save_picture).setVisibility(View.VISIBLE);
		}
		
		if (actionType == ActionType.shareToEnjoy) {
			shareToEnjoyButton.setVisibility(View.VISIBLE);
			view.findViewById(R.id.second_lines).setVisibility(View.GONE);
			view.findViewById(R.id.line).setVisibility(View.GONE);
		}
		
		if (actionType == ActionType.report) {
			reportButton.setVisibility(View.VISIBLE);
			deleteButton.setVisibility(View.GONE);
			shareToEnjoyButton.setVisibility(View.GONE);
		}
		
		if (actionType == ActionType.delete) {
			reportButton.setVisibility(View.GONE);
			deleteButton.setVisibility(View.VISIBLE);
			shareToEnjoyButton.setVisibility(View.GONE);
		}
	}

	@Override
	public ShareInfo buildWeiboShare() {
		ShareInfo shareInfo = new ShareInfo();
		if (isShareToEnjoy()) {
			shareInfo.shareTitle = buildWeiboTitle();
			shareInfo.shareUrl = currentSong.baseShareInfo.shareUrl;
			shareInfo.sharePhotoUrl = currentSong.baseShareInfo.sharePhotoUrl;
			shareInfo.shareAction = ShareAction.shareFullSong;
		} else {
			shareInfo = currentSong.weiboShareInfo;
			shareInfo.shareAction = ShareAction.viewSong;
		}
		shareInfo.shareChannel = ShareChannel.weibo;
		return shareInfo;
	}
	
	private String buildWeiboTitle() {
		// Example: singer A and song B give #A#, then the song_of text, then #B#, then the
		// weibo_share_from text.
		String songName = "#" + currentSong.singer + "#" + activityRef.get().getString(R.string.song_of)
		+ "#" + currentSong.songName + "#" + activityRef.get().getString(R.string.weibo_share_from);
		return songName;
	}

	@Override
	public ShareInfo buildQzoneShare() {
		ShareInfo shareInfo = new ShareInfo(); 
		if (isShareToEnjoy()) {
			fillSongShareInfo(shareInfo);
		} else {
			shareInfo = currentSong.qqShareInfo;
			shareInfo.shareAction = ShareAction.viewSong;
		}
		shareInfo.shareChannel = ShareChannel.qzone;
		return shareInfo;
	}

	@Override
	public ShareInfo buildQqShare() {
		ShareInfo shareInfo = new ShareInfo(); 
		if (isShareToEnjoy()) {
			fillSongShareInfo(shareInfo);
		} else {
			shareInfo = currentSong.qqShareInfo;
			shareInfo.shareChannel = ShareChannel.qq;
			shareInfo.shareAction = ShareAction.viewSong;
		}
		shareInfo.shareChannel = ShareChannel.qq;
		return shareInfo;
	}

	@Override
	public ShareInfo buildWechatShare() {
		ShareInfo shareInfo = new ShareInfo();
		if (isShareToEnjoy()) {
			fillSongShareInfo(shareInfo);
		} else {
			shareInfo = currentSong.wechatShareInfo;
			shareInfo.shareAction = ShareAction.viewSong;
		}
		shareInfo.shareChannel = ShareChannel.wechat;
		return shareInfo;
	}

	@Override
	public ShareInfo buildWechatMomentShare() {
		ShareInfo shareInfo = new ShareInfo(); 
		if (isShareToEnjoy()) {
			fillSongShareInfo(shareInfo);
		} else {
			if (CommonUtil.isGifFile(currentSong.photoUrl)) {
				shareInfo = currentSong.wechatShareInfo;
			} else {
				shareInfo = currentSong.wechatMomentShareInfo;
			}
			shareInfo.shareAction = ShareAction.viewSong;
			ShareSong shareSong = new ShareSong();
			shareSong.singer = currentSong.singer;
			shareSong.songName = currentSong.songName;
			shareInfo.shareSong = shareSong;
		}
		shareInfo.shareChannel = ShareChannel.wechat_moment;
		return shareInfo;
	}

	private boolean isShareToEnjoy() {
		return actionType == ActionType.shareToEnjoy;
	}

	/**
	 * The title is the singer, the song_of text and the song name in 《》; for example, A plus that
	 * text plus 《B》. The photo here is baseShareInfo.shareThumbnail, not the sharePhotoUrl used
	 * for weibo.
	 */
	private void fillSongShareInfo(ShareInfo shareInfo) {
		shareInfo.shareTitle = currentSong.singer + activityRef.get().getString(R.string.song_of) + "《" + currentSong.songName + "》";
		shareInfo.shareUrl = currentSong.baseShareInfo.shareUrl;
		shareInfo.sharePhotoUrl = currentSong.baseShareInfo.shareThumbnail;
		shareInfo.shareDescription = currentSong.singer;
		shareInfo.shareAction = ShareAction.shareFullSong;
	}
}
