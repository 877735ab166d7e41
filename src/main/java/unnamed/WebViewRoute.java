/*
 * Catches every uri that no earlier route claims and opens it in the in-app web view. An optional
 * title and a share flag come from its query.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lornelio.music.activities.WebViewActivity_;

public class WebViewRoute extends DeepLinkHandler {

    @Override
    public Intent createIntent(Context context, Uri data) {
        return WebViewActivity_.createBuilder(context)
                .withUrl(data.toString())
                .withTitle(data.getQueryParameter("title"))
                .withIsShare(isShared(data))
                .get();
    }

    /**
     * Only share=1 gives true. An absent, different or non-numeric value gives false; a
     * non-numeric one also prints the parse exception first.
     */
    private boolean isShared(Uri data) {
        boolean result = false;
        String share = data.getQueryParameter("share");
        if (share != null) {
            try {
                result = Integer.parseInt(share) == 1;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    @Override
    public boolean matches(Uri data) {
        return true;
    }
}
