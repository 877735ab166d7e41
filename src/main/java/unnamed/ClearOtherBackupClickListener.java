/*
 * Adds nothing to SettingViewClickListenerF: the constructor only forwards the host, so all click
 * handling is inherited.
 */
package unnamed;

import com.lornelio.music.activities.SettingActivity_;

/**
 * Sends clear_other_backup clicks to SettingActivity.onItemClick, as SettingViewClickListenerF does.
 */
public class ClearOtherBackupClickListener extends SettingViewClickListenerF {

    public ClearOtherBackupClickListener(SettingActivity_ host) {
        super(host);
    }
}
