/*
 * Maps the parameterless /recommendsong deep link to the recommended songs screen. buildUri
 * creates the link, and createIntent ignores any query.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lornelio.music.activities.RecommendSongsActivity_;

import java.util.regex.Pattern;

public class RecommendSongRoute extends DeepLinkHandler {
    public RecommendSongRoute() {
        // Because of the trailing $, this pattern only fits paths ending in /recommendsong.
        pathPattern = Pattern.compile("/recommendsong$");
    }

    public static Uri buildUri() {
        return baseUriBuilder()
                .path("recommendsong")
                .build();
    }

    @Override
    public Intent createIntent(Context context, Uri data) {
        return RecommendSongsActivity_.intentBuilder(context).get();
    }
}
