/*
 * Declares Retrofit POST endpoints for discovery content. Each method sends its parameter map as
 * the request body, returns at once, and passes the raw JSON reply or the failure to the callback,
 * so callers parse the JsonElement themselves.
 */
package unnamed;

import com.google.gson.JsonElement;

import java.util.Map;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;

public interface DiscoveryApi {
    @POST("/api/v1.2/song/category/new.ema")
    public void getNewCategories(@Body Map<String, String> params, Callback<JsonElement> cb);

    @POST("/api/v1.0/bigSong/suggested.ema")
    public void getSuggestedBigSongs(@Body Map<String, String> params, Callback<JsonElement> cb);

    @POST("/api/v1.0/discovery/dailySuggested.ema")
    public void getDailySuggested(@Body Map<String, String> params, Callback<JsonElement> cb);
}
