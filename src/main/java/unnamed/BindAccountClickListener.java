/*
 * Adds nothing to SettingViewClickListenerC; the host it keeps and the click handling both come
 * from that superclass.
 */
package unnamed;

import com.lornelio.music.activities.SettingActivity_;

/**
 * Sends bind_account clicks to SettingActivity.onItemClick, as SettingViewClickListenerC does.
 */
public class BindAccountClickListener extends SettingViewClickListenerC {

    public BindAccountClickListener(SettingActivity_ host) {
        super(host);
    }
}
