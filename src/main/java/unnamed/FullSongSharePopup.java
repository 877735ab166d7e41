/*
 * Bottom share sheet for a song, built on ShareMenu. show picks delete or report when no action
 * type is given; showPopup then inflates the layout, routes every button to ShareMenu's onClick
 * and shows the window over a loading overlay. The isShowing flag blocks a second sheet until
 * FullSongDismissListener calls onDismissed. The overridden channel builders each return a new
 * ShareInfo built from song2 and the activity's strings.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.lornelio.music.R;
import com.lornelio.music.models.ShareInfo;
import com.lornelio.music.models.Song;

import java.lang.ref.WeakReference;

public class FullSongSharePopup extends ShareMenu {
    private static final String TAG = SongSharePopup.class.getSimpleName();
    /**
     * Holds the same song as the inherited song field; every share builder reads from song2.
     */
    private Song song2;
    private boolean isShowing = false;
    private LinearLayout shareLayout;

    /**
     * A null actionType is derived here: delete when the song's user is the current session user,
     * otherwise report.
     */
    public void show(Activity activity, Song song, View view, ActionType actionType, OnDeleteListener deleteListener) {
        if (actionType == null) {
            actionType = UserSession.isCurrentUser(song.user) ? ActionType.delete : ActionType.report;
        }
        showPopup(activity, song, view, actionType, deleteListener);
    }


    private void showPopup(Activity activity, Song song, View view, ActionType actionType, OnDeleteListener deleteListener) {
        // deleteListener is stored before the isShowing check. A call made while the sheet is open
        // still replaces the listener but builds nothing.
        this.deleteListener = deleteListener;
        if (isShowing) {
            return;
        }
        isShowing = true;
        this.song2 = song;
        this.song = song;
        this.actionType = actionType;
        // Held weakly. onDismissed and the builders call activityRef.get() without a null check,
        // so they expect the activity to still be alive.
        this.activityRef = new WeakReference<>(activity);
        View container = View.inflate(activity, R.layout.popup_share_full_song_window, null);
        container.findViewById(R.id.share_weibo).setOnClickListener(this);
        container.findViewById(R.id.share_wechat).setOnClickListener(this);
        container.findViewById(R.id.share_wechat_moment).setOnClickListener(this);
        container.findViewById(R.id.share_qq).setOnClickListener(this);
        container.findViewById(R.id.share_qzone).setOnClickListener(this);
        shareLayout = (LinearLayout) container.findViewById(R.id.share_to_enjoy);
        shareLayout.setOnClickListener(this);
        container.findViewById(R.id.cancel).setOnClickListener(this);


        // Focusable window as wide as the parent and as tall as its content; outside touches are
        // enabled.
        menuWindow = new PopupWindow(container, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        menuWindow.setOnDismissListener(FullSongDismissListener.create(this));
        menuWindow.setTouchable(true);
        menuWindow.setOutsideTouchable(true);
        menuWindow.getContentView().setFocusableInTouchMode(true);
        menuWindow.getContentView().setFocusable(true);
        menuWindow.setBackgroundDrawable(new ColorDrawable(activityRef.get().getResources().getColor(R.color.transparent)));
        menuWindow.setAnimationStyle(R.style.anim_menu_bottombar);
        // A failed show is printed, isShowing is cleared and no overlay is shown.
        try {
            menuWindow.showAtLocation(view.getRootView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
            isShowing = false;
            return;
        }

        // A failed overlay is only printed, and the sheet stays open with isShowing still true.
        try {
            LoadingOverlay.show(activityRef.get());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears isShowing so show works again, and fades out the overlay that showPopup added after
     * the window.
     */
    final void onDismissed() {
        isShowing = false;
        LoadingOverlay.fadeOut(activityRef.get());
    }

    @Override
    public ShareInfo buildWeiboShare() {
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.shareTitle = publishSong();
        shareInfo.shareUrl = song2.baseShareInfo.shareUrl;
        shareInfo.sharePhotoUrl = song2.baseShareInfo.sharePhotoUrl;
        shareInfo.shareAction = ShareInfo.ShareAction.shareFullSong;
        shareInfo.shareChannel = ShareInfo.ShareChannel.weibo;
        return shareInfo;
    }

    private String publishSong() {
        // For singer A and song B this yields #A#, then the song_of string, then #B#, then the
        // weibo_share_from string.
        return "#" + song2.singer + "#" + activityRef.get().getString(R.string.song_of) + "#" +
                song2.songName + "#" + activityRef.get().getString(R.string.weibo_share_from);
    }


    @Override
    public ShareInfo buildQzoneShare() {
        // QQ, Qzone, WeChat and Moments differ only in shareChannel; fillShareInfo sets every
        // other field.
        ShareInfo shareInfo = new ShareInfo();
        fillShareInfo(shareInfo);
        shareInfo.shareChannel = ShareInfo.ShareChannel.qzone;
        return shareInfo;
    }

    @Override
    public ShareInfo buildQqShare() {
        ShareInfo info = new ShareInfo();
        fillShareInfo(info);
        info.shareChannel = ShareInfo.ShareChannel.qq;
        return info;
    }

    @Override
    public ShareInfo buildWechatShare() {
        ShareInfo shareInfo = new ShareInfo();
        fillShareInfo(shareInfo);
        shareInfo.shareChannel = ShareInfo.ShareChannel.wechat;
        return shareInfo;
    }

    @Override
    public ShareInfo buildWechatMomentShare() {
        ShareInfo shareInfo = new ShareInfo();
        fillShareInfo(shareInfo);
        shareInfo.shareChannel = ShareInfo.ShareChannel.wechat_moment;
        return shareInfo;
    }

    private void fillShareInfo(ShareInfo shareInfo) {
        // The title is the singer, the song_of string, then the song name in 《》 brackets, e.g. A +
        // song_of + 《B》. The description is the singer alone.
        shareInfo.shareTitle = song2.singer + activityRef.get().getString(R.string.song_of) + "《" + song2.songName + "》";
        shareInfo.shareUrl = song2.baseShareInfo.shareUrl;
        shareInfo.sharePhotoUrl = song2.baseShareInfo.shareThumbnail;
        shareInfo.shareDescription = song2.singer;
        shareInfo.shareAction = ShareInfo.ShareAction.shareFullSong;
    }

}
