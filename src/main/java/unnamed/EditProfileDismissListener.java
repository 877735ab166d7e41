package unnamed;

import android.content.DialogInterface;

import com.lornelio.music.activities.EditProfileActivity;

/**
 * Holds no state, so one shared instance serves every dialog; clicks go to the static
 * onDialogButtonClick.
 */
public final class EditProfileDismissListener implements DialogInterface.OnClickListener {
    private static final EditProfileDismissListener INSTANCE = new EditProfileDismissListener();

    private EditProfileDismissListener() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int i) {
        EditProfileActivity.accessOnDialogCancel(dialogInterface, i);
    }
}
