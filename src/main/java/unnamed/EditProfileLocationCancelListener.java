/*
 * Eager static initialisation makes getInstance return the same object on every call without
 * locking, and the private constructor stops any other instance from being made.
 */
package unnamed;

import android.content.DialogInterface;

import com.lornelio.music.activities.EditProfileActivity;

/**
 * Holds no state, so one shared instance serves every dialog; clicks go to the static
 * EditProfileActivity.accessOnDialogCancel.
 */
public final class EditProfileLocationCancelListener implements DialogInterface.OnClickListener {
    private static final EditProfileLocationCancelListener INSTANCE = new EditProfileLocationCancelListener();

    private EditProfileLocationCancelListener() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int i) {
        // Only the dialog and the click index are passed on; no activity is involved, so the
        // static method cannot reach any particular screen's state.
        EditProfileActivity.accessOnDialogCancel(dialogInterface, i);
    }
}
