/*
 * Maps the /bindaccount deep link, which takes no parameters, to the account binding screen.
 * buildUri creates the link, and createIntent ignores any query it carries.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lornelio.music.activities.BindAccountActivity_;

import java.util.regex.Pattern;

public class BindAccountRoute extends DeepLinkHandler {
    public BindAccountRoute() {
        // Because of the trailing $, the pattern only fits a path that ends in /bindaccount.
        pathPattern = Pattern.compile("/bindaccount$");
    }

    public static Uri buildUri() {
        return baseUriBuilder()
                .path("bindaccount")
                .build();
    }

    @Override
    public Intent createIntent(Context context, Uri data) {
        return BindAccountActivity_.createIntentBuilder(context).get();
    }
}
