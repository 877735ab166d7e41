/*
 * Maps the parameterless /collectedlist deep link to the collected playlists screen. buildUri
 * creates the link, and createIntent ignores any query.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lornelio.music.activities.CollectedPlayListActivity_;

import java.util.regex.Pattern;

public class CollectedListRoute extends DeepLinkHandler {
    public CollectedListRoute() {
        // The $ anchors the pattern at the end of the path, so it fits only paths ending in
        // /collectedlist.
        pathPattern = Pattern.compile("/collectedlist$");
    }

    public static Uri buildUri() {
        return baseUriBuilder()
                .path("collectedlist")
                .build();
    }

    @Override
    public Intent createIntent(Context context, Uri data) {
        return CollectedPlayListActivity_.createIntentBuilder(context).get();
    }
}
