/*
 * Caches the logged-in user's id and name in static fields, backed by preferences under
 * LOGIN_USER_UID and LOGIN_USER_NAME. An id of 0 means logged out. The getters reload from
 * preferences while the cache is 0 or the name is empty, and saveLoginUser and logout write both
 * the cache and the store.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.lornelio.music.EnjoyApplication;

public class UserSession {
    private static long userId = 0;
    private static String userName = "";

    public static long getCurrentUserId() {
        return getUserId(EnjoyApplication.getInstance());
    }

    public static long getUserId(Context c) {
        // Since 0 is also the stored default, a logged-out session rereads preferences on every
        // call.
        if (userId == 0) {
            userId = PrefsStore.getLong(c, "LOGIN_USER_UID", 0L);
        }
        return userId;
    }

    public static String getUserName(Context c) {
        if (TextUtils.isEmpty(userName)) {
            userName = PrefsStore.getString(c, "LOGIN_USER_NAME", "");
        }

        return userName;
    }

    public static String getUserIdString() {
        return String.valueOf(UserSession.getCurrentUserId());
    }

    public static void logout(Context c) {
        userId = 0;
        userName = "";
        EnjoyApplication.isFirstLaunch = true;

        // Writing 0 and an empty name keeps later getters from reloading the old user out of
        // preferences.
        PrefsStore.putLong(c, "LOGIN_USER_UID", 0L);
        PrefsStore.putString(c, "LOGIN_USER_NAME", "");
    }

    public static void saveLoginUser(Context c, UserInfo u) {
        userId = u.id;
        userName = u.name;
        EnjoyApplication.isFirstLaunch = false;

        PrefsStore.putLong(c, "LOGIN_USER_UID", userId);
        PrefsStore.putString(c, "LOGIN_USER_NAME", u.name);
    }

    /**
     * Returns true after routing to the login URI, which tells the caller to stop. It returns
     * false when a user id is present.
     */
    public static boolean checkLoginOrNavigate(Context c) {
        if (getCurrentUserId() == 0) {
            UriRouter.route(c, LoginRoute.buildUri());
            return true;
        }

        return false;
    }

    public static boolean isCurrentUser(UserInfo user) {
        // A null user, or any user whose id differs from the cached or stored id, gives false.
        // While logged out the current id is 0, so a user with id 0 gives true.
        if (user != null && user.id == UserSession.getCurrentUserId()) {
            return true;
        }

        return false;
    }
}
