/*
 * Runnable made through create() holding a blurred bitmap; ProfileHeaderImageListener.applyBlur
 * posts it with runOnUiThread, and run hands the bitmap to that listener's setBlurredBitmap.
 */
package unnamed;

import android.graphics.Bitmap;

final class ProfileHeaderApplyTask implements Runnable {
  private final ProfileHeaderImageListener owner;

  private final Bitmap bitmap;

  private ProfileHeaderApplyTask(ProfileHeaderImageListener owner, Bitmap bitmap) {
    this.owner = owner;
    this.bitmap = bitmap;
  }

  public static Runnable create(ProfileHeaderImageListener owner, Bitmap bitmap) {
    return new ProfileHeaderApplyTask(owner, bitmap);
  }

  @Override
  public void run() {
    owner.setBlurredBitmap(bitmap);
  }
}
