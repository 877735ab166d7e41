/*
 * Wraps the fragment's static refreshAndScroll in a Runnable built through create. The Runnable
 * keeps a strong reference to the fragment for as long as it is held.
 */
package unnamed;

import com.lornelio.music.fragments.ProfileSongListFragment;

public final class ProfileSongListRunnable implements java.lang.Runnable {
  private final ProfileSongListFragment fragment;

  private ProfileSongListRunnable(ProfileSongListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    ProfileSongListFragment.refreshAndScroll(fragment);
  }

  public static java.lang.Runnable create(ProfileSongListFragment fragment) {
    return new ProfileSongListRunnable(fragment);
  }
}
