/*
 * Dismiss callback that keeps the popup window and the Context it was shown from. On dismissal,
 * PlayTipPopupHelper can then both dismiss the window and fade out the loading overlay tied to
 * that Context.
 */
package unnamed;

import android.content.Context;
import android.widget.PopupWindow;

final class PlayTipDismissListener implements PopupWindow.OnDismissListener {

  private final PopupWindow window;
  private final Context context;

  private PlayTipDismissListener(PopupWindow window, Context context) {
    this.window = window;
    this.context = context;
  }

  public static PopupWindow.OnDismissListener create(PopupWindow window, Context context) {
    return new PlayTipDismissListener(window, context);
  }

  @Override public void onDismiss() {
    PlayTipPopupHelper.dismissWindowWithContext(window, context);
  }
}
