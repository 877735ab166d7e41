/*
 * Runnable that captures an image view and a bitmap and, when run, passes them to
 * PlayActivity.applyBitmapSafely; the static create factory is the only way to build one.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.lornelio.music.activities.PlayActivity;

public final class PlayActivityImageTask implements Runnable {
  private final ImageView view;
  private final Bitmap bitmap;

  private PlayActivityImageTask(ImageView view, Bitmap bitmap) {
    this.view = view;
    this.bitmap = bitmap;
  }

  public static Runnable create(ImageView view, Bitmap bitmap) {
    return new PlayActivityImageTask(view, bitmap);
  }

  @Override
  public void run() {
    PlayActivity.applyBitmapSafely(view, bitmap);
  }
}
