/*
 * Maps the /big_song deep link to the full song detail screen. buildUri puts a song id into the
 * query as text, and createIntent parses it back with Long.parseLong.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lornelio.music.activities.FullSongDetailActivity_;

import java.util.regex.Pattern;

public class BigSongRoute extends DeepLinkHandler {
    public BigSongRoute() {
        pathPattern = Pattern.compile("/big_song$");
    }

    public static Uri buildUri(long songId) {
        return baseUriBuilder()
                .path("big_song")
                .appendQueryParameter("id", String.valueOf(songId))
                .build();
    }

    @Override
    public Intent createIntent(Context context, Uri data) {
        // A link without an id, or with a non-numeric one, makes Long.parseLong throw
        // NumberFormatException before any Intent is built.
        return FullSongDetailActivity_.intentBuilder(context).setId(Long.parseLong(data.getQueryParameter("id"))).get();
    }
}
