/*
 * Maps /home deep links to the main screen. Optional tabIndex and pageIndex query parameters
 * choose a tab and a page within it.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lornelio.music.activities.MainActivity_;

import java.util.regex.Pattern;

public class HomeRoute extends DeepLinkHandler {
    private static final String TAG = HomeRoute.class.getSimpleName();

    public HomeRoute() {
        pathPattern = Pattern.compile("/home$");
    }

    public static Uri buildUri() {
        return baseUriBuilder()
                .path("home")
                .build();
    }

    /**
     * Builds /home?tabIndex=0&pageIndex=1, which selects tab 0, page 1. buildUri, by contrast,
     * leaves both indices to their defaults.
     */
    public static Uri buildTabUri(){
        return baseUriBuilder()
                .path("home")
                .appendQueryParameter("tabIndex","0")
                .appendQueryParameter("pageIndex","1")
                .build();
    }

    @Override
    public Intent createIntent(Context context, Uri data) {
        // Each absent parameter falls back to 0, so a plain /home link opens tab 0, page 0. A
        // non-numeric value makes Integer.parseInt throw NumberFormatException.
        int tabIndex = data.getQueryParameter("tabIndex") != null ? Integer.parseInt(data.getQueryParameter("tabIndex")) : 0;
        int pageIndex = data.getQueryParameter("pageIndex") != null ? Integer.parseInt(data.getQueryParameter("pageIndex")) : 0;
        return MainActivity_.intentBuilder(context)
                .setTabIndex(tabIndex)
                .setPageIndex(pageIndex)
                .get();
    }
}
