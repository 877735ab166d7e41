/*
 * Confirm-dialog listener for following in the profile user info: confirm flips the user's
 * isFollowed flag and then calls the view's static setFollowed with the new value; cancel does
 * nothing.
 */
package unnamed;

import com.lornelio.music.views.ProfileUserInfoView;

public class ProfileUserInfoFollowListener implements ConfirmDialog2.ConfirmListener {

	final ProfileUserInfoView profileUserInfoView;

	public ProfileUserInfoFollowListener(ProfileUserInfoView view) {
		profileUserInfoView = view;
	}

	@Override
	public void onConfirm() {
		ProfileUserInfoView.getUser(profileUserInfoView).isFollowed = !ProfileUserInfoView.getUser(profileUserInfoView).isFollowed;
		ProfileUserInfoView.setFollowed(profileUserInfoView, ProfileUserInfoView.getUser(profileUserInfoView).isFollowed);
	}

	@Override
	public void onCancel() {
	}
}
