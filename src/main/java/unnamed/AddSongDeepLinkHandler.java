/*
 * Opens the add-song screen for links whose path ends in /addsong, and builds that link from
 * DeepLinkHandler.baseUriBuilder.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lornelio.music.activities.AddSongActivity_;

import java.util.regex.Pattern;

public class AddSongDeepLinkHandler extends DeepLinkHandler {

	public AddSongDeepLinkHandler() {
		// With find(), /addsong and /x/addsong match, but /addsong/ does not.
		pathPattern = Pattern.compile("/addsong$");
	}
	
	public static Uri addSongUri() {
		Uri.Builder builder = DeepLinkHandler.baseUriBuilder();
		Uri linkUri = builder.path("addsong")
				.build();
		return linkUri;
	}
	
	@Override
	public Intent createIntent(Context context, Uri deepLinkUri) {
		// The screen takes nothing from deepLinkUri.
		AddSongActivity_.IntentBuilder builder = AddSongActivity_.intentBuilder(context);
		return builder.get();
	}
}
