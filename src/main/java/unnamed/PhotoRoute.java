/*
 * Maps /photo deep links carrying a numeric id to the photo detail screen. A missing or
 * non-numeric id makes Long.parseLong throw.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lornelio.music.activities.PhotoDetailActivity_;

import java.util.regex.Pattern;

public class PhotoRoute extends DeepLinkHandler {
    public PhotoRoute() {
        pathPattern = Pattern.compile("/photo$");
        // Marks the route as needing a signed-in user. UriRouter sends a visitor whose user id is
        // 0 to login first and keeps this link in pendingUri.
        handled = true;
    }

    public static Uri buildUri(long cid) {
        return baseUriBuilder()
                .path("photo")
                .appendQueryParameter("id", String.valueOf(cid))
                .build();
    }

    @Override
    public Intent createIntent(Context context, Uri data) {
        return PhotoDetailActivity_.createIntentBuilder(context).setId(Long.parseLong(data.getQueryParameter("id"))).get();
    }
}
