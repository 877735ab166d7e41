/*
 * Maps /playlist deep links to the playlist detail screen, identified by the id query parameter.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lornelio.music.activities.PlayListDetailActivity_;

import java.util.regex.Pattern;

public class PlayListRoute extends DeepLinkHandler {
    public PlayListRoute() {
        pathPattern = Pattern.compile("/playlist$");
    }

    public static Uri buildUri(String pid) {
        return baseUriBuilder()
                .path("playlist")
                .appendQueryParameter("id", pid)
                .build();
    }

    @Override
    public Intent createIntent(Context context, Uri data) {
        // buildUri accepts the id as a string, but here it goes through Long.parseLong. Only a
        // numeric pid opens the screen; anything else throws NumberFormatException.
        return PlayListDetailActivity_.intentBuilder(context).setPid(Long.parseLong(data.getQueryParameter("id"))).get();
    }
}
