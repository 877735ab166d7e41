/*
 * Adds nothing to SettingViewClickListenerE: the constructor only forwards the host, so all click
 * handling is inherited.
 */
package unnamed;

import com.lornelio.music.activities.SettingActivity_;

/**
 * Sends clear_collect_song clicks to SettingActivity.onItemClick, as SettingViewClickListenerE does.
 */
public class ClearCollectSongClickListener extends SettingViewClickListenerE {

    public ClearCollectSongClickListener(SettingActivity_ host) {
        super(host);
    }
}
