/*
 * Shows a centered popup for choosing a timer of 0, 10, 20, 30, 45, 60 or 90 minutes and puts a
 * check mark on the row that is still active. A new choice is saved and the listener is told. The
 * choice is stored under LOCAL_MUSIC_TIMER as the string minutes_index_timestamp: onClick writes
 * it and getSavedTimer reads it back. A shown flag blocks repeated shows, and the dismiss callback
 * clears it and fades the overlay.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.lornelio.music.R;

import java.lang.ref.WeakReference;

public class StopMusicTimerPopup implements View.OnClickListener {

  private final static String TAG = StopMusicTimerPopup.class.getSimpleName();

  private boolean shown = false;

  private PopupWindow popupWindow;
  private WeakReference<Activity> activityRef;
  private ImageView checkView;
  private OnTimerSetListener timerListener;

  public void show(Activity mContext, View rootView, OnTimerSetListener listener) {
    if (shown) {
      return;
    }
    this.timerListener = listener;
    shown = true;
    activityRef = new WeakReference<>(mContext);
    // activityRef has to be set first because getSavedTimer reads preferences through it.
    int savedTimerVal = getSavedTimer();
    View contentView = View.inflate(mContext, R.layout.popup_stop_music_timer_view, null);
    contentView.findViewById(R.id.timer_0).setOnClickListener(this);
    contentView.findViewById(R.id.timer_10).setOnClickListener(this);
    contentView.findViewById(R.id.timer_20).setOnClickListener(this);
    contentView.findViewById(R.id.timer_30).setOnClickListener(this);
    contentView.findViewById(R.id.timer_45).setOnClickListener(this);
    contentView.findViewById(R.id.timer_60).setOnClickListener(this);
    contentView.findViewById(R.id.timer_90).setOnClickListener(this);
    checkView = (ImageView) contentView.findViewById(R.id.check);
    contentView.setOnClickListener(this);

    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) checkView.getLayoutParams();
    // The check mark sits 55 dp from the top plus 40 dp per row; index 3 (30 minutes) gives 175
    // dp.
    lp.topMargin = DisplayUtil.dpToPx(activityRef.get(), 55 + 40 * savedTimerVal);
    checkView.setLayoutParams(lp);

    popupWindow =
        new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
            .MATCH_PARENT, true);
    popupWindow.setOnDismissListener(StopMusicTimerDismissListener.create(this));
    popupWindow.setTouchable(true);
    popupWindow.setOutsideTouchable(true);
    popupWindow.getContentView().setFocusableInTouchMode(true);
    popupWindow.getContentView().setFocusable(true);
    popupWindow.setBackgroundDrawable(
        new ColorDrawable(activityRef.get().getResources().getColor(R.color.transparent)));
    popupWindow.setAnimationStyle(R.style.anim_menu_bottombar);
    try {
      popupWindow.showAtLocation(rootView.getRootView(), Gravity.CENTER, 0, 0);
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
    LoadingOverlay.fadeOut(activityRef.get());
  }

  private int getSavedTimer() {
    int value = 0;
    String savedTimer = PrefsStore.getString(activityRef.get(), "LOCAL_MUSIC_TIMER");
    if (!TextUtils.isEmpty(savedTimer)) {
      String[] vals = savedTimer.split("_");
      // A string without exactly three parts keeps index 0. If the timestamp fails to parse after
      // the index has parsed, that parsed index is kept.
      if (vals.length == 3) {
        try {
          int timerVal = Integer.parseInt(vals[0]);
          value = Integer.parseInt(vals[1]);
          long timestamp = Long.parseLong(vals[2]);
          // An expired timer reads as index 0. For 30 minutes, that happens once the current time
          // passes the timestamp + 1,800,000 ms. A saved choice of 0 minutes also yields 0.
          if (timerVal * 60 * 1000 + timestamp < System.currentTimeMillis()) {
            value = 0;
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
    return value;
  }

  @Override public void onClick(View v) {
    // 1000 marks that no timer row was clicked; clicks on any other view, such as the popup
    // background, only dismiss.
    int timerVal = 1000;
    int timerIndex = 1000;
    switch (v.getId()) {
      case R.id.timer_0:
        timerVal = 0;
        timerIndex = 0;
        break;
      case R.id.timer_10:
        timerVal = 10;
        timerIndex = 1;
        break;
      case R.id.timer_20:
        timerVal = 20;
        timerIndex = 2;
        break;
      case R.id.timer_30:
        timerVal = 30;
        timerIndex = 3;
        break;
      case R.id.timer_45:
        timerVal = 45;
        timerIndex = 4;
        break;
      case R.id.timer_60:
        timerVal = 60;
        timerIndex = 5;
        break;
      case R.id.timer_90:
        timerVal = 90;
        timerIndex = 6;
        break;
    }
    if (timerVal == 1000 && timerIndex == 1000) {
      dismissPopup();
      return;
    }
    long timestamp = System.currentTimeMillis();
    // Saved in the minutes_index_timestamp form that getSavedTimer parses, for example 45_4_
    // followed by the current milliseconds.
    String value = timerVal + "_" + timerIndex + "_" + timestamp;
    PrefsStore.putString(activityRef.get(), "LOCAL_MUSIC_TIMER", value);
    dismissPopup();
    // The listener also hears a choice of 0 minutes; it receives the minutes and a fresh
    // current-time reading.
    if (this.timerListener != null) {
      this.timerListener.onTimerSet(timerVal, System.currentTimeMillis());
    }
    // Only a non-zero choice shows the confirmation toast, with the minutes formatted into it.
    if (timerVal != 0) {
      String cs = String.format(activityRef.get().getString(R.string.set_music_timer_suc), timerVal);
      CommonUtil.showToast(cs);
    }
  }

  private void dismissPopup() {
    if (popupWindow != null) {
      popupWindow.dismiss();
    }
  }

  /**
   * Receives the chosen minutes, 0 included, and the time in milliseconds at which the choice was
   * made.
   */
  public interface OnTimerSetListener {
    void onTimerSet(int minutes, long startTimestamp);
  }
}
