/*
 * Adds nothing to SettingViewClickListenerK; the host it keeps and the click handling both come
 * from that superclass.
 */
package unnamed;

import com.lornelio.music.activities.SettingActivity_;

/**
 * Sends add_song clicks to SettingActivity.onItemClick, as SettingViewClickListenerK does.
 */
public class AddSongClickListener extends SettingViewClickListenerK {

    public AddSongClickListener(SettingActivity_ host) {
        super(host);
    }
}
