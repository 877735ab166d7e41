/*
 * Any other code, and any network failure, leave the shown bindings unchanged.
 */
package unnamed;

import com.google.gson.JsonElement;
import com.lornelio.music.activities.BindAccountActivity;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Unbind answer: on code 2000 the account's platform is shown as not bound.
 */
public class BindAccountCallback implements Callback<JsonElement> {

    final BindAccountActivity activity;
    final ThirdPartyAccount account;

    public BindAccountCallback(BindAccountActivity activity, ThirdPartyAccount account) {
        this.activity = activity;
        this.account = account;
    }

    @Override
    public void success(JsonElement body, Response response) {
        if (body.getAsJsonObject().get("code").getAsInt() == 2000) {
            // The platform is removed from the activity's bound accounts before the buttons are
            // redrawn, so the redraw shows it as unbound.
            BindAccountActivity.getBoundAccounts(activity).remove(account.platform);
            BindAccountActivity.runUpdateBindButtons(activity);
        }
    }

    @Override
    public void failure(RetrofitError error) {
    }
}
