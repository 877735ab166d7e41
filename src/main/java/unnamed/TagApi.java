/*
 * Declares the tag suggestion, tag search and tag feed calls. Each posts its option map as the
 * body and returns the raw JSON through the callback; the feed call uses a v2.0 path.
 */
package unnamed;

import com.google.gson.JsonElement;

import java.util.Map;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;

/** Retrofit interface for tag-related endpoints. */
public interface TagApi {
    @POST("/api/v1.0/tag/suggested.ema")
    void fetchSuggestedTags(@Body Map<String, String> options, Callback<JsonElement> callback);

    @POST("/api/v2.0/feed/tag.ema")
    void fetchTagFeed(@Body Map<String, String> options, Callback<JsonElement> callback);

    @POST("/api/v1.0/tag/search.ema")
    void searchTags(@Body Map<String, String> options, Callback<JsonElement> callback);
}
