/*
 * Shows a photo in a popup that fills the window, pinned to the top-left of the parent's window,
 * and closes it on any tap on its content. The two listener classes hold the PopupWindow and call
 * back into dismissWindow and dismissWindowOnClick.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.lornelio.music.R;
import com.lornelio.music.views.SquareImageView;

public class AvatarPopup {

	public static void show(Context context, View parent, Uri photoUri) {
		View view = LayoutInflater.from(context).inflate(R.layout.popup_avatar_view, null);
		((SquareImageView)view.findViewById(R.id.avatar)).setUri(photoUri);
		
		// MATCH_PARENT in both directions and focusable=true let the photo cover the window and
		// take key input.
		final PopupWindow avatarPopup = new PopupWindow(view, android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				android.view.ViewGroup.LayoutParams.MATCH_PARENT, true);
		avatarPopup.setOnDismissListener(AvatarPopupDismissListener.create(avatarPopup)); 
		avatarPopup.setTouchable(true);
		avatarPopup.setOutsideTouchable(true);
		avatarPopup.getContentView().setFocusableInTouchMode(true);
		avatarPopup.getContentView().setFocusable(true);
		// A transparent background leaves only the content visible; older Android releases also
		// need a background for outside touches to dismiss the window.
		avatarPopup.setBackgroundDrawable(new ColorDrawable(
				context.getResources().getColor(R.color.transparent)));
		
		avatarPopup.getContentView().setOnClickListener(AvatarPopupClickListener.create(avatarPopup));
		
		// If showAtLocation throws, for example when the parent is no longer attached to a window,
		// the error is printed and nothing is shown.
		try {
			avatarPopup.showAtLocation(parent, Gravity.LEFT | Gravity.TOP, 0, 0);
		} catch (Exception e) {
			e.printStackTrace();
 		} 
	}

	static void dismissWindow(PopupWindow avatarPopup) {
		avatarPopup.dismiss();
	}

	static void dismissWindowOnClick(PopupWindow avatarPopup, View v) {
		avatarPopup.dismiss();
	}
}
