/*
 * Maps the /login deep link to the login screen, started as the root of a fresh task. UriRouter
 * also sends links here when they need a signed-in user and none is present.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lornelio.music.activities.LoginActivity_;

import java.util.regex.Pattern;

public class LoginRoute extends DeepLinkHandler {
    public LoginRoute() {
        pathPattern = Pattern.compile("/login$");
    }

    public static Uri buildUri() {
        return baseUriBuilder()
                .path("login")
                .build();
    }

    @Override
    public Intent createIntent(Context context, Uri data) {
        Intent intent = LoginActivity_.intentBuilder(context).get();
        // FLAG_ACTIVITY_CLEAR_TASK only works together with FLAG_ACTIVITY_NEW_TASK. The pair
        // discards the existing task, so Back cannot return to screens behind login.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
