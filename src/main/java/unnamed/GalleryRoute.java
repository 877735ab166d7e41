/*
 * Maps /gallery deep links to the photo gallery screen, passing a ChoosePhotoActivity.PhotoType
 * through the type query parameter.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lornelio.music.activities.ChoosePhotoActivity;
import com.lornelio.music.activities.PhotoGalleryActivity_;

import java.util.regex.Pattern;

public class GalleryRoute extends DeepLinkHandler {
    public GalleryRoute() {
        pathPattern = Pattern.compile("/gallery$");
    }

    public static Uri buildUri(ChoosePhotoActivity.PhotoType type) {
        return baseUriBuilder()
                .path("gallery")
                .appendQueryParameter("type", type.toString())
                .build();
    }

    @Override
    public Intent createIntent(Context context, Uri data) {
        return PhotoGalleryActivity_.createIntentBuilder(context)
                .setType(ChoosePhotoActivity.PhotoType.fromValue(data.getQueryParameter("type")))
                .get();
    }
}
