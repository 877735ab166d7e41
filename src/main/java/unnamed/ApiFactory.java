/*
 * Every create method builds a new RestAdapter through adapterFor and asks it for one service
 * interface. No adapter is cached, and endpoint() is read again on each build, so a changed system
 * property reaches only adapters built after the change. When params hold a next_key, adapterFor
 * installs an interceptor that copies it into every request, which is how ApiCallback gets the key
 * back. ApiRequest uses encodeParams to form its cache keys.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import retrofit.RestAdapter;

/**
 * Builds the Retrofit services of the app's backend. Every service is reached at one endpoint,
 * the system property "enjoy.api.endpoint" (default http://localhost:8080).
 */
public class ApiFactory {

    public static String endpoint() {
        return System.getProperty("enjoy.api.endpoint", "http://localhost:8080");
    }

    public static RestAdapter buildAdapter() {
        return new RestAdapter.Builder().setEndpoint(endpoint()).build();
    }

    /**
     * The request fields travel in each call's body; a next_key also goes in the URL, where
     * ApiCallback reads it back for its handler.
     */
    public static RestAdapter adapterFor(Map<String, String> params) {
        // Read once and captured by the lambda, so later changes to the map do not reach the
        // adapter.
        final String key = params.get("next_key");
        // Example: a next_key of "abc" adds next_key=abc to the query of every call made through
        // that adapter.
        return key == null ? buildAdapter() : new RestAdapter.Builder().setEndpoint(endpoint())
                .setRequestInterceptor(request -> request.addQueryParam("next_key", key)).build();
    }

    /**
     * Encodes the fields as a URL query string, "key=value&key2=value2", in the map's order.
     */
    public static String encodeParams(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // The separator goes before every field except the first; an empty map gives "".
                if (sb.length() > 0) sb.append('&');
                sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=');
                // URLEncoder uses form encoding, so {"a": "x y", "b": null} becomes "a=x+y&b=":
                // spaces turn into '+' and a null value is written as empty.
                sb.append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this wrap only satisfies the checked
            // exception.
            throw new RuntimeException(e);
        }
        return sb.toString();
    }

    public static UserApi createUserApi(Map<String, String> params) {
        return adapterFor(params).create(UserApi.class);
    }

    public static SongApi createSongApi(Map<String, String> params) {
        return adapterFor(params).create(SongApi.class);
    }

    public static PlaylistApi createPlaylistApi(Map<String, String> params) {
        return adapterFor(params).create(PlaylistApi.class);
    }

    public static PublicMusicApi createPublicMusicApi(Map<String, String> params) {
        return adapterFor(params).create(PublicMusicApi.class);
    }

    public static DiscoveryApi createDiscoveryApi(Map<String, String> params) {
        return adapterFor(params).create(DiscoveryApi.class);
    }

    public static TagApi createTagApi(Map<String, String> params) {
        return adapterFor(params).create(TagApi.class);
    }

    public static MiscApi createMiscApi(Map<String, String> params) {
        return adapterFor(params).create(MiscApi.class);
    }

    public static LyricsApi createLyricsApi(Map<String, String> params) {
        return adapterFor(params).create(LyricsApi.class);
    }
}
