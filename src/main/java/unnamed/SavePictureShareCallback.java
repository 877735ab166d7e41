/*
 * Share callback that saves the popup's song picture through downloadPicture once ShareManager
 * reports success; errors are ignored.
 */
package unnamed;

import android.net.Uri;

class SavePictureShareCallback implements ShareManager.ShareCallback {
    final SavePicturePopup popup;

    SavePictureShareCallback(SavePicturePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onSuccess() {
        SavePicturePopup.downloadPicture(popup.activityRef.get(), Uri.parse(popup.song.photoUrl));
    }

    @Override
    public void onError(Exception e) {
    }
}
