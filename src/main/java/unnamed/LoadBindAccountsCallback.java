/*
 * Retrofit callback bound to one BindAccountActivity; a good reply replaces the activity's map of
 * bound accounts and then triggers a redraw of the buttons.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lornelio.music.activities.BindAccountActivity;
import com.lornelio.music.gsonadapters.AccountTypeAdapters;

import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The user's bound accounts (data: an array of accounts), as account/bindLists and account/bind
 * answer, keyed by platform; the buttons are then redrawn from them.
 */
public class LoadBindAccountsCallback implements Callback<JsonElement> {

    final BindAccountActivity activity;

    public LoadBindAccountsCallback(BindAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void success(JsonElement body, Response response) {
        JsonObject json = body.getAsJsonObject();
        // Any other reply leaves the map and the buttons exactly as they were.
        if (json.get("code").getAsInt() != 2000 || !json.has("data") || !json.get("data").isJsonArray()) {
            return;
        }
        JsonArray accounts = json.getAsJsonArray("data");
        // A fresh Gson is built for each reply, with AccountTypeAdapters registered to parse each
        // array element.
        Gson gson = new GsonBuilder().registerTypeAdapter(ThirdPartyAccount.class, new AccountTypeAdapters()).create();
        Map<Platform, ThirdPartyAccount> bound = BindAccountActivity.getBoundAccounts(activity);
        // The activity's own map is emptied and refilled in place, so accounts missing from the
        // reply disappear.
        bound.clear();
        for (JsonElement element : accounts) {
            ThirdPartyAccount account = gson.fromJson(element, ThirdPartyAccount.class);
            // Entries without a platform are dropped; for duplicate platforms the later entry
            // wins.
            if (account.platform != null) {
                bound.put(account.platform, account);
            }
        }
        // Runs only after the map is complete.
        BindAccountActivity.runUpdateBindButtons(activity);
    }

    /**
     * Failures are ignored: the map and buttons keep their previous state.
     */
    @Override
    public void failure(RetrofitError error) {
    }
}
