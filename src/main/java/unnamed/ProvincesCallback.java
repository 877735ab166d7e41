/*
 * Retrofit callback for EditProfileActivity: success casts the body to a JsonElement,
 * handleResponse pulls out the data array, Gson turns it into Province objects, and the list
 * reaches the activity through accessSetProvinces.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.lornelio.music.activities.EditProfileActivity;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ProvincesCallback implements Callback {
    final EditProfileActivity activity;

    public ProvincesCallback(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(Object apiResponse, Response response) {
        // The raw Callback type delivers Object, so a body that is not a JsonElement throws
        // ClassCastException here.
        handleResponse((JsonElement) apiResponse, response);
    }

    public void handleResponse(JsonElement apiResponse, Response response) {
        // Reads the "data" entry; no result code is checked, and a response without data is ignored.
        JsonElement dataElement = apiResponse.getAsJsonObject().get("data");
        if (dataElement == null || dataElement.isJsonNull()) {
            return;
        }
        // getAsJsonArray throws IllegalStateException if data is present but not an array.
        JsonArray data = dataElement.getAsJsonArray();

        Gson gson = new Gson();
        // The target type comes from ProvinceListTypeToken as ArrayList<Province>; the parsed list
        // goes to setProvinces.
        List<Province> provinces = gson.fromJson(data, new ProvinceListTypeToken(this).getType());
        EditProfileActivity.accessSetProvinces(activity, provinces);
    }

    @Override
    public void failure(RetrofitError error) {

    }
}
