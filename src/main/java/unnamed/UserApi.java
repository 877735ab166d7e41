/*
 * Declares account, profile, follow-relation, search, binding and feedback calls as Retrofit
 * POSTs. Each takes an option map that is sent as the request body and receives the raw JSON reply
 * through the callback, so field names and parsing live in the callers.
 */
package unnamed;

import com.google.gson.JsonElement;

import java.util.Map;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;

/**
 * Retrofit interface for user-related server API endpoints.
 * Each method returns an {@link JsonElement} via {@link Callback}.
 */
public interface UserApi {
    /**
     * login and logout use the v1.5 account paths, as do the binding calls further down.
     */
    @POST("/api/v1.5/account/login.ema")
    void login(@Body Map<String, String> options, Callback<JsonElement> callback);

    @POST("/api/v1.5/account/logout.ema")
    void logout(@Body Map<String, String> options, Callback<JsonElement> callback);

    @POST("/api/v1.0/user/profile.ema")
    void fetchProfile(@Body Map<String, String> options, Callback<JsonElement> callback);

    /**
     * The follow and fans lists share the v1.2 userRelation prefix, as do follow and unfollow
     * below.
     */
    @POST("/api/v1.2/userRelation/followList.ema")
    void fetchFollowList(@Body Map<String, String> options, Callback<JsonElement> callback);

    @POST("/api/v1.2/userRelation/fansList.ema")
    void fetchFansList(@Body Map<String, String> options, Callback<JsonElement> callback);

    @POST("/api/v1.4/suggested/user.ema")
    void fetchSuggestedUsers(@Body Map<String, String> options, Callback<JsonElement> callback);

    @POST("/api/v1.4/user/search.ema")
    void searchUsers(@Body Map<String, String> options, Callback<JsonElement> callback);

    /**
     * unfollow and follow have identical signatures and differ only in path.
     */
    @POST("/api/v1.2/userRelation/unfollow.ema")
    void unfollow(@Body Map<String, String> options, Callback<JsonElement> callback);

    @POST("/api/v1.2/userRelation/follow.ema")
    void follow(@Body Map<String, String> options, Callback<JsonElement> callback);

    @POST("/api/v1.0/user/updateProfile.ema")
    void updateProfile(@Body Map<String, String> options, Callback<JsonElement> callback);

    @POST("/api/v1.5/account/bindLists.ema")
    void fetchBindLists(@Body Map<String, String> options, Callback<JsonElement> callback);

    @POST("/api/v1.5/account/bind.ema")
    void bindAccount(@Body Map<String, String> options, Callback<JsonElement> callback);

    @POST("/api/v1.5/account/unbind.ema")
    void unbindAccount(@Body Map<String, String> options, Callback<JsonElement> callback);

    @POST("/api/v1.0/user/feedback.ema")
    void sendFeedback(@Body Map<String, String> options, Callback<JsonElement> callback);

    /**
     * The friend list comes from a weibo path, not from the userRelation paths used by the other
     * relation calls.
     */
    @POST("/api/v1.3/weibo/friendList.ema")
    void fetchFriendList(@Body Map<String, String> options, Callback<JsonElement> callback);

    /**
     * The collected-users lookup sits under the bigSong path even though it returns users.
     */
    @POST("/api/v1.0/bigSong/collectedUser.ema")
    void fetchCollectedUsers(@Body Map<String, String> options, Callback<JsonElement> callback);
}
