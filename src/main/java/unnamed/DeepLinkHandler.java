package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lornelio.music.R;

import java.util.regex.Pattern;

/**
 * Each subclass must set pathPattern in its constructor. matches dereferences it without a null
 * check.
 */
public abstract class DeepLinkHandler {

	/**
	 * Provide a base builder that does not include a path already so that
	 * handlers can chain in their own path to the URI to be launched.
	 */
	public static Uri.Builder baseUriBuilder() {
		Uri.Builder builder = new Uri.Builder()
				.scheme("http")
				.authority("www.tunehub.example");
		return builder;
	}
	
	public Pattern pathPattern;
	public boolean handled = false;
	
	public abstract Intent createIntent(Context context, Uri deepLinkUri);
	
	/**
	 * The activity is started first because overridePendingTransition applies to the transition
	 * just requested. A link whose id is missing or not a number opens nothing.
	 */
	public void launch(Context context, Uri deepLinkUri) {
		Intent intent;
		try {
			intent = createIntent(context, deepLinkUri);
		} catch (NumberFormatException e) {
			return;
		}
		context.startActivity(intent);
        overrideSlideAnimation(context);
	}

	/**
	 * The context must be an Activity. Any other context throws ClassCastException, which is only
	 * logged.
	 */
	public void overrideSlideAnimation(Context context) {
        try {
            ((Activity) context).overridePendingTransition(R.anim.activity_slide_in, R.anim.activity_slide_out);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
	
	public boolean matches(Uri deepLinkUri) {
		// find() with a $-anchored pattern matches a path suffix. For example, "/about$" matches
		// both "/about" and "/x/about".
		return pathPattern.matcher(deepLinkUri.getPath()).find();
	}
}
