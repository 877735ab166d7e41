package unnamed;

import java.util.Map;

import retrofit.RestAdapter;

/**
 * Second entry to the same services as ApiFactory, at the same endpoint setting; getInstance also
 * serves the share API (WeiboShareApi).
 */
public class ApiClient {

    public static RestAdapter getInstance() {
        return ApiFactory.buildAdapter();
    }

    public static UserApi createPlaylistService(Map<String, String> params) {
        return ApiFactory.createPlaylistService(params);
    }

    public static SongApi createSongActionService(Map<String, String> params) {
        return ApiFactory.createSongActionService(params);
    }

    public static TagApi createShareService(Map<String, String> params) {
        return ApiFactory.createShareService(params);
    }

    public static MiscApi createChartService(Map<String, String> params) {
        return ApiFactory.createChartService(params);
    }

    public static LyricsApi createSearchService(Map<String, String> params) {
        return ApiFactory.createSearchService(params);
    }
}
