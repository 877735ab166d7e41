/*
 * Adds nothing of its own; the host activity is stored and used entirely by
 * SettingViewClickListenerD.
 */
package unnamed;

import com.lornelio.music.activities.SettingActivity_;

/**
 * Sends feedback clicks to SettingActivity.onItemClick, as SettingViewClickListenerD does.
 */
public class FeedbackClickListener extends SettingViewClickListenerD {

    public FeedbackClickListener(SettingActivity_ host) {
        super(host);
    }
}
