/*
 * Saves the auto-play setting on SettingActivity_ whenever the attached CompoundButton is toggled
 * in either direction; the new checked state z itself is not passed on.
 */
package unnamed;

import android.widget.CompoundButton;

import com.lornelio.music.activities.SettingActivity_;

public class SettingCheckChangeListener implements CompoundButton.OnCheckedChangeListener {

    final SettingActivity_ activity;

    public SettingCheckChangeListener(SettingActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        activity.saveAutoPlaySetting();
    }
}
