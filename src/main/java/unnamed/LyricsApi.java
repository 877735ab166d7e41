/*
 * Declares the lyrics search call for Retrofit; the option map is sent as the POST body, and the
 * JSON reply is delivered asynchronously to the callback.
 */
package unnamed;

import com.google.gson.JsonElement;

import java.util.Map;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;

/** Retrofit interface for lyrics search endpoint. */
public interface LyricsApi {

    @POST("/api/v1.0/bigSong/lrcSearch.ema")
    void searchLyrics(@Body Map<String, String> options, Callback<JsonElement> callback);
}
