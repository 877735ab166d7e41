/*
 * Click listener that hands every click straight to SettingActivity_.onItemClick with the clicked
 * view, so one handler serves all views it is set on.
 */
package unnamed;

import android.view.View;

import com.lornelio.music.activities.SettingActivity_;

public class SettingViewClickListener implements View.OnClickListener {

    final SettingActivity_ activity;

    public SettingViewClickListener(SettingActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onItemClick(view);
    }
}
