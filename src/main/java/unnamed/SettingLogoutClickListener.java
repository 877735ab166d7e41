/*
 * Holds one SettingActivity_ and ignores which view was clicked, so attaching it to any view opens
 * the same logout dialog.
 */
package unnamed;

import android.view.View;

import com.lornelio.music.activities.SettingActivity_;

/**
 * Click on the logout button opens the logout confirmation dialog.
 */
public class SettingLogoutClickListener implements View.OnClickListener {

    final SettingActivity_ activity;

    public SettingLogoutClickListener(SettingActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showLogoutDialog();
    }
}
