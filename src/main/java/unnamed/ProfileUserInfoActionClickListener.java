/*
 * Click listener that calls onPrimaryAction on the held ProfileUserInfoView_ for each click,
 * without passing the clicked view.
 */
package unnamed;

import com.lornelio.music.views.ProfileUserInfoView_;

public class ProfileUserInfoActionClickListener implements android.view.View.OnClickListener {
  final ProfileUserInfoView_ profileUserInfoView;

  public ProfileUserInfoActionClickListener(ProfileUserInfoView_ profileUserInfoView) {
    this.profileUserInfoView = profileUserInfoView;
  }

  @Override
  public void onClick(android.view.View v) {
    profileUserInfoView.onPrimaryAction();
  }
}
