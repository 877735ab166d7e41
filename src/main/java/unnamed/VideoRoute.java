/*
 * Maps /video deep links with a numeric id to the video detail screen. Only signed-in users can
 * open it.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lornelio.music.activities.VideoDetailActivity_;

import java.util.regex.Pattern;

public class VideoRoute extends DeepLinkHandler {
    public VideoRoute() {
        pathPattern = Pattern.compile("/video$");
        // If nobody is signed in, UriRouter keeps this link in pendingUri and shows login first.
        handled = true;
    }

    public static Uri buildUri(long cid) {
        return baseUriBuilder()
                .path("video")
                .appendQueryParameter("id", String.valueOf(cid))
                .build();
    }

    @Override
    public Intent createIntent(Context context, Uri data) {
        return VideoDetailActivity_.createBuilder(context).withId(Long.parseLong(data.getQueryParameter("id"))).get();
    }
}
