/*
 * Lets a ConfirmDialog's confirm step run the photo detail fragment's dismiss-and-leave logic.
 * create stores the fragment and a dialog, and onConfirm hands both, together with the confirming
 * dialog, to the fragment's static method.
 */
package unnamed;

import com.lornelio.music.fragments.PhotoDetailFragment;

/**
 * Both the dialog captured at creation and the one passed to onConfirm reach
 * PhotoDetailFragment.callDismissAndLeave.
 */
public final class PhotoDeletedCallback implements ConfirmDialog.ItemMenuCallback {
  private final PhotoDetailFragment fragment;

  private final ConfirmDialog holder;

  private PhotoDeletedCallback(PhotoDetailFragment fragment, ConfirmDialog holder) {
    this.fragment = fragment;
    this.holder = holder;
  }

  public static ConfirmDialog.ItemMenuCallback create(PhotoDetailFragment fragment, ConfirmDialog holder) {
    return new PhotoDeletedCallback(fragment, holder);
  }

  @Override public void onConfirm(ConfirmDialog dialog) {
    PhotoDetailFragment.callDismissAndLeave(fragment, holder, dialog);
  }
}
