/*
 * Routes a click to the BindAccountActivity_ host's onBindClick, passing the clicked view.
 */
package unnamed;

import android.view.View;

import com.lornelio.music.activities.BindAccountActivity_;

/**
 * Forwards clicks on the WeChat bind button and its view to BindAccountActivity.onBindClick.
 */
public class WechatClickListener implements View.OnClickListener {

    final BindAccountActivity_ activity;

    public WechatClickListener(BindAccountActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The activity tells the accounts apart from the view it receives.
        activity.onBindClick(view);
    }
}
