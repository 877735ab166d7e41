/*
 * Maps the parameterless /play deep link to the player screen. buildUri creates the link, and
 * createIntent ignores any query.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lornelio.music.activities.PlayActivity_;

import java.util.regex.Pattern;

public class PlayRoute extends DeepLinkHandler {
    public PlayRoute() {
        // The trailing $ means this pattern only fits paths ending in /play.
        pathPattern = Pattern.compile("/play$");
    }

    public static Uri buildUri() {
        return baseUriBuilder()
                .path("play")
                .build();
    }

    @Override
    public Intent createIntent(Context context, Uri data) {
        return PlayActivity_.intentBuilder(context).get();
    }
}
