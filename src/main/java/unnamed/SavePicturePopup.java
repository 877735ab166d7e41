/*
 * Sheet that offers to share a picture to WeChat Moments or Qzone and then saves it locally. show
 * opens the window over a loading overlay and registers with the default EventBus. onClick builds
 * the chosen channel's ShareInfo, sends it with a SavePictureShareCallback and closes the sheet.
 * The static downloadPicture is the shared save path: SavePictureShareCallback.onSuccess, onEvent
 * and PicSharePopup.savePicture all call it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.lornelio.music.R;
import com.lornelio.music.events.WXSavePictureEvent;
import com.lornelio.music.models.ShareInfo;
import com.lornelio.music.models.Song;

import de.greenrobot.event.EventBus;
import java.lang.ref.WeakReference;

public class SavePicturePopup implements View.OnClickListener {
    private static final String TAG = SavePicturePopup.class.getSimpleName();
    /**
     * Package-private because SavePictureShareCallback reads song and activityRef directly.
     */
    Song song;
    WeakReference<Activity> activityRef;
    private PopupWindow popupWindow;
    private boolean isShowing;

    public static void downloadPicture(Context context, Uri uri) {
        CommonUtil.showToast(R.string.downloading_pic);
        // destPath is the app's album cache directory plus the encoded URI; the extension is kept
        // separate.
        String destPath = CommonUtil.getAppDirectory(Song.CacheDir.album.toString()) + CommonUtil.encodeFileName(uri.toString());

        // The extension is gif when CommonUtil.isGifFile accepts the URI, otherwise jpg.
        String extension = "jpg";
        if (CommonUtil.isGifFile(uri.toString())) {
            extension = "gif";
        }

        // PictureDownloadCallback later scans destPath + "." + extension.
        ImageDownloader.getInstance().download(uri, destPath, false, extension, new PictureDownloadCallback(destPath, extension, context));
    }

    public void show(Activity context, Song song, View anchor) {
        // While the sheet is open, further calls are ignored until dismissed runs or the show
        // fails.
        if (isShowing) {
            return;
        }
        isShowing = true;
        this.song = song;
        this.activityRef = new WeakReference<>(context);
        View container = View.inflate(context, R.layout.popup_save_picture, null);
        container.findViewById(R.id.share_wechat_moment).setOnClickListener(this);
        container.findViewById(R.id.share_qzone).setOnClickListener(this);
        container.findViewById(R.id.cancel).setOnClickListener(this);

        popupWindow = new PopupWindow(container, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOnDismissListener(SavePictureDismissListener.create(this));
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.getContentView().setFocusableInTouchMode(true);
        popupWindow.getContentView().setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(activityRef.get().getResources().getColor(R.color.transparent)));
        popupWindow.setAnimationStyle(R.style.anim_menu_bottombar);
        // A failed show is printed, isShowing is cleared and no overlay is shown.
        try {
            popupWindow.showAtLocation(anchor.getRootView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
            isShowing = false;
            return;
        }

        try {
            LoadingOverlay.show(activityRef.get());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Registration happens only after a successful show, because a failed show returns before
        // this point. A failed overlay does not prevent it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Does not unregister from EventBus; only onEvent does that.
     */
    final void dismissed() {
        isShowing = false;
        LoadingOverlay.fadeOut(activityRef.get());
    }

    @Override
    public void onClick(View v) {
        // Cancel leaves shareInfo null, so it only closes the sheet.
        ShareInfo shareInfo = null;
        switch (v.getId()) {
            case R.id.share_wechat_moment:
                shareInfo = buildWechatMomentInfo();
                break;
            case R.id.share_qzone:
                shareInfo = buildQzoneInfo();
                break;
        }

        if (shareInfo != null) {
            ShareManager.getInstance().sendShare(activityRef.get(), shareInfo, new SavePictureShareCallback(this));
        }

        // Every click, including a share, closes the sheet.
        dismissPopup();
    }

    private ShareInfo buildWechatMomentInfo() {
        // Modifies the song's own wechatMomentShareInfo instead of a new object, and attaches a
        // ShareSong with the singer and song name.
        ShareInfo shareInfo = song.wechatMomentShareInfo;
        shareInfo.shareAction = ShareInfo.ShareAction.savePicture;

        ShareInfo.ShareSong shareSong = new ShareInfo.ShareSong();
        shareSong.singer = song.singer;
        shareSong.songName = song.songName;
        shareInfo.shareSong = shareSong;
        shareInfo.shareChannel = ShareInfo.ShareChannel.wechat_moment;

        return shareInfo;
    }

    private ShareInfo buildQzoneInfo() {
        // Qzone starts from the song's qqShareInfo object and overwrites its action and channel.
        ShareInfo shareInfo = song.qqShareInfo;
        shareInfo.shareAction = ShareInfo.ShareAction.savePicture;
        shareInfo.shareChannel = ShareInfo.ShareChannel.qzone;
        return shareInfo;
    }

    /**
     * EventBus handler for WXSavePictureEvent. It downloads song.photoUrl, then unregisters and
     * removes the sticky event so that later registrations don't receive it.
     */
    public void onEvent(WXSavePictureEvent event) {
        downloadPicture(activityRef.get(), Uri.parse(song.photoUrl));
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        EventBus.getDefault().removeStickyEvent(event);
    }

    private void dismissPopup() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

}
