/*
 * Adds nothing of its own; the host activity is stored and used entirely by its superclass,
 * EditProfileClickListenerC.
 */
package unnamed;

import com.lornelio.music.activities.EditProfileActivity_;

/**
 * Sends gender row clicks to EditProfileActivity.onClick, as EditProfileClickListenerC does.
 */
public class EditProfileGenderClickListener extends EditProfileClickListenerC {

    public EditProfileGenderClickListener(EditProfileActivity_ host) {
        super(host);
    }
}
