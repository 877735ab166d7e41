/*
 * Subclass whose only code is a constructor that hands the host activity to LoginClickListenerA.
 */
package unnamed;

import com.lornelio.music.activities.LoginActivity_;

/**
 * Sends Weibo button clicks to LoginActivity.onLoginButtonClick, as LoginClickListenerA does.
 */
public class LoginWeiboClickListener extends LoginClickListenerA {

    public LoginWeiboClickListener(LoginActivity_ host) {
        super(host);
    }
}
