/*
 * Maps the parameterless /editprofile deep link to the profile editing screen. buildUri creates
 * the link, and createIntent ignores the query.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lornelio.music.activities.EditProfileActivity_;

import java.util.regex.Pattern;

public class EditProfileRoute extends DeepLinkHandler {
    public EditProfileRoute() {
        // Because of the trailing $, this pattern only fits paths that end in /editprofile.
        pathPattern = Pattern.compile("/editprofile$");
    }

    public static Uri buildUri() {
        return baseUriBuilder()
                .path("editprofile")
                .build();
    }

    @Override
    public Intent createIntent(Context context, Uri data) {
        return EditProfileActivity_.createIntentBuilder(context).get();
    }
}
