/*
 * Same shape as the other header listeners, a fixed ProfileHeaderView_ and a one-line onClick, so
 * a further header control can be wired the same way.
 */
package unnamed;

import com.lornelio.music.views.ProfileHeaderView_;

/**
 * Passes the clicked view to handleClick, which all six profile header listeners share.
 */
public class ProfileHeaderFollowClickListener implements android.view.View.OnClickListener {
  final ProfileHeaderView_ profileHeaderView;

  public ProfileHeaderFollowClickListener(ProfileHeaderView_ profileHeaderView) {
    this.profileHeaderView = profileHeaderView;
  }

  @Override
  public void onClick(android.view.View v) {
    profileHeaderView.handleClick(v);
  }
}
