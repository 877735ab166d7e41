/*
 * Page lifecycle client for WebViewActivity: it shows the activity's progress dialog with a
 * loading message when a page starts and dismisses it when the page finishes. It keeps links
 * inside the same WebView, turns automatic image loading back on after each page finishes, and
 * cancels any load that hits an SSL error.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lornelio.music.R;
import com.lornelio.music.activities.WebViewActivity;

public class WebViewPageClient extends WebViewClient {

    final WebViewActivity activity;

    public WebViewPageClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
        try {
            WebViewActivity.getProgressDialog(activity).setMessage(activity.getString(R.string.loading));
            // Not shown once the activity is finishing; any exception here is printed and the page
            // load goes on.
            if (WebViewActivity.getProgressDialog(activity) != null && !activity.isFinishing()) {
                WebViewActivity.getProgressDialog(activity).show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(final WebView view, final String url) {
        Log.d(WebViewActivity.getTag(), "onPageFinished URL: " + url);
        super.onPageFinished(view, url);
        try {
            if (WebViewActivity.getProgressDialog(activity) != null && WebViewActivity.getProgressDialog(activity).isShowing()) {
                WebViewActivity.getProgressDialog(activity).dismiss();
            }
            // If automatic image loading was switched off, switching it on here lets images load
            // after the page itself has finished.
            if (! activity.webView.getSettings().getLoadsImagesAutomatically()) {
                activity.webView.getSettings().setLoadsImagesAutomatically(true);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Each link is loaded in this same view rather than handed to another app.
        view.loadUrl(url);
        return false;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public void onReceivedSslError(final WebView view, final SslErrorHandler handler, final SslError error) {
        // On any SSL error the load is cancelled rather than allowed to proceed.
        if (handler != null) {
            handler.cancel();
        }
    }
}
