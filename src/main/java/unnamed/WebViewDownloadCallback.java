/*
 * ShareManager callback tied to a WebViewActivity.JsBridge; the success and error callbacks both
 * do nothing, so errors are dropped.
 */
package unnamed;

import com.lornelio.music.activities.WebViewActivity;

public class WebViewDownloadCallback implements ShareManager.ShareCallback {

    final WebViewActivity.JsBridge bridge;

    public WebViewDownloadCallback(WebViewActivity.JsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onError(Exception e) {

    }
}
