/*
 * Adds nothing to SettingViewClickListenerG; the host it keeps and the click handling both come
 * from that superclass.
 */
package unnamed;

import com.lornelio.music.activities.SettingActivity_;

/**
 * Sends about_enjoy clicks to SettingActivity.onItemClick, as SettingViewClickListenerG does.
 */
public class AboutClickListener extends SettingViewClickListenerG {

    public AboutClickListener(SettingActivity_ host) {
        super(host);
    }
}
