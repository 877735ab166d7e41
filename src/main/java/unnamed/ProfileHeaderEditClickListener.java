/*
 * Bound to one ProfileHeaderView_ at construction; every click, whatever view it comes from,
 * reaches handleClick unchanged, so any edit-specific handling belongs there.
 */
package unnamed;

import com.lornelio.music.views.ProfileHeaderView_;

/**
 * Passes clicks on the edit button to the handleClick shared by the profile header
 * listeners.
 */
public class ProfileHeaderEditClickListener implements android.view.View.OnClickListener {
  final ProfileHeaderView_ profileHeaderView;

  public ProfileHeaderEditClickListener(ProfileHeaderView_ profileHeaderView) {
    this.profileHeaderView = profileHeaderView;
  }

  @Override
  public void onClick(android.view.View v) {
    profileHeaderView.handleClick(v);
  }
}
