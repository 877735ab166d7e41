package unnamed;

import android.content.DialogInterface;

import com.lornelio.music.activities.EditProfileActivity;

/**
 * Dialog click listener: passes the dialog and the clicked index to
 * EditProfileActivity.onLocationConfirmed for the bound activity.
 */
public final class EditProfileDialogListener implements DialogInterface.OnClickListener {
    private final EditProfileActivity activity;

    private EditProfileDialogListener(final EditProfileActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener create(final EditProfileActivity activity) {
        return new EditProfileDialogListener(activity);
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int i) {
        EditProfileActivity.accessOnLocationConfirmed(activity, dialogInterface, i);
    }
}
