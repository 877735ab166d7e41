/*
 * Holds the avatar PopupWindow, and on any tap of the popup's content view closes it through
 * AvatarPopup.dismissWindowOnClick; the tapped view is passed along unused.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

final class AvatarPopupClickListener implements View.OnClickListener {

	private final PopupWindow window;
	
	private AvatarPopupClickListener(PopupWindow window) {
		this.window = window;
	}
	
	public static View.OnClickListener create(PopupWindow window) {
		return new AvatarPopupClickListener(window);
	}
	
	@Override
	public void onClick(View v) { 
		AvatarPopup.dismissWindowOnClick(window, v); 
	}
}
