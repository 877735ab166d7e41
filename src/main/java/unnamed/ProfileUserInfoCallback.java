/*
 * Handles the user info response for the profile screen. When user_info is present, it is parsed
 * into a UserInfo with the project's type adapter and stored on the fragment. Its id is kept as
 * visitUid, the profile is drawn, and the published-songs request starts. Without user_info,
 * refreshing stops and a placeholder user with id 0 and the not_exist_user name is shown. A failed
 * request only stops refreshing.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.lornelio.music.R;
import com.lornelio.music.fragments.ProfileFragment;
import com.lornelio.music.gsonadapters.UserTypeAdapters;

import retrofit.RetrofitError;

public class ProfileUserInfoCallback implements ApiCallback.ResultHandler {

	final ProfileFragment fragment;

	public ProfileUserInfoCallback(ProfileFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(JsonObject json, String keyword, boolean loadMore) {
		if (json.has("user_info")) {
			JsonObject userJson = json.get("user_info").getAsJsonObject();
			Gson gson = new GsonBuilder().registerTypeAdapter(UserInfo.class, new UserTypeAdapters()).create();
			UserInfo userInfo = gson.fromJson(userJson, UserInfo.class);
			// The name is written to preferences under LOGIN_USER_NAME only when isCurrentUser
			// accepts this user.
			if (UserSession.isCurrentUser(userInfo)) {
				PrefsStore.putString(fragment.activityRef.get(), "LOGIN_USER_NAME", userInfo.name);
			}
			// 初始化visitinfo
			ProfileFragment.setProfileInfo(fragment, userInfo);
			fragment.visitUid = userInfo.id;
			ProfileFragment.applyProfileInfo(fragment, userInfo);
			// Refreshing is not stopped on this branch.
			ProfileFragment.fetchPublishedSongs(fragment);
		} else {
			fragment.stopRefreshing();
			UserInfo userInfo = new UserInfo();
			userInfo.name = fragment.getString(R.string.not_exist_user);
			userInfo.id = 0L;
			ProfileFragment.applyProfileInfo(fragment, userInfo);
		}
	}

	@Override
	public void onFailure(RetrofitError error) {
		fragment.stopRefreshing();
	}
}
