/*
 * Adds nothing of its own; the host activity is stored and used entirely by its superclass,
 * EditProfileClickListenerA.
 */
package unnamed;

import com.lornelio.music.activities.EditProfileActivity_;

/**
 * Sends avatar row clicks to EditProfileActivity.onClick, as EditProfileClickListenerA does.
 */
public class EditProfileAvatarClickListener extends EditProfileClickListenerA {

    public EditProfileAvatarClickListener(EditProfileActivity_ host) {
        super(host);
    }
}
