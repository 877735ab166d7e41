/*
 * Runnable made through create() that the play-list image listener hands to runInBackground; run
 * calls the owner's applyBlur with the loaded bitmap it was created with.
 */
package unnamed;

import android.graphics.Bitmap;

final class PlayListHeaderBlurTask implements Runnable {
  private final PlayListHeaderImageListener owner;

  private final Bitmap bitmap;

  private PlayListHeaderBlurTask(PlayListHeaderImageListener owner, Bitmap bitmap) {
    this.owner = owner;
    this.bitmap = bitmap;
  }

  public static Runnable create(PlayListHeaderImageListener owner, Bitmap bitmap) {
    return new PlayListHeaderBlurTask(owner, bitmap);
  }

  @Override
  public void run() {
    owner.applyBlur(bitmap);
  }
}
