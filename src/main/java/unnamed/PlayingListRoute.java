/*
 * Maps the parameterless /playinglist deep link to the current playing list screen. buildUri
 * creates the link, and createIntent ignores any query.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lornelio.music.activities.PlayingListActivity_;

import java.util.regex.Pattern;

public class PlayingListRoute extends DeepLinkHandler {
    public PlayingListRoute() {
        // The $ anchors the pattern at the end of the path, so it fits only /playinglist endings.
        pathPattern = Pattern.compile("/playinglist$");
    }

    public static Uri buildUri() {
        return baseUriBuilder()
                .path("playinglist")
                .build();
    }

    @Override
    public Intent createIntent(Context context, Uri data) {
        return PlayingListActivity_.intentBuilder(context).get();
    }
}
