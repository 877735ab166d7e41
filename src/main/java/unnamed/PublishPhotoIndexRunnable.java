/*
 * Runnable that captures an activity and an integer index and, when run, calls
 * PublishPhotoActivity.rotatePhoto with them; create is the only way to build one.
 */
package unnamed;

import com.lornelio.music.activities.PublishPhotoActivity;

public final class PublishPhotoIndexRunnable implements Runnable {
  private final PublishPhotoActivity activity;
  private final int index;

  private PublishPhotoIndexRunnable(PublishPhotoActivity activity, int index) {
    this.activity = activity;
    this.index = index;
  }

  public static Runnable create(PublishPhotoActivity activity, int index) {
    return new PublishPhotoIndexRunnable(activity, index);
  }

  @Override
  public void run() {
    PublishPhotoActivity.rotatePhoto(activity, index);
  }
}
