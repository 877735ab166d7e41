/*
 * Adds nothing of its own; the host activity is stored and used entirely by its superclass,
 * EditProfileClickListenerE.
 */
package unnamed;

import com.lornelio.music.activities.EditProfileActivity_;

/**
 * Sends description row clicks to EditProfileActivity.onClick, as EditProfileClickListenerE does.
 */
public class EditProfileDescriptionClickListener extends EditProfileClickListenerE {

    public EditProfileDescriptionClickListener(EditProfileActivity_ host) {
        super(host);
    }
}
