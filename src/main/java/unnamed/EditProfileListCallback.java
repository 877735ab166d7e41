package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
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
        handleResponse((JsonElement) apiResponse, response);
    }

    public void handleResponse(JsonElement apiResponse, Response response) {
        // Reads the "data" entry; no result code is checked, and a response without data is ignored.
        JsonElement dataElement = apiResponse.getAsJsonObject().get("data");
        if (dataElement == null || dataElement.isJsonNull()) {
            return;
        }
        JsonArray data = dataElement.getAsJsonArray();

        Gson gson = new Gson();
        // The target type comes from EditProfileListTypeToken as ArrayList<Genre>; the parsed list
        // goes to setProvinces.
        List<Genre> genres = gson.fromJson(data, new EditProfileListTypeToken(this).getType());
        EditProfileActivity.accessSetProvinces(activity, genres);
    }

    @Override
    public void failure(RetrofitError error) {

    }
}
