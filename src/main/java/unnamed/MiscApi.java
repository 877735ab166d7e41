/*
 * Groups Retrofit POST endpoints that fall outside the song and discovery groups, each on its own
 * versioned path. Every method posts the parameter map as the request body and returns
 * immediately. It then hands the raw JSON reply or error to the callback, so callers parse the
 * JsonElement themselves.
 */
package unnamed;

import com.google.gson.JsonElement;

import java.util.Map;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;

public interface MiscApi {
    @POST("/api/v1.5/const/enjoy/location.ema")
    public void fetchLocations(@Body Map<String, String> params, Callback<JsonElement> cb);

    @POST("/api/v1.0/app/checkRelease/android.ema")
    public void checkRelease(@Body Map<String, String> params, Callback<JsonElement> cb);

    @POST("/api/v1.0/user/update/deviceToken.ema")
    public void updateDeviceToken(@Body Map<String, String> params, Callback<JsonElement> cb);

    @POST("/api/v1.0/bigSong/search.ema")
    public void searchBigSong(@Body Map<String, String> params, Callback<JsonElement> cb);

    @POST("/api/v1.0/user/addSong.ema")
    public void addSong(@Body Map<String, String> params, Callback<JsonElement> cb);
}
