/*
 * Click listener that passes each click, with the clicked view, to onAvatarClick on the
 * ProfileUserInfoView_ it was built with.
 */
package unnamed;

import com.lornelio.music.views.ProfileUserInfoView_;

public class ProfileUserInfoClickListener implements android.view.View.OnClickListener {
  final ProfileUserInfoView_ profileUserInfoView;

  public ProfileUserInfoClickListener(ProfileUserInfoView_ profileUserInfoView) {
    this.profileUserInfoView = profileUserInfoView;
  }

  @Override
  public void onClick(android.view.View v) {
    profileUserInfoView.onAvatarClick(v);
  }
}
