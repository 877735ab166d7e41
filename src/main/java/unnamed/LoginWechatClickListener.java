/*
 * Adds only a constructor that passes the host to LoginClickListenerB; clicks are handled by the
 * inherited code.
 */
package unnamed;

import com.lornelio.music.activities.LoginActivity_;

/**
 * Sends WeChat button clicks to LoginActivity.onLoginButtonClick, as LoginClickListenerB does.
 */
public class LoginWechatClickListener extends LoginClickListenerB {

    public LoginWechatClickListener(LoginActivity_ host) {
        super(host);
    }
}
