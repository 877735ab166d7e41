/*
 * Confirm-dialog listener for following on the profile header: confirm flips the user's isFollowed
 * flag, then passes the new value to refreshFollowState; cancel changes nothing.
 */
package unnamed;

import com.lornelio.music.views.ProfileHeaderView;

public class ProfileHeaderFollowListener implements ConfirmDialog2.ConfirmListener {

	final ProfileHeaderView profileHeaderView;

	public ProfileHeaderFollowListener(ProfileHeaderView view) {
		this.profileHeaderView = view;
	}

	@Override
	public void onConfirm() {
		ProfileHeaderView.getUser(profileHeaderView).isFollowed = !ProfileHeaderView.getUser(profileHeaderView).isFollowed;
		ProfileHeaderView.refreshFollowState(profileHeaderView, ProfileHeaderView.getUser(profileHeaderView).isFollowed);
	}

	@Override
	public void onCancel() {
	}
}
