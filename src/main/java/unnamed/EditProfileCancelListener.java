package unnamed;

import android.content.DialogInterface;

import com.lornelio.music.activities.EditProfileActivity;

/**
 * Dialog click listener: passes the dialog and the clicked index to
 * EditProfileActivity.onGenderSelected for the bound activity.
 */
public final class EditProfileCancelListener implements DialogInterface.OnClickListener {
    private final EditProfileActivity activity;

    private EditProfileCancelListener(final EditProfileActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener create(final EditProfileActivity activity) {
        return new EditProfileCancelListener(activity);
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int i) {
        EditProfileActivity.accessOnGenderSelected(activity, dialogInterface, i);
    }
}
