/*
 * Each method hands its parameters straight to ApiFactory, so both classes produce the same
 * services. A next_key in params reaches the URL just as it does through adapterFor. Only the
 * user, song, tag, misc and lyrics services are offered here.
 */
package unnamed;

import java.util.Map;

import retrofit.RestAdapter;

/**
 * Second entry to the same services as ApiFactory, at the same endpoint setting; getInstance also
 * serves the share API (WeiboShareApi).
 */
public class ApiClient {

    public static RestAdapter getInstance() {
        // Builds a new adapter on every call; callers share nothing.
        return ApiFactory.buildAdapter();
    }

    public static UserApi createUserApi(Map<String, String> params) {
        return ApiFactory.createUserApi(params);
    }

    public static SongApi createSongApi(Map<String, String> params) {
        return ApiFactory.createSongApi(params);
    }

    public static TagApi createTagApi(Map<String, String> params) {
        return ApiFactory.createTagApi(params);
    }

    public static MiscApi createMiscApi(Map<String, String> params) {
        return ApiFactory.createMiscApi(params);
    }

    public static LyricsApi createLyricsApi(Map<String, String> params) {
        return ApiFactory.createLyricsApi(params);
    }
}
