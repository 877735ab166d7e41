/*
 * Defers a call to PhotoGalleryFragment.callShowPhotos with a given fragment and photo list, so it
 * can be posted as a Runnable; the raw list is passed through as received.
 */
package unnamed;

import com.lornelio.music.fragments.PhotoGalleryFragment;

import java.util.List;

public final class PhotoGalleryListRunnable implements Runnable {
  private final PhotoGalleryFragment fragment;
  private final List photos;

  /**
   * The constructor is private, so create is the only way to build an instance.
   */
  private PhotoGalleryListRunnable(PhotoGalleryFragment fragment, List photos) {
    this.fragment = fragment;
    this.photos = photos;
  }

  public static Runnable create(PhotoGalleryFragment fragment, List photos) {
    return new PhotoGalleryListRunnable(fragment, photos);
  }

  public void run() {
    PhotoGalleryFragment.callShowPhotos(fragment, photos);
  }

}
