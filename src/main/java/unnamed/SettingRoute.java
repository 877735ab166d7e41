/*
 * Maps the parameterless /setting deep link to the settings screen. It is available only to
 * signed-in users.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lornelio.music.activities.SettingActivity_;

import java.util.regex.Pattern;

public class SettingRoute extends DeepLinkHandler {
    public SettingRoute() {
        pathPattern = Pattern.compile("/setting$");
        // With no signed-in user, UriRouter keeps this link in pendingUri and shows login rather
        // than settings.
        handled = true;
    }

    public static Uri buildUri() {
        return baseUriBuilder()
                .path("setting")
                .build();
    }

    @Override
    public Intent createIntent(Context context, Uri data) {
        return SettingActivity_.intentBuilder(context).get();
    }
}
