/*
 * Declares five playlist calls for Retrofit. Each posts its option map as the request body and
 * passes the raw JSON reply to the callback asynchronously, which leaves parsing to the caller.
 */
package unnamed;

import com.google.gson.JsonElement;

import java.util.Map;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;

/** Retrofit interface for playlist/collection endpoints. */
public interface PlaylistApi {
    @POST("/api/v1.0/playlist/songList.ema")
    void fetchSongList(@Body Map<String, String> options, Callback<JsonElement> callback);

    @POST("/api/v1.0/playlist/detail.ema")
    void fetchDetail(@Body Map<String, String> options, Callback<JsonElement> callback);

    /**
     * collect and uncollect take the same kind of option map and differ only in path.
     */
    @POST("/api/v1.0/playlist/collected.ema")
    void collect(@Body Map<String, String> options, Callback<JsonElement> callback);

    @POST("/api/v1.0/playlist/uncollected.ema")
    void uncollect(@Body Map<String, String> options, Callback<JsonElement> callback);

    @POST("/api/v1.0/playlist/collectList.ema")
    void fetchCollectList(@Body Map<String, String> options, Callback<JsonElement> callback);
}
