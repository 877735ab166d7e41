/*
 * Adds nothing of its own; the host activity is stored and used entirely by its superclass,
 * EditProfileClickListenerB.
 */
package unnamed;

import com.lornelio.music.activities.EditProfileActivity_;

/**
 * Sends name row clicks to EditProfileActivity.onClick, as EditProfileClickListenerB does.
 */
public class EditProfileNameClickListener extends EditProfileClickListenerB {

    public EditProfileNameClickListener(EditProfileActivity_ host) {
        super(host);
    }
}
