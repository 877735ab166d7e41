/*
 * Routes clicks on the user_agreement item to its SettingActivity_ host through the parent
 * listener's behaviour.
 */
package unnamed;

import com.lornelio.music.activities.SettingActivity_;

/**
 * Sends user_agreement clicks to SettingActivity.onItemClick, as SettingViewClickListenerH does.
 */
public class UserAgreementClickListener extends SettingViewClickListenerH {

    public UserAgreementClickListener(SettingActivity_ host) {
        super(host);
    }
}
