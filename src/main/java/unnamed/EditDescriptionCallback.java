package unnamed;

import com.lornelio.music.activities.EditDescriptionActivity;
import com.lornelio.music.events.ChangeUserNameAndDesEvent;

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
        handleResponse((arz) apiResponse, response);
    }

    public void handleResponse(arz result, final Response response) {
        asc obj = result.m();

        // Only code 2000 counts as success; any other code posts no event and leaves the screen
        // open.
        if (obj.b("code").g() == 2000) {
            ChangeUserNameAndDesEvent event = new ChangeUserNameAndDesEvent();
            // The description is read from the input when the response arrives, not when the
            // request was sent.
            event.description = EditDescriptionActivity.getInputText(activity);
            bdy.a().d(event);

            DisplayUtil.hideKeyboard(activity);
            activity.finish();
        }
    }

    @Override
    public void failure(RetrofitError error) {

    }
}
