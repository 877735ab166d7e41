/*
 * Turns a user click into a call to the fragment's static openUserAction with the same uid and
 * name. Instances come only from create, because the constructor is private.
 */
package unnamed;

import com.lornelio.music.fragments.ProfileFragment;

public final class ProfileFragmentCallback implements ProfileFragment.UserClickListener {
  private final ProfileFragment fragment;

  private ProfileFragmentCallback(ProfileFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onUserClick(long uid, java.lang.String name) {
    ProfileFragment.openUserAction(fragment, uid, name);
  }

  public static ProfileFragment.UserClickListener create(ProfileFragment fragment) {
    return new ProfileFragmentCallback(fragment);
  }
}
