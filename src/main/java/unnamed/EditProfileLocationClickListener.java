/*
 * Adds nothing of its own; the host activity is stored and used entirely by its superclass,
 * EditProfileClickListenerD.
 */
package unnamed;

import com.lornelio.music.activities.EditProfileActivity_;

/**
 * Sends location row clicks to EditProfileActivity.onClick, as EditProfileClickListenerD does.
 */
public class EditProfileLocationClickListener extends EditProfileClickListenerD {

    public EditProfileLocationClickListener(EditProfileActivity_ host) {
        super(host);
    }
}
