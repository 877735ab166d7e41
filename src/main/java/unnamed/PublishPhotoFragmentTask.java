/*
 * Runnable that calls the upload callback's updateFragment; PublishPhotoUploadCallback posts it
 * through UiHandler after storing the uploaded photo path.
 */
package unnamed;

final class PublishPhotoFragmentTask implements Runnable {
  private final PublishPhotoUploadCallback callback;

  private PublishPhotoFragmentTask(PublishPhotoUploadCallback callback) {
    this.callback = callback;
  }

  public static Runnable create(PublishPhotoUploadCallback callback) {
    return new PublishPhotoFragmentTask(callback);
  }

  @Override
  public void run() {
    callback.updateFragment();
  }
}
