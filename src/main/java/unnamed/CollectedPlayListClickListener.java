/*
 * Adds nothing to SettingViewClickListenerI: the constructor only forwards the host, so all click
 * handling is inherited.
 */
package unnamed;

import com.lornelio.music.activities.SettingActivity_;

/**
 * Sends collected_play_list clicks to SettingActivity.onItemClick, as SettingViewClickListenerI does.
 */
public class CollectedPlayListClickListener extends SettingViewClickListenerI {

    public CollectedPlayListClickListener(SettingActivity_ host) {
        super(host);
    }
}
