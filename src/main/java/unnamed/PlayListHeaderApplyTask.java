/*
 * Carries a blurred bitmap from the blur step to the view: applyBlur posts it with runOnUiThread,
 * and run passes the bitmap to the owner's setBlurredBitmap.
 */
package unnamed;

import android.graphics.Bitmap;

final class PlayListHeaderApplyTask implements Runnable {
  private final PlayListHeaderImageListener owner;

  private final Bitmap bitmap;

  private PlayListHeaderApplyTask(PlayListHeaderImageListener owner, Bitmap bitmap) {
    this.owner = owner;
    this.bitmap = bitmap;
  }

  public static Runnable create(PlayListHeaderImageListener owner, Bitmap bitmap) {
    return new PlayListHeaderApplyTask(owner, bitmap);
  }

  @Override
  public void run() {
    owner.setBlurredBitmap(bitmap);
  }
}
