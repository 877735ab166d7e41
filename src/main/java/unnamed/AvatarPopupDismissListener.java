/*
 * Dismiss callback for the avatar popup. When the window reports it has been dismissed, it hands
 * its stored PopupWindow to AvatarPopup.dismissWindow.
 */
package unnamed;

import android.widget.PopupWindow;

final class AvatarPopupDismissListener implements PopupWindow.OnDismissListener {

	private final PopupWindow window;
	
	private AvatarPopupDismissListener(PopupWindow window) {
		this.window = window;
	}
	
	public static PopupWindow.OnDismissListener create(PopupWindow window) {
		return new AvatarPopupDismissListener(window);
	}
	
	@Override
	public void onDismiss() {
		AvatarPopup.dismissWindow(window);
	}
}
