/*
 * Declares the call that fetches new notices; the option map becomes the POST body, and the raw
 * JSON reply arrives through the callback.
 */
package unnamed;

import com.google.gson.JsonElement;

import java.util.Map;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;

/** Retrofit interface for notice endpoints. */
public interface NoticeApi {

    @POST("/api/v1.3/notice/new.ema")
    void fetchNewNotices(@Body Map<String, String> options, Callback<JsonElement> callback);
}
