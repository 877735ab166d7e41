/*
 * Bottom sheet offering to share a play list to WeChat Moments. show inflates the layout, wires
 * the action and cancel buttons to onClick and shows the window over a loading overlay.
 * PlayListDismissListener calls onDismissed, which resets isShowing and fades the overlay. Unlike
 * the ShareMenu sheets, this class builds its ShareInfo itself and sends it through ShareManager.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.lornelio.music.R;
import com.lornelio.music.models.PlayList;
import com.lornelio.music.models.ShareInfo;

import java.lang.ref.WeakReference;

public class PlayListSharePopup implements View.OnClickListener {
    /**
     * Held weakly. onDismissed and onClick call get() without a null check, so they expect the
     * activity to still be alive.
     */
    private WeakReference<Activity> activityRef;
    private PopupWindow popup;
    private boolean isShowing = false;
    private PlayList playList;

    /**
     * Ignored while open. isShowing is cleared by onDismissed, or when the window cannot be shown.
     */
    public void show(Activity activity, PlayList playList) {
        if (isShowing) {
            return;
        }
        isShowing = true;
        // Kept so that onClick can read the title, share URL and photo URL when the action is
        // tapped.
        this.playList = playList;
        this.activityRef = new WeakReference<>(activity);
        View container = View.inflate(activity, R.layout.popup_share_play_list, null);
        container.findViewById(R.id.action).setOnClickListener(this);
        container.findViewById(R.id.cancel).setOnClickListener(this);

        // Focusable window as wide as the parent and as tall as its content; outside touches are
        // enabled.
        popup = new PopupWindow(container, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        popup.setOnDismissListener(PlayListDismissListener.create(this));
        popup.setTouchable(true);
        popup.setOutsideTouchable(true);
        popup.getContentView().setFocusableInTouchMode(true);
        popup.getContentView().setFocusable(true);
        popup.setBackgroundDrawable(new ColorDrawable(activityRef.get().getResources().getColor(R.color.transparent)));
        popup.setAnimationStyle(R.style.anim_menu_bottombar);
        try {
            // Anchors on the root of the activity's R.id.header view. If the header is missing,
            // the exception is printed and the sheet is not shown.
            popup.showAtLocation(this.activityRef.get().findViewById(R.id.header).getRootView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
            isShowing = false;
            return;
        }

        // A failed overlay is only printed, and the sheet stays open.
        try {
            LoadingOverlay.show(activityRef.get());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears isShowing so show can open the sheet again, and fades out the overlay.
     */
    final void onDismissed() {
        isShowing = false;
        LoadingOverlay.fadeOut(activityRef.get());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                // Cancel only closes the sheet.
                dismissPopup();
                break;
            case R.id.action:
                dismissPopup();
                ShareInfo shareInfo = new ShareInfo();
                shareInfo.shareChannel = ShareInfo.ShareChannel.wechat_moment;
                shareInfo.shareAction = ShareInfo.ShareAction.playList;
                // play_list_share is a format string, and the play list's title fills its
                // placeholder.
                shareInfo.shareTitle = String.format(activityRef.get().getString(R.string.play_list_share), playList.title);
                shareInfo.shareUrl = playList.shareUrl;
                shareInfo.sharePhotoUrl = playList.photoUrl;
                // No callback is passed, so nothing runs after the share completes.
                ShareManager.getInstance().sendShare(activityRef.get(), shareInfo, null);
                break;
        }
    }

    private void dismissPopup() {
        if (popup != null) {
            popup.dismiss();
        }
    }
}
