/*
 * Bottom share sheet for a photo, built on ShareMenu. The public showPopup picks delete or report
 * from the photo's owner. The private one inflates the layout, wires the share, copy-link, report
 * and delete items to ShareMenu's onClick, sizes the second row and shows the window over a
 * loading overlay. The save picture item goes through SavePictureClickListener to
 * onSavePictureClicked, which calls dismissMenu and, 500 ms later, runs ViewSavePictureTask to
 * download the photo. PicSharePopupDismissListener calls publishSong to clear isShowing and fade
 * the overlay.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lornelio.music.R;
import com.lornelio.music.models.ShareInfo;

import java.lang.ref.WeakReference;

public class PicSharePopup extends ShareMenu {
    private static final String TAG = SongSharePopup.class.getSimpleName();
    private boolean isShowing = false;
    private ShareablePhoto photo;
    private LinearLayout secondLines;
    private TextView deleteView;
    private TextView reportView;

    public void showPopup(Activity activity, ShareablePhoto photo, View view,
                      OnDeleteListener deleteListener) {
        ActionType actionType;
        // Unlike FullSongSharePopup.show, the caller supplies no action type here; ownership alone
        // decides it.
        actionType = UserSession.isCurrentUser(photo.user) ? ActionType.delete : ActionType.report;
        showPopup(activity, photo, view, actionType, deleteListener);
    }

    private void showPopup(Activity activity, ShareablePhoto photo,
                           View view, ActionType actionType, OnDeleteListener deleteListener) {
        // Stored before the guard, so a call made while the sheet is open still replaces the
        // listener.
        this.deleteListener = deleteListener;
        if (isShowing) {
            return;
        }
        isShowing = true;
        this.photo = photo;
        // The photo is also stored in the inherited song field, so ShareablePhoto must be
        // assignable to that field's type.
        this.song = photo;
        this.actionType = actionType;
        this.activityRef = new WeakReference<>(activity);
        View container = View.inflate(activity, R.layout.popup_share_pic_view, null);
        container.findViewById(R.id.cancel).setOnClickListener(this);
        container.findViewById(R.id.share_wechat).setOnClickListener(this);
        container.findViewById(R.id.share_wechat_moment).setOnClickListener(this);
        container.findViewById(R.id.share_qq).setOnClickListener(this);
        container.findViewById(R.id.share_qzone).setOnClickListener(this);
        container.findViewById(R.id.copy_link).setOnClickListener(this);
        container.findViewById(R.id.report).setOnClickListener(this);
        container.findViewById(R.id.delete).setOnClickListener(this);

        reportView = ((TextView) container.findViewById(R.id.report));
        deleteView = ((TextView) container.findViewById(R.id.delete));

        secondLines = ((LinearLayout) container.findViewById(R.id.second_lines));
        int rowCount = secondLines.getChildCount();
        // Each child of second_lines is given a quarter of the screen width, e.g. 270 px on a 1080
        // px screen, so four such items fill the row.
        int rowPadding = DisplayUtil.getScreenWidth(activityRef.get()) / 4;
        for (int i = 0; i < rowCount; i++) {
            View row = secondLines.getChildAt(i);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) row.getLayoutParams();
            layoutParams.width = rowPadding;
            row.setLayoutParams(layoutParams);
        }

        // The listener captures this photo, and it is the photo that a later save uses.
        container.findViewById(R.id.save_picture).setOnClickListener(SavePictureClickListener.create(this, photo));
        // Runs after reportView and deleteView are looked up, because it toggles them.
        updateActionVisibility(container);
        menuWindow = new PopupWindow(container, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        menuWindow.setOnDismissListener(PicSharePopupDismissListener.create(this));
        menuWindow.setTouchable(true);
        menuWindow.setOutsideTouchable(true);
        menuWindow.getContentView().setFocusableInTouchMode(true);
        menuWindow.getContentView().setFocusable(true);
        menuWindow.setBackgroundDrawable(new ColorDrawable(activityRef.get().getResources().getColor(R.color.transparent)));
        menuWindow.setAnimationStyle(R.style.anim_menu_bottombar);
        // On a failed show the exception is printed, isShowing is cleared and no overlay is added.
        try {
            menuWindow.showAtLocation(view.getRootView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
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
    }

    /**
     * The download is queued on UiHandler to start 500 ms after dismissMenu is called.
     */
    final void onSavePictureClicked(ShareablePhoto photo, View view) {
        dismissMenu();
        UiHandler.postDelayed(ViewSavePictureTask.create(this, photo), 500);
    }

    void savePicture(ShareablePhoto photo) {
        // Saves photo.photoUrl through SavePicturePopup.downloadPicture, which shows a toast and
        // saves the file as jpg or gif.
        SavePicturePopup.downloadPicture(activityRef.get(), Uri.parse(photo.photoUrl));
    }

    /**
     * Run by PicSharePopupDismissListener when the window closes. It clears isShowing so showPopup
     * can open the sheet again, and fades out the overlay.
     */
    final void publishSong() {
        isShowing = false;
        LoadingOverlay.fadeOut(activityRef.get());
    }

    private void updateActionVisibility(View container) {
        // Save picture is made visible for every action type except shareToEnjoy. For report only
        // the report item shows, and for delete only the delete item; any other type leaves both
        // as the layout sets them.
        if (actionType != ActionType.shareToEnjoy) {
            container.findViewById(R.id.save_picture).setVisibility(View.VISIBLE);
        }
        if (actionType == ActionType.report) {
            reportView.setVisibility(View.VISIBLE);
            deleteView.setVisibility(View.GONE);
        }
        if (actionType == ActionType.delete) {
            reportView.setVisibility(View.GONE);
            deleteView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public ShareInfo buildWeiboShare() {
        // Returns null; no weibo button is wired in this layout.
        return null;
    }

    @Override
    public ShareInfo buildQzoneShare() {
        // Qzone, WeChat and Moments all reuse the photo's own wechatMomentShareInfo object and
        // overwrite its action and channel. The object therefore keeps whichever channel was built
        // last.
        ShareInfo shareInfo = photo.wechatMomentShareInfo;
        shareInfo.shareAction = ShareInfo.ShareAction.viewPhoto;
        shareInfo.shareChannel = ShareInfo.ShareChannel.qzone;
        return shareInfo;
    }

    @Override
    public ShareInfo buildQqShare() {
        // QQ instead gets a new ShareInfo with only the action, the channel and the photo URL set.
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.shareAction = ShareInfo.ShareAction.viewPhoto;
        shareInfo.shareChannel = ShareInfo.ShareChannel.qq;
        shareInfo.sharePhotoUrl = photo.photoUrl;
        return shareInfo;
    }

    @Override
    public ShareInfo buildWechatShare() {
        ShareInfo shareInfo = photo.wechatMomentShareInfo;
        shareInfo.shareAction = ShareInfo.ShareAction.viewPhoto;
        shareInfo.shareChannel = ShareInfo.ShareChannel.wechat;
        return shareInfo;
    }

    @Override
    public ShareInfo buildWechatMomentShare() {
        ShareInfo shareInfo = photo.wechatMomentShareInfo;
        shareInfo.shareAction = ShareInfo.ShareAction.viewPhoto;
        shareInfo.shareChannel = ShareInfo.ShareChannel.wechat_moment;
        return shareInfo;
    }
}
