package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lornelio.music.activities.FeedbackActivity;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class FeedbackCallback implements Callback {
    final FeedbackActivity activity;

    public FeedbackCallback(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(Object apiResponse, Response response) {
        handleResponse((JsonElement) apiResponse, response);
    }

    public void handleResponse(JsonElement result, final Response response) {
        JsonObject obj = result.getAsJsonObject();

        if (obj.get("code").getAsInt() == 2000) {
            DisplayUtil.hideKeyboard(activity);
            activity.finish();
        }
    }

    @Override
    public void failure(RetrofitError error) {
        // A failure closes the screen the same way a success does.
        DisplayUtil.hideKeyboard(activity);
        activity.finish();
    }
}
