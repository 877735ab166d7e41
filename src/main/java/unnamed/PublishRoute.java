/*
 * Maps /publish deep links to the publishing screen, passing an optional tag from the query. The
 * tag is null when the link lacks it.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lornelio.music.activities.PublishActivity_;

import java.util.regex.Pattern;

public class PublishRoute extends DeepLinkHandler {
    public PublishRoute() {
        pathPattern = Pattern.compile("/publish$");
        // Requires a signed-in user. With user id 0, UriRouter parks this link in pendingUri and
        // routes to login instead.
        handled = true;
    }

    public static Uri buildUri(String tag) {
        return baseUriBuilder()
                .path("publish")
                .appendQueryParameter("tag", tag)
                .build();
    }

    @Override
    public Intent createIntent(Context context, Uri data) {
        return PublishActivity_.intentBuilder(context).tag(data.getQueryParameter("tag")).get();
    }
}
