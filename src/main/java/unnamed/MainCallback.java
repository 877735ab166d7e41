package unnamed;

import com.google.gson.JsonElement;
import com.lornelio.music.activities.MainActivity;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MainCallback implements Callback {
    final MainActivity activity;

    public MainCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(Object apiResponse, Response response) {
        // The cast throws ClassCastException if the response body is not a JsonElement.
        handleResponse((JsonElement) apiResponse, response);
    }

    public void handleResponse(JsonElement result, final Response response) {

    }

    @Override
    public void failure(RetrofitError error) {

    }
}
