/*
 * Captures a PublishPhotoActivity in a Runnable so the static PublishPhotoActivity.finishFrom can
 * be scheduled; create is the only way to build one and returns it as a plain Runnable.
 */
package unnamed;

import com.lornelio.music.activities.PublishPhotoActivity;

/**
 * Deferred call to finishFrom for the captured activity; nothing happens until run.
 */
public final class PublishPhotoFinishRunnable implements Runnable {
  private final PublishPhotoActivity activity;

  private PublishPhotoFinishRunnable(PublishPhotoActivity activity) {
    this.activity = activity;
  }

  public static Runnable create(PublishPhotoActivity activity) {
    return new PublishPhotoFinishRunnable(activity);
  }

  @Override
  public void run() {
    PublishPhotoActivity.finishFrom(activity);
  }
}
