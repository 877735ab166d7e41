/*
 * Declares the call that posts a status with an image URL to Weibo.
 */
package unnamed;

import com.google.gson.JsonElement;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;
import retrofit.http.Query;

/** Retrofit interface for the Weibo share endpoint. */
public interface WeiboShareApi {
    /**
     * The access token goes in the URL query, while status and url are sent as form-encoded fields
     * in the body.
     */
    @FormUrlEncoded
    @POST("/2/statuses/upload_url_text.json")
    void uploadShareText(@Query("access_token") String accessToken, @Field("status") String status, @Field("url") String imageUrl, Callback<JsonElement> callback);
}
