/*
 * Click listener holding one gallery activity. It keeps no state of its own and passes the clicked
 * view straight to that activity's onPhotoClick.
 */
package unnamed;

import android.view.View;

import com.lornelio.music.activities.PhotoGalleryActivity_;

/**
 * Forwards every click to the gallery activity's onPhotoClick with the clicked view.
 */
public class PhotoGalleryBackClickListener implements View.OnClickListener {

  final PhotoGalleryActivity_ activity;

  public PhotoGalleryBackClickListener(PhotoGalleryActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onPhotoClick(view);
  }

}
