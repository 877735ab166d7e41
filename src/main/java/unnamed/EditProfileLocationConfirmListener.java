/*
 * Wraps one activity in a dialog click listener. The constructor is private, so create is the only
 * way to get one, and each instance stays tied to the activity it was created with.
 */
package unnamed;

import android.content.DialogInterface;

import com.lornelio.music.activities.EditProfileActivity;

/**
 * Dialog click listener: passes the dialog and the clicked index to
 * EditProfileActivity.onLocationConfirmed for the bound activity.
 */
public final class EditProfileLocationConfirmListener implements DialogInterface.OnClickListener {
    private final EditProfileActivity activity;

    private EditProfileLocationConfirmListener(final EditProfileActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener create(final EditProfileActivity activity) {
        return new EditProfileLocationConfirmListener(activity);
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int i) {
        // By the DialogInterface contract, i is the position of a list item, or a negative BUTTON_
        // constant when a dialog button was pressed.
        EditProfileActivity.accessOnLocationConfirmed(activity, dialogInterface, i);
    }
}
