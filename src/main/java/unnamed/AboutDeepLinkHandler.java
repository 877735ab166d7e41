/*
 * Opens the About screen for any link whose path ends in /about, and builds that same link from
 * DeepLinkHandler.baseUriBuilder.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lornelio.music.activities.AboutEnjoyActivity_;

import java.util.regex.Pattern;

public class AboutDeepLinkHandler extends DeepLinkHandler {

	public AboutDeepLinkHandler() {
		// matches() uses find(), so /about and /a/about qualify, while /about/ does not.
		pathPattern = Pattern.compile("/about$");
	}
	
	public static Uri aboutUri() {
		Uri.Builder builder = DeepLinkHandler.baseUriBuilder();
		Uri linkUri = builder.path("about")
				.build();
		return linkUri;
	}
	
	@Override
	public Intent createIntent(Context context, Uri deepLinkUri) {
		// The link itself is not read.
		AboutEnjoyActivity_.IntentBuilder builder = AboutEnjoyActivity_.intentBuilder(context);
		return builder.get();
	}
}
