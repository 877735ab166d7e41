package unnamed;

import com.lornelio.music.activities.EditNameActivity;
import com.lornelio.music.events.ChangeUserNameAndDesEvent;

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
        handleResponse((arz) apiResponse, response);
    }

    public void handleResponse(arz result, final Response response) {
        asc obj = result.m();

        // Only code 2000 counts as success; any other code posts no event and leaves the screen
        // open.
        if (obj.b("code").g() == 2000) {
            ChangeUserNameAndDesEvent event = new ChangeUserNameAndDesEvent();
            // Only name is assigned on this event; description is not set here.
            event.name = EditNameActivity.getInputText(activity);
            bdy.a().d(event);

            DisplayUtil.hideKeyboard(activity);
            activity.finish();
        }
    }

    @Override
    public void failure(RetrofitError error) {

    }
}
