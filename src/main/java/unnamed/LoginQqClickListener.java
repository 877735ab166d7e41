/*
 * Subclass adding nothing but a constructor that passes the host activity to LoginClickListenerC.
 */
package unnamed;

import com.lornelio.music.activities.LoginActivity_;

/**
 * Sends QQ button clicks to LoginActivity.onLoginButtonClick, as LoginClickListenerC does.
 */
public class LoginQqClickListener extends LoginClickListenerC {

    public LoginQqClickListener(LoginActivity_ host) {
        super(host);
    }
}
