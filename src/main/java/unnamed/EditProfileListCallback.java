package unnamed;

import com.lornelio.music.activities.EditProfileActivity;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class EditProfileListCallback implements Callback {
    final EditProfileActivity activity;

    public EditProfileListCallback(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(Object apiResponse, Response response) {
        handleResponse((arz) apiResponse, response);
    }

    public void handleResponse(arz apiResponse, Response response) {
        // Reads the "data" entry directly; no result code is checked before parsing.
        arw data = apiResponse.m().b("data").n();

        aro gson = new aro();
        // The target type comes from EditProfileListTypeToken as ArrayList<Genre>; the parsed list
        // goes to setProvinces.
        List<Genre> genres = gson.a(data, new EditProfileListTypeToken(this).getType());
        EditProfileActivity.setProvinces(activity, genres);
    }

    @Override
    public void failure(RetrofitError error) {

    }
}
