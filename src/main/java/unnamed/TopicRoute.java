/*
 * Maps /activity deep links with a numeric id to the topic screen. The pattern and buildUri share
 * the path activity.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lornelio.music.activities.TopicActivity_;

import java.util.regex.Pattern;

public class TopicRoute extends DeepLinkHandler {
    public TopicRoute() {
        pathPattern = Pattern.compile("/activity$");
    }

    public static Uri buildUri(long id) {
        return baseUriBuilder()
                .path("activity")
                .appendQueryParameter("id", String.valueOf(id))
                .build();
    }

    @Override
    public Intent createIntent(Context context, Uri data) {
        // A missing or non-numeric id makes Long.parseLong throw NumberFormatException.
        return TopicActivity_.createBuilder(context).withId(Long.parseLong(data.getQueryParameter("id"))).get();
    }
}
