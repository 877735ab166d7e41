/*
 * Gets the authorisation result as RequestParams, turns it into a field map, adds the signed-in
 * uid and posts it. What happens to the answer is up to LoadBindAccountsCallback.
 */
package unnamed;

import com.lornelio.music.activities.BindAccountActivity;

import java.util.TreeMap;

/**
 * Binds a finished Weibo or WeChat authorisation to the signed-in user (account/bind). The answer
 * is the user's bound accounts, shown as LoadBindAccountsCallback shows them.
 */
public class BindAccountAuthListener implements RequestParamsCallback {

    final BindAccountActivity activity;

    public BindAccountAuthListener(BindAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onParamsReady(RequestParams params) {
        TreeMap<String, String> map = RequestParams.toMap(params);
        // Added after conversion, so the uid from UserSession replaces any uid the params carried.
        map.put("uid", UserSession.getUserIdString());
        // The same map builds the adapter, which puts a next_key, if any, in the URL, and is sent
        // as the body.
        ApiFactory.createUserApi(map).bindAccount(map, new LoadBindAccountsCallback(activity));
    }

    /**
     * A cancelled or failed authorisation leaves the buttons as they are.
     */
    @Override
    public void onError(Exception e) {
    }
}
