/*
 * Keeps at most one profile tip image popup in static state, shown above the bottom centre of a
 * parent view and removed through hide(). tipShowing blocks further show() calls until hide() runs
 * or showing throws. The window itself lives in tipPopup, so hide() and dismissTip can reach it
 * without a reference from the caller.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.lornelio.music.R;

import java.lang.ref.WeakReference;

public class ProfileTipPopup {
	
	private static final String TAG = ProfileTipPopup.class.getSimpleName();
	private static PopupWindow tipPopup;
	private static boolean tipShowing = false;
	
	public static void hide() {
		try {
			if (tipPopup != null) {
				tipPopup.dismiss();
			}
			tipShowing = false;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void show(Context context, View parent) {
		// Returns before building anything if the tip is already up or the context is null.
		if (tipShowing || context == null) {
			return;
		}
		tipShowing = true;
		final WeakReference<Context> contextRef = new WeakReference<Context>(context);
		ImageView tipView = new ImageView(contextRef.get());
		tipView.setImageResource(R.drawable.blank_profile_tip);
		tipPopup = new PopupWindow(tipView, android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT, true);
		tipPopup.setOnDismissListener(ProfileTipDismissListener.get()); 
		// The tip takes no touches and no focus, so taps pass through to the screen beneath it.
		tipPopup.setTouchable(false);
		tipPopup.setOutsideTouchable(false);
		tipPopup.getContentView().setFocusableInTouchMode(false);
		tipPopup.getContentView().setFocusable(false);
		
		// The context is cast to Activity here, so callers must pass one. If the activity is
		// finishing, the window is never shown.
		if (contextRef.get() != null && !((Activity)contextRef.get()).isFinishing()) {
			try {
				// The vertical offset is 45 converted by DisplayUtil.dpToPx, measured up from the
				// bottom edge because of Gravity.BOTTOM.
				tipPopup.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,
						DisplayUtil.dpToPx(contextRef.get(), 45.0F));
			} catch (Exception e) {
				e.printStackTrace(); 
				tipShowing = false;
			} 
		}
	} 
	
	static void dismissTip() {
		tipPopup.dismiss();
	}
}
