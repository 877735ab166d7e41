/*
 * Maps /notice deep links to the main screen opened on tab index 2. The query is ignored, and this
 * class offers no buildUri.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lornelio.music.activities.MainActivity_;

import java.util.regex.Pattern;

public class NoticeRoute extends DeepLinkHandler {
    public NoticeRoute() {
        pathPattern = Pattern.compile("/notice$");
    }

    @Override
    public Intent createIntent(Context context, Uri data) {
        return MainActivity_.intentBuilder(context).
                setTabIndex(2).get();
    }
}
