/*
 * Adds only a constructor that hands the host activity to LoginClickListenerD; the click handling
 * is all inherited.
 */
package unnamed;

import com.lornelio.music.activities.LoginActivity_;

/**
 * Sends close button clicks to LoginActivity.onLoginButtonClick, as LoginClickListenerD does.
 */
public class LoginCloseClickListener extends LoginClickListenerD {

    public LoginCloseClickListener(LoginActivity_ host) {
        super(host);
    }
}
