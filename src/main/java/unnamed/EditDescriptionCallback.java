package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lornelio.music.activities.EditDescriptionActivity;
import com.lornelio.music.events.ChangeUserNameAndDesEvent;

import de.greenrobot.event.EventBus;
import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class EditDescriptionCallback implements Callback {
    final EditDescriptionActivity activity;

    public EditDescriptionCallback(EditDescriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(Object apiResponse, Response response) {
        // The cast expects the converter to yield a JsonElement; any other body type throws
        // ClassCastException.
        handleResponse((JsonElement) apiResponse, response);
    }

    public void handleResponse(JsonElement result, final Response response) {
        JsonObject obj = result.getAsJsonObject();

        if (obj.get("code").getAsInt() == 2000) {
            ChangeUserNameAndDesEvent event = new ChangeUserNameAndDesEvent();
            // The text is read from the input field when the reply arrives, not captured when the
            // request was sent.
            event.description = EditDescriptionActivity.accessReadInput(activity);
            EventBus.getDefault().post(event);

            DisplayUtil.hideKeyboard(activity);
            activity.finish();
        }
    }

    @Override
    public void failure(RetrofitError error) {

    }
}
