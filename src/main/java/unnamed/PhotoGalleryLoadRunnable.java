/*
 * Defers a call to PhotoGalleryFragment.callLoadPhotos for one fragment, so the load can be posted
 * as a Runnable.
 */
package unnamed;

import com.lornelio.music.fragments.PhotoGalleryFragment;

public final class PhotoGalleryLoadRunnable implements Runnable {
  private final PhotoGalleryFragment fragment;

  /**
   * The constructor is private, so instances come only from create.
   */
  private PhotoGalleryLoadRunnable(PhotoGalleryFragment fragment) {
    this.fragment = fragment;
  }

  public static Runnable create(PhotoGalleryFragment fragment) {
    return new PhotoGalleryLoadRunnable(fragment);
  }

  @Override public void run() {
    PhotoGalleryFragment.callLoadPhotos(fragment);
  }

}
