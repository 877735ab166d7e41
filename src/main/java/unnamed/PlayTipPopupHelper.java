/*
 * Shows a wrap-content tip popup at the top-left of the window that holds rootView, then a loading
 * overlay on the same activity. Tapping the tip dismisses the window. The window's dismiss
 * callback then reaches dismissWindowWithContext, which fades the overlay out again.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.lornelio.music.R;

public class PlayTipPopupHelper {

  public static void show(Context context, View rootView) {
    View contentView = LayoutInflater.from(context).inflate(R.layout.play_tip,null);
    PopupWindow pw =
        new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams
            .WRAP_CONTENT, true);
    pw.setOnDismissListener(PlayTipDismissListener.create(pw, context));
    pw.setTouchable(true);
    pw.setOutsideTouchable(true);
    pw.getContentView().setFocusableInTouchMode(true);
    pw.getContentView().setFocusable(true);
    pw.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.transparent)));
    pw.getContentView().setOnClickListener(PlayTipClickListener.create(pw));
    try {
      pw.showAtLocation(rootView, Gravity.TOP | Gravity.LEFT,0,0);
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      // The cast needs context to be an Activity; a ClassCastException or an overlay failure is
      // printed and ignored, and the tip stays shown.
      LoadingOverlay.show((Activity) context);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  static void dismissWindowWithContext(PopupWindow pw, Context context) {
    pw.dismiss();
    LoadingOverlay.fadeOut(context);
  }

  /**
   * Only dismisses; fading the overlay is left to the dismiss callback that the dismissal
   * triggers.
   */
  static void dismissWindowFromView(PopupWindow pw, View v) {
    pw.dismiss();
  }
}
