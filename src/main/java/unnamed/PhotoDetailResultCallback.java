package unnamed;

import com.lornelio.music.fragments.PhotoDetailFragment;

/**
 * Both the dialog captured at creation and the one passed to onConfirm reach
 * accessDismissAndLeave.
 */
public final class PhotoDetailResultCallback implements ConfirmDialog.ItemMenuCallback {
  private final PhotoDetailFragment fragment;

  private final ConfirmDialog holder;

  private PhotoDetailResultCallback(PhotoDetailFragment fragment, ConfirmDialog holder) {
    this.fragment = fragment;
    this.holder = holder;
  }

  public static ConfirmDialog.ItemMenuCallback create(PhotoDetailFragment fragment, ConfirmDialog holder) {
    return new PhotoDetailResultCallback(fragment, holder);
  }

  @Override public void onConfirm(ConfirmDialog dialog) {
    PhotoDetailFragment.callDismissAndLeave(fragment, holder, dialog);
  }
}
