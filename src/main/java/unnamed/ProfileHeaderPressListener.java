package unnamed;

import com.lornelio.music.views.ProfileHeaderView_;

/**
 * Press listener that passes the clicked view to the handleClick shared by the profile header
 * listeners.
 */
public class ProfileHeaderPressListener implements android.view.View.OnClickListener {
  final ProfileHeaderView_ profileHeaderView;

  public ProfileHeaderPressListener(ProfileHeaderView_ profileHeaderView) {
    this.profileHeaderView = profileHeaderView;
  }

  @Override
  public void onClick(android.view.View v) {
    profileHeaderView.handleClick(v);
  }
}
