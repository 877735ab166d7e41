/*
 * Maps /profilelist deep links to a user's song list screen. buildUri packs the list id, user id,
 * song type, list name and paging key into the query. createIntent unpacks the same five keys into
 * the activity builder, so the key names must match on both sides.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lornelio.music.activities.ProfileSongListActivity_;

import java.util.regex.Pattern;

public class ProfileListRoute extends DeepLinkHandler {
    public ProfileListRoute() {
        pathPattern = Pattern.compile("/profilelist$");
    }

    public static Uri buildUri(long listId, long uid, String name, String nextKey, int stype) {
        return baseUriBuilder()
                .path("profilelist")
                .appendQueryParameter("id", String.valueOf(listId))
                .appendQueryParameter("uid", String.valueOf(uid))
                .appendQueryParameter("stype", String.valueOf(stype))
                .appendQueryParameter("name", name)
                .appendQueryParameter("nextkey", nextKey)
                .build();
    }

    @Override
    public Intent createIntent(Context context, Uri data) {
        // id, uid and stype are parsed as numbers and throw NumberFormatException when absent or
        // malformed. name and nextkey pass through as strings and may be null.
        return ProfileSongListActivity_.intentBuilder(context)
                .songListId(Long.parseLong(data.getQueryParameter("id")))
                .userId(Long.parseLong(data.getQueryParameter("uid")))
                .songListName(data.getQueryParameter("name"))
                .songType(Integer.parseInt(data.getQueryParameter("stype")))
                .nextKey(data.getQueryParameter("nextkey"))
                .get();
    }
}
