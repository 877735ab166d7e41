/*
 * Carries no state beyond the header view it was built with; the clicked view goes unchanged to
 * handleClick, so the background's behaviour is defined there, not here.
 */
package unnamed;

import com.lornelio.music.views.ProfileHeaderView_;

/**
 * Passes clicks on the background to the handleClick shared by the profile header
 * listeners.
 */
public class ProfileHeaderBackgroundClickListener implements android.view.View.OnClickListener {
  final ProfileHeaderView_ profileHeaderView;

  public ProfileHeaderBackgroundClickListener(ProfileHeaderView_ profileHeaderView) {
    this.profileHeaderView = profileHeaderView;
  }

  @Override
  public void onClick(android.view.View v) {
    profileHeaderView.handleClick(v);
  }
}
