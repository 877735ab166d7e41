/*
 * Maps /choosephoto deep links to the photo choosing screen. The query carries a source uri and a
 * PhotoType; createIntent passes the uri on as a string rather than a Uri.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lornelio.music.activities.ChoosePhotoActivity;
import com.lornelio.music.activities.ChoosePhotoActivity_;

import java.util.regex.Pattern;

public class ChoosePhotoRoute extends DeepLinkHandler {
    public ChoosePhotoRoute() {
        pathPattern = Pattern.compile("/choosephoto$");
    }

    public static Uri buildUri(Uri uri, ChoosePhotoActivity.PhotoType type) {
        return baseUriBuilder()
                .path("choosephoto")
                .appendQueryParameter("uri", uri.toString())
                .appendQueryParameter("type", type.toString())
                .build();
    }

    @Override
    public Intent createIntent(Context context, Uri data) {
        String type = data.getQueryParameter("type");
        return ChoosePhotoActivity_.createIntentBuilder(context)
                .withUri(data.getQueryParameter("uri"))
                .withType(ChoosePhotoActivity.PhotoType.fromValue(type))
                .get();
    }
}
