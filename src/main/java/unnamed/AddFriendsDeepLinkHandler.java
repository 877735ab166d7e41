/*
 * Opens the add-friends screen for links whose path ends in /addfriends, and builds that link from
 * DeepLinkHandler.baseUriBuilder.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lornelio.music.activities.AddFriendsActivity_;

import java.util.regex.Pattern;

public class AddFriendsDeepLinkHandler extends DeepLinkHandler {

	public AddFriendsDeepLinkHandler() {
		pathPattern = Pattern.compile("/addfriends$");
	}
	
	public static Uri addFriendsUri() {
		Uri.Builder builder = DeepLinkHandler.baseUriBuilder();
		// Because an authority is set, the built path is absolute (/addfriends), so the result
		// passes this handler's own matches().
		Uri linkUri = builder.path("addfriends")
				.build();
		return linkUri;
	}
	
	@Override
	public Intent createIntent(Context context, Uri deepLinkUri) {
		// deepLinkUri is not read, so no extras come from the link.
		AddFriendsActivity_.IntentBuilder builder = AddFriendsActivity_.intentBuilder(context);
		return builder.get();
	}
}
