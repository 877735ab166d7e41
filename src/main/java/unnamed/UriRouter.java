/*
 * Dispatches app deep links to handlers. A fixed, ordered list of DeepLinkHandler instances is
 * built lazily on first use, and each incoming uri goes to the first handler whose matches accepts
 * it. route launches the screen directly, while resolveIntent only returns the Intent. Handlers
 * with handled set need a signed-in user; without one, the original uri is parked in pendingUri
 * and the login route is used instead.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;

public class UriRouter {
    private static final String TAG = UriRouter.class.getSimpleName();

    /**
     * Holds the uri a visitor tried before being sent to login. It is overwritten on each redirect
     * and never cleared in this class.
     */
    public static Uri pendingUri = null;
    /**
     * Order matters because the first matching handler wins, so more specific routes must come
     * before WebViewRoute.
     */
    private static ArrayList<DeepLinkHandler> routes = new ArrayList<DeepLinkHandler>();

    /**
     * Fills the list only while it is empty, so every call after the first reuses the same handler
     * instances.
     */
    private static void ensureRoutes() {
        if (routes.size() == 0) {
            routes.add(new PlayRoute());
            routes.add(new PlayingListRoute());
            routes.add(new UserRoute());
            routes.add(new PhotoRoute());
            routes.add(new VideoRoute());
            routes.add(new HomeRoute());
            routes.add(new PubPhotoRoute());
            routes.add(new TagRoute());
            routes.add(new PublishRoute());
            routes.add(new PlayListRoute());
            routes.add(new ProfileListRoute());
            routes.add(new SettingRoute());
            routes.add(new TopicRoute());
            routes.add(new LoginRoute());
            routes.add(new AddFriendsDeepLinkHandler());
            routes.add(new UserSongRoute());
            routes.add(new EditProfileRoute());
            routes.add(new BindAccountRoute());
            routes.add(new EditNameRoute());
            routes.add(new EditDescriptionRoute());
            routes.add(new GalleryRoute());
            routes.add(new SearchFriendRoute());
            routes.add(new RecommendSongRoute());
            routes.add(new BigSongRoute());
            routes.add(new ChoosePhotoRoute());
            routes.add(new AddSongDeepLinkHandler());
            routes.add(new FeedbackRoute());
            routes.add(new AboutDeepLinkHandler());
            routes.add(new SearchSongRoute());
            routes.add(new NoticeRoute());
            routes.add(new CollectedListRoute());

            // matches every uri, so it must stay last
            routes.add(new WebViewRoute());
        }
    }

    public static void route(Context context, Uri data) {
        ensureRoutes();

        // An empty uri is dropped silently here, whereas resolveIntent substitutes the home link.
        if (TextUtils.isEmpty(data.toString())) return;

        for (DeepLinkHandler route : routes) {
            if (route.matches(data)) {
                // A user id of 0 means nobody is signed in. LoginRoute's constructor never sets
                // handled, so the recursive call launches login instead of redirecting again.
                if (UserSession.getCurrentUserId() == 0 && route.handled) {
                    UriRouter.pendingUri = data;
                    data = LoginRoute.buildUri();
                    route(context, data);
                    return;
                }

                route.launch(context, data);
                return;
            }
        }
    }

    public static Intent resolveIntent(Context context, Uri data) {
        Intent intent;
        ensureRoutes();
        // Unlike route, an empty uri is not ignored here; it resolves to the home screen.
        if (TextUtils.isEmpty(data.toString())) {
            data = HomeRoute.buildUri();
        }

        for (DeepLinkHandler route : routes) {
            if (route.matches(data)) {
                if (UserSession.getCurrentUserId() == 0 && route.handled) {
                    UriRouter.pendingUri = data;
                    data = LoginRoute.buildUri();
                    intent = resolveIntent(context, data);
                } else {
                    intent = route.createIntent(context, data);
                }

                return intent;
            }
        }
        // With WebViewRoute last and matching everything, the loop always returns before this
        // line.
        return null;
    }
}
