package unnamed;

import android.view.View;

import com.lornelio.music.activities.LoginActivity_;

/**
 * Forwards the click and its view to LoginActivity_.onLoginButtonClick on the bound activity.
 */
public class LoginClickListenerB implements View.OnClickListener {
    final LoginActivity_ activity;

    public LoginClickListenerB(LoginActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onLoginButtonClick(view);
    }
}
