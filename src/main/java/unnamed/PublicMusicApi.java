/*
 * Declares public music search, completion reports for music and photos, and waveform lookup as
 * POSTs with a map body, plus one GET. Every reply comes back as raw JSON through the callback.
 */
package unnamed;

import com.google.gson.JsonElement;

import java.util.Map;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.QueryMap;

/** Retrofit interface for public music and photo endpoints. */
public interface PublicMusicApi {
    @POST("/api/v2.0/public/music/search.ema")
    void searchMusic(@Body Map<String, String> options, Callback<JsonElement> callback);

    @POST("/api/v2.0/public/music/done.ema")
    void reportMusicDone(@Body Map<String, String> options, Callback<JsonElement> callback);

    @POST("/api/v1.0/public/photo/done.ema")
    void reportPhotoDone(@Body Map<String, String> options, Callback<JsonElement> callback);

    @POST("/api/v1.0/bigSong/jsonWaveform.ema")
    void fetchWaveform(@Body Map<String, String> options, Callback<JsonElement> callback);

    /**
     * The only GET here: the map is sent as URL query parameters instead of a body, and the path
     * carries no API version prefix.
     */
    @GET("/sdk")
    void fetchSdkInfo(@QueryMap Map<String, String> options, Callback<JsonElement> callback);
}
