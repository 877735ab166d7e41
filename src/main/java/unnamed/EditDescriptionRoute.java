/*
 * Maps /editdescription deep links to the description editor, passing the current text in the
 * description query parameter.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lornelio.music.activities.EditDescriptionActivity_;

import java.util.regex.Pattern;

public class EditDescriptionRoute extends DeepLinkHandler {
    public EditDescriptionRoute() {
        pathPattern = Pattern.compile("/editdescription$");
    }

    public static Uri buildUri(String description) {
        return baseUriBuilder()
                .path("editdescription")
                .appendQueryParameter("description", description)
                .build();
    }

    @Override
    public Intent createIntent(Context context, Uri data) {
        // appendQueryParameter percent-encodes the text and getQueryParameter decodes it, so
        // spaces and symbols arrive unchanged. A link without the parameter yields null.
        return EditDescriptionActivity_.createIntentBuilder(context).setDescription(data.getQueryParameter("description")).get();
    }
}
