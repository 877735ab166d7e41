/*
 * Runnable that holds an activity, a bitmap and an image view and, when run, passes all three to
 * PlayActivity.applyBlurAndShow, so that call can be queued or posted as a task.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.lornelio.music.activities.PlayActivity;

public final class PlayActivityBitmapTask implements Runnable {
  private final PlayActivity activity;
  private final Bitmap bitmap;
  private final ImageView view;

  private PlayActivityBitmapTask(PlayActivity activity, Bitmap bitmap, ImageView view) {
    this.activity = activity;
    this.bitmap = bitmap;
    this.view = view;
  }

  public static Runnable create(PlayActivity activity, Bitmap bitmap, ImageView view) {
    return new PlayActivityBitmapTask(activity, bitmap, view);
  }

  @Override
  public void run() {
    PlayActivity.applyBlurAndShow(activity, bitmap, view);
  }
}
