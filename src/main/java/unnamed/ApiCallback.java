/*
 * Turns a Retrofit answer into exactly one handler call. A network error passes its RetrofitError.
 * A well-formed reply whose code is not 2000, or that lacks an object under "data", passes null
 * instead, so a handler tells the two cases apart by the argument.
 */
package unnamed;

import android.net.Uri;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Retrofit callback that opens the {"code": ..., "data": {...}} envelope. On code 2000 the handler
 * gets the "data" object, the next_key the request was sent with (null when it has none) and
 * whether the answer came from the response cache; any other code reaches onFailure(null).
 */
public class ApiCallback<T> implements Callback<JsonElement> {

    public interface ResultHandler {
        void onSuccess(JsonObject result, String key, boolean fromCache);

        void onFailure(RetrofitError error);
    }

    final ResultHandler handler;

    public ApiCallback(ResultHandler handler) {
        this.handler = handler;
    }

    /**
     * Package-visible so ApiRequest can pass in cached or fresh bodies with its own key and
     * fromCache flag.
     */
    void deliver(JsonElement body, String key, boolean fromCache) {
        // A body that is not a JSON object throws here instead of reaching the handler.
        JsonObject res = body.getAsJsonObject();
        if (res.has("code") && res.get("code").getAsInt() == 2000
                && res.has("data") && res.get("data").isJsonObject()) {
            handler.onSuccess(res.get("data").getAsJsonObject(), key, fromCache);
        } else {
            handler.onFailure(null);
        }
    }

    @Override
    public void success(JsonElement body, Response response) {
        // This next_key is the one ApiFactory.adapterFor added to the request URL; without one,
        // getQueryParameter gives null.
        deliver(body, Uri.parse(response.getUrl()).getQueryParameter("next_key"), false);
    }

    @Override
    public void failure(RetrofitError error) {
        handler.onFailure(error);
    }
}
