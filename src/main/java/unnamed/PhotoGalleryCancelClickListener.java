/*
 * Click listener holding one gallery activity. It adds no logic, so which view was clicked is left
 * for onPhotoClick to tell apart.
 */
package unnamed;

import android.view.View;

import com.lornelio.music.activities.PhotoGalleryActivity_;

/**
 * Same forwarding as the first gallery listener: each click goes to onPhotoClick.
 */
public class PhotoGalleryCancelClickListener implements View.OnClickListener {

  final PhotoGalleryActivity_ activity;

  public PhotoGalleryCancelClickListener(PhotoGalleryActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onPhotoClick(view);
  }

}
