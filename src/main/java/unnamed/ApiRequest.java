/*
 * Finds the CacheService method by name through reflection, so name must match a method taking
 * (bodyType, Callback). The cache key is the endpoint, the method's POST path, "?" and the encoded
 * fields. Params come as a TreeMap, so keys are sorted and the same fields always give the same
 * key. Every fresh success is written to the cache, whether or not useCache was set.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.lornelio.music.services.CacheService;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.TreeMap;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.http.POST;

/**
 * Calls a CacheService endpoint by its method name. Each answer is kept in HttpResponseCache under
 * its URL and fields; with useCache the kept answer is handed over first (fromCache true), then the
 * fresh one.
 */
public class ApiRequest {

    public static void request(String name, TreeMap<String, String> params, ApiCallback callback, boolean useCache) {
        // The map itself is the request body, so the named CacheService method must accept a Map.
        send(name, params, Map.class, params, ApiFactory.encodeParams(params), callback, useCache);
    }

    /**
     * Sends body instead of params; params only take part in the cache key.
     */
    public static void request(String name, TreeMap<String, String> params, JsonObject body, ApiCallback callback, boolean useCache) {
        // Example: params {uid=1} with body {"a":2} give fields uid=1{"a":2}, so two bodies under
        // the same params are cached apart.
        send(name, params, JsonObject.class, body, ApiFactory.encodeParams(params) + body.toString(), callback, useCache);
    }

    private static void send(String name, Map<String, String> params, Class bodyType, Object body, String fields,
                             final ApiCallback callback, boolean useCache) {
        // Taken from params because the adapter below is built without adapterFor, so the URL
        // carries no next_key for ApiCallback.success to read.
        final String key = params.get("next_key");
        try {
            final String url = ApiFactory.endpoint()
                    + RetrofitPathReader.getPostPath(POST.class, name, CacheService.class, bodyType) + "?" + fields;
            if (useCache) {
                String cached = HttpResponseCache.getInstance().readCache(url);
                JsonElement kept = null;
                try {
                    // Empty or unparsable cached text is skipped, and only the fresh answer
                    // arrives.
                    kept = TextUtils.isEmpty(cached) ? null : new JsonParser().parse(cached);
                } catch (JsonParseException e) {
                    e.printStackTrace();
                }
                if (kept != null) {
                    // Delivered synchronously, before the network call starts, so with useCache
                    // the handler can see onSuccess twice: first with fromCache true, then false.
                    callback.deliver(kept, key, true);
                }
            }
            Method method = CacheService.class.getMethod(name, bodyType, Callback.class);
            method.invoke(ApiFactory.buildAdapter().create(CacheService.class), body, new Callback<JsonElement>() {
                @Override
                public void success(JsonElement res, Response response) {
                    // The whole envelope is stored, so a later cached read goes through the same
                    // code check as a fresh one.
                    HttpResponseCache.getInstance().writeCache(url, res.toString());
                    callback.deliver(res, key, false);
                }

                @Override
                public void failure(RetrofitError error) {
                    callback.failure(error);
                }
            });
        } catch (Exception e) {
            // Reflection errors and exceptions from the cached delivery end here; the handler gets
            // no failure call, though it may already have had the cached answer.
            ErrorReporter.report(e);
        }
    }
}
