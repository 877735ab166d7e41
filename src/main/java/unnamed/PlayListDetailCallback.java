package unnamed;

import com.lornelio.music.fragments.PlayListDetailFragment;
import com.lornelio.music.gsonadapters.PlayListTypeAdapters;
import com.lornelio.music.models.PlayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class PlayListDetailCallback implements Callback {

    final PlayListDetailFragment fragment;

    public PlayListDetailCallback(PlayListDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void success(Object o, Response response) {
        handleResponse((ApiResponse) o, response);
    }

    public void handleResponse(ApiResponse apiResponse, Response response) {
        // Any exception while parsing is printed and swallowed, and the playlist already shown
        // stays.
        try {
            asc jn = apiResponse.m();
            // Codes other than 2000 are ignored.
            if (jn.b("code").g() == 2000) {
                asc data = jn.b("data").m().b("playlist").m();
                aro gson = new aru().a(PlayList.class, new PlayListTypeAdapters()).a();
                PlayListDetailFragment.setPlayList(fragment, gson.a(data, PlayList.class));
                // The parsed value is stored even when null, but the adapter is updated only when
                // it is non-null.
                if(PlayListDetailFragment.getPlayList(fragment) != null) {
                    ((PlayListAdapter2)fragment.adapter).setPlayList(PlayListDetailFragment.getPlayList(fragment));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Failures are ignored, and the refresh state is not touched.
     */
    @Override
    public void failure(RetrofitError error) {

    }
}
