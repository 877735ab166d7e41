/*
 * Its only code is a constructor that passes the host activity to SettingViewClickListenerJ.
 */
package unnamed;

import com.lornelio.music.activities.SettingActivity_;

/**
 * Sends music_timer clicks to SettingActivity.onItemClick, as SettingViewClickListenerJ does.
 */
public class MusicTimerClickListener extends SettingViewClickListenerJ {

    public MusicTimerClickListener(SettingActivity_ host) {
        super(host);
    }
}
