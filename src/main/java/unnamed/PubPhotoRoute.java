/*
 * Maps /pubphoto deep links to the photo publishing screen, carrying a tag and the photo's uri in
 * the query.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lornelio.music.activities.PublishPhotoActivity_;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.regex.Pattern;

public class PubPhotoRoute extends DeepLinkHandler {
    public PubPhotoRoute() {
        pathPattern = Pattern.compile("/pubphoto$");
    }

    public static Uri buildUri(Uri uri, String tag) {
        return baseUriBuilder()
                .path("pubphoto")
                .appendQueryParameter("tag", tag)
                .appendQueryParameter("uri", URLEncoder.encode(uri.toString()))
                .build();
    }

    @Override
    public Intent createIntent(Context context, Uri data) {
        return PublishPhotoActivity_.intentBuilder(context)
                .tag(data.getQueryParameter("tag"))
                .uri(URLDecoder.decode(data.getQueryParameter("uri")))
                .get();
    }
}
