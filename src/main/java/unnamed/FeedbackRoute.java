/*
 * Maps the parameterless /feedback deep link to the feedback screen. buildUri creates the link,
 * and createIntent ignores any query.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lornelio.music.activities.FeedbackActivity_;

import java.util.regex.Pattern;

public class FeedbackRoute extends DeepLinkHandler {
    public FeedbackRoute() {
        // The $ anchors the pattern at the end of the path, so it fits only paths ending in
        // /feedback.
        pathPattern = Pattern.compile("/feedback$");
    }

    public static Uri buildUri() {
        return baseUriBuilder()
                .path("feedback")
                .build();
    }

    @Override
    public Intent createIntent(Context context, Uri data) {
        return FeedbackActivity_.intentBuilder(context).get();
    }
}
