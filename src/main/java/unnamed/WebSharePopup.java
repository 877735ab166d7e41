/*
 * Share menu for a web page, where the page itself does the sharing: each channel builder runs a
 * JavaScript function in the held WebView through a javascript: URL. show inflates the web share
 * layout, shows the window and then a loading overlay. WebSharePopupDismissListener calls
 * onDismissed to clear popupShowing and fade that overlay.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.lornelio.music.R;
import com.lornelio.music.models.ShareInfo;

import java.lang.ref.WeakReference;

public class WebSharePopup extends ShareMenu {

	private static final String TAG = WebSharePopup.class.getSimpleName();
	/**
	 * Held weakly, so the menu does not keep the WebView reachable; get() returns null once the
	 * WebView has been collected.
	 */
	private WeakReference<WebView> webView;
	
	private boolean popupShowing = false;
	
	public void show(final Activity activity, WebView webView, View rootView, OnDeleteListener deleteListener) {
		// The listener, the WebView and a new empty ShareableItem are stored before the guard, so
		// a repeat call while showing still replaces them.
		this.deleteListener = deleteListener;
		this.webView = new WeakReference<WebView>(webView);
		this.song = new ShareableItem();
		if (popupShowing) {
			return;
		}
		popupShowing = true;
		activityRef = new WeakReference<>(activity);
		
		View view = View.inflate(activity, R.layout.popup_webview_share_window, null);
		// Only cancel and the five channel buttons get this object as their click listener.
		view.findViewById(R.id.cancel).setOnClickListener(this);
		view.findViewById(R.id.share_wechat).setOnClickListener(this);
		view.findViewById(R.id.share_wechat_moment).setOnClickListener(this);
		view.findViewById(R.id.share_qq).setOnClickListener(this);
		view.findViewById(R.id.share_weibo).setOnClickListener(this);
		view.findViewById(R.id.share_qzone).setOnClickListener(this); 

		menuWindow = new PopupWindow(view, android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT, true);
		menuWindow.setOnDismissListener(WebSharePopupDismissListener.create(this));
		menuWindow.setTouchable(true);
		menuWindow.setOutsideTouchable(true);
		menuWindow.getContentView().setFocusableInTouchMode(true);
		menuWindow.getContentView().setFocusable(true);
		menuWindow.setBackgroundDrawable(new ColorDrawable(
				activityRef.get().getResources().getColor(R.color.transparent)));
		menuWindow.setAnimationStyle(R.style.anim_menu_bottombar);
		
		// A failure to show is logged, popupShowing is cleared and no loading overlay is shown.
		try {
			menuWindow.showAtLocation(rootView.getRootView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		} catch (Exception e) {
			e.printStackTrace();
			popupShowing = false;
			return;
 		} 
		
		try {
			LoadingOverlay.show(activityRef.get());
		} catch (Exception e) {
			e.printStackTrace();
 		}
	}
	
	final void onDismissed() {
		popupShowing = false;
		LoadingOverlay.fadeOut(activityRef.get());
	}
	
	@Override
	public ShareInfo buildWeiboShare() {
		// Returns null: the app builds no ShareInfo for this channel, and the page's shareToWeibo
		// function handles the share.
		if (webView != null) {
			webView.get().loadUrl("javascript:shareToWeibo()");
		}
		return null; 
	}

	@Override
	public ShareInfo buildQzoneShare() {
		if (webView != null) {
			webView.get().loadUrl("javascript:shareToQzone()");
		}
		return null; 
	}

	@Override
	public ShareInfo buildQqShare() {
		// Unlike the other four builders, this one returns an empty ShareInfo rather than null.
		ShareInfo shareInfo = new ShareInfo();
		if (webView != null) {
			webView.get().loadUrl("javascript:shareToQQ()");
		}
		return shareInfo;
	}

	@Override
	public ShareInfo buildWechatShare() { 
		if (webView != null) {
			webView.get().loadUrl("javascript:shareToWechat()");
		}
		return null; 
	}

	@Override
	public ShareInfo buildWechatMomentShare() { 
		if (webView != null) {
			webView.get().loadUrl("javascript:shareToWechatMoment()");
		}
		return null; 
	}
}
