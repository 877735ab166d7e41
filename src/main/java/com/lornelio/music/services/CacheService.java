package com.lornelio.music.services;

import java.util.Map;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Retrofit endpoints. Each call runs asynchronously and delivers its JsonElement through the
 * callback. The body is serialized by the adapter's converter, and each path carries its own API
 * version, which must match the server.
 */
public interface CacheService {

	@POST("/api/v1.0/userSong/collectList.ema")
	void getCollectList(@Body Map<String, String> params,
			Callback<JsonElement> callback);

	@POST("/api/v1.3/song/category/editorPick.ema")
	void hotClassify(@Body Map<String, String> params,
			Callback<JsonElement> callback);

	@POST("/api/v2.0/feed/hot.ema")
	void hotFeed(@Body Map<String, String> params,
			Callback<JsonElement> callback);

	@POST("/api/v2.0/feed/follow.ema")
	void followFeed(@Body Map<String, String> params,
			Callback<JsonElement> callback);

	@POST("/api/v1.5/activity/lists.ema")
	void getTopicList(@Body Map<String, String> header,
			Callback<JsonElement> cb);

	@POST("/api/v1.0/notice/lists.ema")
	void getNotices(@Body Map<String, String> user,
			Callback<JsonElement> callback);

	@POST("/api/v2.0/userProfile/publicList.ema")
	void getProfilePubList(@Body Map<String, String> params,
			Callback<JsonElement> callback);

	@POST("/api/v1.0/user/profile.ema")
	void getProfile(@Body Map<String, String> params,
			Callback<JsonElement> callback);

	@POST("/api/v1.0/batch.ema")
	void batch(@Body JsonObject input, Callback<JsonElement> cb);
}
