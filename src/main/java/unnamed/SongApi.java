/*
 * Gathers Retrofit POST endpoints for acting on songs and big songs and for reading feed activity.
 * Each method sends its parameter map as the request body, returns at once, and delivers the raw
 * JSON reply or the failure to the callback. Every caller therefore parses the JsonElement itself.
 */
package unnamed;

import com.google.gson.JsonElement;

import java.util.Map;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;

public interface SongApi {
    @POST("/api/v1.0/song/liked.ema")
    public void likeSong(@Body Map<String, String> params, Callback<JsonElement> cb);

    /**
     * Collecting and uncollecting are separate endpoints. The caller chooses which one to call
     * from the item's current state; neither toggles.
     */
    @POST("/api/v1.0/bigSong/collected.ema")
    public void collectBigSong(@Body Map<String, String> params, Callback<JsonElement> cb);

    @POST("/api/v1.0/bigSong/uncollected.ema")
    public void uncollectBigSong(@Body Map<String, String> params, Callback<JsonElement> cb);

    @POST("/api/v2.0/feed/activity.ema")
    public void getFeedActivities(@Body Map<String, String> params, Callback<JsonElement> cb);

    @POST("/api/v1.4/activity/detail.ema")
    public void getActivityDetail(@Body Map<String, String> params, Callback<JsonElement> cb);

    @POST("/api/v1.1/song/detail.ema")
    public void getSongDetail(@Body Map<String, String> params, Callback<JsonElement> cb);

    @POST("/api/v1.0/song/report.ema")
    public void reportSong(@Body Map<String, String> params, Callback<JsonElement> cb);

    @POST("/api/v1.0/song/delete.ema")
    public void deleteSong(@Body Map<String, String> params, Callback<JsonElement> cb);

    /**
     * Song comments and big song comments use separate add, delete and list endpoints on different
     * API versions. A comment call must match the kind of item it targets.
     */
    @POST("/api/v1.1/song/addComment.ema")
    public void addSongComment(@Body Map<String, String> params, Callback<JsonElement> cb);

    @POST("/api/v1.0/song/commentLists.ema")
    public void getSongComments(@Body Map<String, String> params, Callback<JsonElement> cb);

    @POST("/api/v1.0/bigSong/addComment.ema")
    public void addBigSongComment(@Body Map<String, String> params, Callback<JsonElement> cb);

    @POST("/api/v1.1/song/delComment.ema")
    public void deleteSongComment(@Body Map<String, String> params, Callback<JsonElement> cb);

    @POST("/api/v1.0/bigSong/delComment.ema")
    public void deleteBigSongComment(@Body Map<String, String> params, Callback<JsonElement> cb);

    @POST("/api/v1.0/bigSong/detail.ema")
    public void getBigSongDetail(@Body Map<String, String> params, Callback<JsonElement> cb);

    @POST("/api/v1.0/bigSong/commentLists.ema")
    public void getBigSongComments(@Body Map<String, String> params, Callback<JsonElement> cb);
}
