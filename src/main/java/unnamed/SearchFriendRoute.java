/*
 * Maps /searchfriend deep links to the friend search screen, opened in the
 * SearchFriendActivity.SearchType mode named by the type query parameter.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lornelio.music.activities.SearchFriendActivity;
import com.lornelio.music.activities.SearchFriendActivity_;

import java.util.regex.Pattern;

public class SearchFriendRoute extends DeepLinkHandler {
    public SearchFriendRoute() {
        pathPattern = Pattern.compile("/searchfriend$");
    }

    public static Uri buildUri(SearchFriendActivity.SearchType type) {
        return baseUriBuilder()
                .path("searchfriend")
                .appendQueryParameter("type", type.value)
                .build();
    }

    @Override
    public Intent createIntent(Context context, Uri data) {
        return SearchFriendActivity_.intentBuilder(context)
                .setType(SearchFriendActivity.SearchType.fromValue(data.getQueryParameter("type")))
                .get();
    }
}
