/*
 * Shows a bottom sheet that offers to publish a song, over a loading overlay, and opens the
 * publish screen with that song when chosen. A shown flag prevents a second sheet from stacking.
 * SongSharePopupDismissListener calls onDismissed when the window closes, which clears the flag
 * and fades the overlay.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.lornelio.music.R;
import com.lornelio.music.activities.PublishActivity_;
import com.lornelio.music.models.PublishSong;
import com.lornelio.music.models.Song;

import java.lang.ref.WeakReference;

public class SongSharePopupWindow implements View.OnClickListener {

  private boolean shown = false;

  private PopupWindow popupWindow;
  private WeakReference<Activity> activityRef;
  /**
   * Song captured at show time; it is used only when the action button is pressed.
   */
  private Song song;

  public void show(Activity mContext, Song song, View rootView) {
    if (shown) {
      return;
    }
    shown = true;
    this.song = song;
    activityRef = new WeakReference<>(mContext);
    View contentView = View.inflate(mContext, R.layout.popup_share_song, null);
    contentView.findViewById(R.id.action).setOnClickListener(this);
    contentView.findViewById(R.id.cancel).setOnClickListener(this);
    popupWindow =
        new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
            .WRAP_CONTENT, true);
    popupWindow.setOnDismissListener(SongSharePopupDismissListener.create(this));
    popupWindow.setTouchable(true);
    popupWindow.setOutsideTouchable(true);
    popupWindow.getContentView().setFocusableInTouchMode(true);
    popupWindow.getContentView().setFocusable(true);
    popupWindow.setBackgroundDrawable(new ColorDrawable(activityRef.get().getResources().getColor(R.color.transparent)));
    popupWindow.setAnimationStyle(R.style.anim_menu_bottombar);
    try {
      // On failure the flag is cleared and the overlay is never shown.
      popupWindow.showAtLocation(rootView.getRootView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    } catch (Exception e) {
      e.printStackTrace();
      shown = false;
      return;
    }
    try {
      LoadingOverlay.show(activityRef.get());
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  final void onDismissed() {
    shown = false;
    // Runs for every dismissal, whether from the buttons or from a touch outside.
    LoadingOverlay.fadeOut(activityRef.get());
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.cancel:
        dismissPopup();
        break;
      case R.id.action:
        // The sheet is dismissed first, which fades the overlay. The publish screen is then
        // started from the same activity with a PublishSong built from the stored song.
        dismissPopup();
        PublishSong publishSong = PublishSong.getPublishSong(song);
        Intent intent = PublishActivity_.intentBuilder(activityRef.get())
            .song(publishSong)
            .get();
        activityRef.get().startActivity(intent);
        break;
    }
  }

  private void dismissPopup() {
    if (popupWindow != null) {
      popupWindow.dismiss();
    }
  }
}
