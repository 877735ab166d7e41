package unnamed;

import com.lornelio.music.activities.PublishPhotoActivity;

/**
 * Deferred call to finishFrom for the captured activity; nothing happens until run.
 */
public final class PublishPhotoRunnable2 implements Runnable {
  private final PublishPhotoActivity activity;

  private PublishPhotoRunnable2(PublishPhotoActivity activity) {
    this.activity = activity;
  }

  public static Runnable create(PublishPhotoActivity activity) {
    return new PublishPhotoRunnable2(activity);
  }

  @Override
  public void run() {
    PublishPhotoActivity.finishFrom(activity);
  }
}
