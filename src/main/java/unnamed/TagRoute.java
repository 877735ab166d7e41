/*
 * Maps /tag deep links to the tag screen using a numeric id and a title from the query. This class
 * provides no builder.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lornelio.music.activities.TagActivity_;

import java.util.regex.Pattern;

public class TagRoute extends DeepLinkHandler {
    public TagRoute() {
        pathPattern = Pattern.compile("/tag$");
    }

    @Override
    public Intent createIntent(Context context, Uri data) {
        return TagActivity_.createBuilder(context)
                .withId(Long.parseLong(data.getQueryParameter("id")))
                .withTitle(Uri.decode(data.getQueryParameter("title")))
                .get();
    }
}
