/*
 * Dismiss callback for the web share window. It holds its WebSharePopup and calls onDismissed,
 * which clears popupShowing and fades the overlay.
 */
package unnamed;

import android.widget.PopupWindow;

final class WebSharePopupDismissListener implements PopupWindow.OnDismissListener {

	private final WebSharePopup that;
	
	private WebSharePopupDismissListener(WebSharePopup that) {
		this.that = that;
	}
	
	public static PopupWindow.OnDismissListener create(WebSharePopup that) {
		return new WebSharePopupDismissListener(that);
	}
	
	@Override
	public void onDismiss() {
		that.onDismissed();
	}
}
