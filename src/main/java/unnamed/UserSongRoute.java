/*
 * Maps /user_song deep links with a numeric song id to the song detail screen. Only signed-in
 * users can open it.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lornelio.music.activities.SongDetailActivity_;

import java.util.regex.Pattern;

public class UserSongRoute extends DeepLinkHandler {
    public UserSongRoute() {
        pathPattern = Pattern.compile("/user_song$");
        // With user id 0, UriRouter stores this link in pendingUri and opens login. A missing id
        // still throws once createIntent runs.
        handled = true;
    }

    public static Uri buildUri(long songId) {
        return baseUriBuilder()
                .path("user_song")
                .appendQueryParameter("id", String.valueOf(songId))
                .build();
    }

    @Override
    public Intent createIntent(Context context, Uri data) {
        return SongDetailActivity_.intentBuilder(context).setId(Long.parseLong(data.getQueryParameter("id"))).get();
    }
}
