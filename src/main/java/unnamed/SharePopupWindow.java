/*
 * Shows a full-screen share menu that slides in from the bottom over a dark loading overlay, and
 * routes its two choices. Photo goes to the activity's image picker and music goes to a publish
 * route, each carrying the share text. A shown flag blocks a second show until dismissal.
 * Dismissal reaches resetShown through SharePopupDismissListener, which clears the flag and fades
 * the overlay.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.lornelio.music.R;
import com.lornelio.music.activities.BaseActivity;

import java.lang.ref.WeakReference;

public class SharePopupWindow implements View.OnClickListener {

  private boolean shown = false;

  private PopupWindow popupWindow;
  /**
   * Weak reference, so the popup does not keep the activity alive; it is read again on every
   * action and dismissal.
   */
  private WeakReference<Activity> activityRef;
  private String shareContent = "";

  public void show(Activity mContext, View rootView, String content) {
    if (shown) {
      return;
    }
    this.shareContent = content;
    shown = true;
    activityRef = new WeakReference<>(mContext);
    View contentView = View.inflate(mContext, R.layout.popup_main_share_view, null);
    contentView.findViewById(R.id.pub_photo).setOnClickListener(this);
    contentView.findViewById(R.id.pub_music).setOnClickListener(this);
    contentView.setOnClickListener(this);

    popupWindow =
        new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
            .MATCH_PARENT, true);
    popupWindow.setOnDismissListener(SharePopupDismissListener.create(this));
    popupWindow.setTouchable(true);
    popupWindow.setOutsideTouchable(true);
    popupWindow.getContentView().setFocusableInTouchMode(true);
    popupWindow.getContentView().setFocusable(true);
    popupWindow.setBackgroundDrawable(new ColorDrawable(activityRef.get().getResources().getColor(R.color
        .transparent)));
    popupWindow.setAnimationStyle(R.style.anim_menu_bottombar);
    try {
      // A failed show clears the flag and returns before the overlay is shown, so a later call can
      // try again.
      popupWindow.showAtLocation(rootView.getRootView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    } catch (Exception e) {
      e.printStackTrace();
      shown = false;
      return;
    }
    try {
      // The overlay is shown after the popup, which must have been shown.
      LoadingOverlay.show(activityRef.get(), LoadingOverlay.OverlayStyle.DARK, true);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  final void resetShown() {
    shown = false;
    LoadingOverlay.fadeOut(activityRef.get());
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      // pub_photo needs the held activity to be a BaseActivity.
      case R.id.pub_photo:
        ((BaseActivity) activityRef.get()).pickImage(shareContent);
        break;
      case R.id.pub_music:
        UriRouter.route(activityRef.get(), PublishRoute.buildUri(shareContent));
        break;
    }
    // Every click ends by dismissing the popup, including clicks whose id matches neither case,
    // such as on the background view.
    dismissPopup();
  }

  private void dismissPopup() {
    if (popupWindow != null) {
      popupWindow.dismiss();
    }
  }
}
