/*
 * Chrome client for WebViewActivity that turns JavaScript alerts into a native dialog and shows
 * the page title in the header when the activity has no title of its own. The OK and Cancel
 * buttons resolve the page's JsResult through confirmResult and cancelResult by way of the two
 * listener classes.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.lornelio.music.R;
import com.lornelio.music.activities.WebViewActivity;

public class WebViewChromeClient extends WebChromeClient {

    final WebViewActivity activity;

    public WebViewChromeClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
        // Returning true tells WebView the alert is handled here, so the page waits until confirm
        // or cancel is called; the dialog is not cancelable, so one of the buttons has to settle
        // it.
        try {
            final AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(view.getTitle()).setMessage(message)
                    .setPositiveButton(R.string.ok, ConfirmClickListener.create(result))
                    .setNegativeButton(R.string.cancel, CancelClickListener.create(result));
            WebViewActivity.setDialog(activity, builder.setCancelable(false).create());

            // The dialog is kept on the activity and shown only when it is not already showing.
            if (WebViewActivity.getDialog(activity) != null && !WebViewActivity.getDialog(activity).isShowing()) {
                WebViewActivity.getDialog(activity).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }
    /**
     * The dialog and button id are not used; only the JsResult is resolved.
     */
    static void confirmResult(final JsResult result,
        DialogInterface dialogInterface, int i01) {
      result.confirm();
    }

    static void cancelResult(final JsResult result,
        DialogInterface dialogInterface, int i1) {
      result.cancel();
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // Checked on every title event, so page titles reach the header only while the activity
        // title is null or empty.
        if (activity.title == null || TextUtils.isEmpty(activity.title)) {
            if (activity.headerView != null) {
                activity.headerView.setContentTitleView(title);
            }
        }
    }
}
