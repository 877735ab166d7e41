/*
 * Maps /editname deep links to the name editor, carrying the current name in the name query
 * parameter.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lornelio.music.activities.EditNameActivity_;

import java.util.regex.Pattern;

public class EditNameRoute extends DeepLinkHandler {
    public EditNameRoute() {
        pathPattern = Pattern.compile("/editname$");
    }

    public static Uri buildUri(String name) {
        return baseUriBuilder()
                .path("editname")
                .appendQueryParameter("name", name)
                .build();
    }

    @Override
    public Intent createIntent(Context context, Uri data) {
        // The name comes back decoded from the percent-encoding that buildUri applied. It is null
        // when the link lacks the parameter.
        return EditNameActivity_.createIntentBuilder(context).setName(data.getQueryParameter("name")).get();
    }
}
