/*
 * Runnable made through create() that the profile image listener passes to runInBackground; run
 * calls that listener's applyBlur with the bitmap it was given.
 */
package unnamed;

import android.graphics.Bitmap;

final class ProfileHeaderBlurTask implements Runnable {
  private final ProfileHeaderImageListener owner;

  private final Bitmap bitmap;

  private ProfileHeaderBlurTask(ProfileHeaderImageListener owner, Bitmap bitmap) {
    this.owner = owner;
    this.bitmap = bitmap;
  }

  public static Runnable create(ProfileHeaderImageListener owner, Bitmap bitmap) {
    return new ProfileHeaderBlurTask(owner, bitmap);
  }

  @Override
  public void run() {
    owner.applyBlur(bitmap);
  }
}
