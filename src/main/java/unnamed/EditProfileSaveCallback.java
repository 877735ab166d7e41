package unnamed;

import com.google.gson.JsonElement;
import com.lornelio.music.R;
import com.lornelio.music.activities.EditProfileActivity;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class EditProfileSaveCallback implements Callback {
    final EditProfileActivity activity;

    public EditProfileSaveCallback(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(Object apiResponse, Response response) {
        handleResponse((JsonElement) apiResponse, response);
    }

    /**
     * Shows the update-success message only when the body's code is 2000.
     */
    public void handleResponse(JsonElement result, final Response response) {
        // A body that is not a JSON object throws here, and so does one with no code field,
        // because get returns null.
        if (result.getAsJsonObject().get("code").getAsInt() != 2000) {
            return;
        }
        // The text comes from string resources, so it follows the device locale.
        String msg = activity.getString(R.string.update_user_info_suc);
        EditProfileActivity.accessShowToast(activity, msg);
    }

    @Override
    public void failure(RetrofitError error) {

    }
}
