/*
 * Wraps one activity in a value-change listener. The constructor is private, so create is the only
 * way to get one, and each instance stays tied to the activity it was created with.
 */
package unnamed;

import android.widget.NumberPicker;

import com.lornelio.music.activities.EditProfileActivity;

/**
 * Province picker listener: hands the picker and its old and new values to
 * EditProfileActivity.onProvinceChanged for the bound activity.
 */
public final class EditProfileProvinceListener implements NumberPicker.OnValueChangeListener {
    private final EditProfileActivity activity;

    private EditProfileProvinceListener(final EditProfileActivity activity) {
        this.activity = activity;
    }

    public static NumberPicker.OnValueChangeListener create(final EditProfileActivity activity) {
        return new EditProfileProvinceListener(activity);
    }

    @Override
    public void onValueChange(final NumberPicker numberPicker, final int i, final int i2) {
        // By NumberPicker's listener contract, i is the old value and i2 the new one, and they are
        // passed on in that order.
        EditProfileActivity.accessOnProvinceChanged(activity, numberPicker, i, i2);
    }
}
