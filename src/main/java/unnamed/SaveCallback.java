/*
 * Retrofit callback tied to one AddSongActivity; the response body is expected as a JsonElement.
 */
package unnamed;

import com.google.gson.JsonElement;
import com.lornelio.music.activities.AddSongActivity;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Answer to a song request: code 2000 closes the screen; otherwise it stays open to try again.
 */
public class SaveCallback implements Callback<JsonElement> {

    final AddSongActivity activity;

    public SaveCallback(AddSongActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(JsonElement body, Response response) {
        // Assumes a JSON object with an integer code; a missing code throws NullPointerException,
        // and any other code or a failure leaves the screen open.
        if (body.getAsJsonObject().get("code").getAsInt() == 2000) {
            DisplayUtil.hideKeyboard(activity);
            activity.finish();
        }
    }

    @Override
    public void failure(RetrofitError error) {
    }
}
