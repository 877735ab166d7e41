/*
 * Runnable that captures a publish-photo activity and a bitmap and, when run, passes them to
 * PublishPhotoActivity.uploadBitmapFrom, so that call can be handed off as a task.
 */
package unnamed;

import android.graphics.Bitmap;

import com.lornelio.music.activities.PublishPhotoActivity;

public final class PublishPhotoBitmapRunnable implements Runnable {
  private final PublishPhotoActivity activity;
  private final Bitmap bitmap;

  private PublishPhotoBitmapRunnable(PublishPhotoActivity activity, Bitmap bitmap) {
    this.activity = activity;
    this.bitmap = bitmap;
  }

  public static Runnable create(PublishPhotoActivity activity, Bitmap bitmap) {
    return new PublishPhotoBitmapRunnable(activity, bitmap);
  }

  @Override
  public void run() {
    PublishPhotoActivity.uploadBitmapFrom(activity, bitmap);
  }
}
