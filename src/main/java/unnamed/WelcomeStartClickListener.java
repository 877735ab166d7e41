/*
 * Click listener that calls openMainActivity on the captured WelcomeActivity_ for every click,
 * without looking at the clicked view.
 */
package unnamed;

import android.view.View;

import com.lornelio.music.activities.WelcomeActivity_;

public class WelcomeStartClickListener implements View.OnClickListener {

    final WelcomeActivity_ activity;

    public WelcomeStartClickListener(WelcomeActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openMainActivity();
    }
}
