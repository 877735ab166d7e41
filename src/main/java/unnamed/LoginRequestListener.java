package unnamed;

import com.lornelio.music.activities.LoginActivity;

import java.util.TreeMap;

public class LoginRequestListener implements RequestParamsCallback {
    final LoginActivity activity;

    public LoginRequestListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onParamsReady(RequestParams params) {
        // download_channel is added to the map from toMap; that same map both builds the service
        // and is sent with login.
        TreeMap<String, String> map = RequestParams.toMap(params);
        String channel = ChannelReader.getChannel(activity);
        map.put("download_channel", channel);

        UserApi service = ApiFactory.createUserApi(map);
        service.login(map, new LoginResponseCallback(this));
    }

    /**
     * When parameters cannot be built, the content view is shown again.
     */
    @Override
    public void onError(Exception e) {
        activity.showContent();
    }
}
