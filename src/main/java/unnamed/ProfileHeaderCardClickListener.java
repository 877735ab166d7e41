package unnamed;

import com.lornelio.music.views.ProfileHeaderView_;

/**
 * Card listener that passes the clicked view to the handleClick shared by the profile header
 * listeners.
 */
public class ProfileHeaderCardClickListener implements android.view.View.OnClickListener {
  final ProfileHeaderView_ profileHeaderView;

  public ProfileHeaderCardClickListener(ProfileHeaderView_ profileHeaderView) {
    this.profileHeaderView = profileHeaderView;
  }

  @Override
  public void onClick(android.view.View v) {
    profileHeaderView.handleClick(v);
  }
}
