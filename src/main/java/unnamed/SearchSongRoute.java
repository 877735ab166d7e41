/*
 * Maps the parameterless /searchsong deep link to the song search screen. It is open only to
 * signed-in users.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lornelio.music.activities.SearchSongActivity_;

import java.util.regex.Pattern;

public class SearchSongRoute extends DeepLinkHandler {
    public SearchSongRoute() {
        pathPattern = Pattern.compile("/searchsong$");
        // When the user id is 0, UriRouter saves this link in pendingUri and opens login instead
        // of the search.
        handled = true;
    }

    public static Uri buildUri() {
        return baseUriBuilder()
                .path("searchsong")
                .build();
    }

    @Override
    public Intent createIntent(Context context, Uri data) {
        return SearchSongActivity_.intentBuilder(context).get();
    }
}
