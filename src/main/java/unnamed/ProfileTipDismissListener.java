/*
 * A single shared dismiss listener for the profile tip: every dismissal of the tip window is
 * routed to ProfileTipPopup.dismissTip.
 */
package unnamed;

import android.widget.PopupWindow;

final class ProfileTipDismissListener implements PopupWindow.OnDismissListener {

	private static final ProfileTipDismissListener INSTANCE = new ProfileTipDismissListener();
	
	private ProfileTipDismissListener() {
	}
	
	public static PopupWindow.OnDismissListener get() {
		return INSTANCE;
	}
	
	@Override
	public void onDismiss() {
		ProfileTipPopup.dismissTip();
	}
}
