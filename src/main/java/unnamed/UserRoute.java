/*
 * Maps /user deep links to a profile screen, identified by a numeric id or by a name. The route
 * requires a signed-in user.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lornelio.music.activities.ProfileActivity_;

import java.util.regex.Pattern;

public class UserRoute extends DeepLinkHandler {
    public UserRoute() {
        pathPattern = Pattern.compile("/user$");
        handled = true;
    }

    public static Uri buildUri(long uid) {
        return baseUriBuilder()
                .path("user")
                .appendQueryParameter("id", String.valueOf(uid))
                .build();
    }

    public static Uri buildUri(String name) {
        return baseUriBuilder()
                .path("user")
                .appendQueryParameter("name", name)
                .build();
    }

    @Override
    public Intent createIntent(Context context, Uri data) {
        String id = data.getQueryParameter("id");
        // A link with only a name, such as /user?name=x, yields id 0 and name x. A link with only
        // an id yields that id and an empty name.
        long uid = id == null ? 0 : Long.parseLong(id);

        String name = data.getQueryParameter("name");
        return ProfileActivity_.intentBuilder(context).id(uid).name(name == null ? "" : name).get();
    }
}
