package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lornelio.music.activities.EditNameActivity;
import com.lornelio.music.events.ChangeUserNameAndDesEvent;

import de.greenrobot.event.EventBus;
import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class EditNameCallback implements Callback {
    final EditNameActivity activity;

    public EditNameCallback(EditNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(Object apiResponse, Response response) {
        handleResponse((JsonElement) apiResponse, response);
    }

    public void handleResponse(JsonElement result, final Response response) {
        JsonObject obj = result.getAsJsonObject();

        if (obj.get("code").getAsInt() == 2000) {
            ChangeUserNameAndDesEvent event = new ChangeUserNameAndDesEvent();
            // The name comes from the input as it stands when the reply arrives, so text edited
            // after sending is what gets posted.
            event.name = EditNameActivity.accessReadInput(activity);
            EventBus.getDefault().post(event);

            DisplayUtil.hideKeyboard(activity);
            activity.finish();
        }
    }

    @Override
    public void failure(RetrofitError error) {

    }
}
