package unnamed;

import com.lornelio.music.views.ProfileHeaderView_;

/**
 * Share listener that passes the clicked view to the handleClick shared by the profile header
 * listeners.
 */
public class ProfileHeaderShareClickListener implements android.view.View.OnClickListener {
  final ProfileHeaderView_ profileHeaderView;

  public ProfileHeaderShareClickListener(ProfileHeaderView_ profileHeaderView) {
    this.profileHeaderView = profileHeaderView;
  }

  @Override
  public void onClick(android.view.View v) {
    profileHeaderView.handleClick(v);
  }
}
