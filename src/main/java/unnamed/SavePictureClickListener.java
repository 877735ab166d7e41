/*
 * Click listener for PicSharePopup's save picture item. It holds the photo captured when the sheet
 * was built and passes it, with the clicked view, to onSavePictureClicked.
 */
package unnamed;

import android.view.View;

final class SavePictureClickListener implements View.OnClickListener {
    private final PicSharePopup popup;
    private final ShareablePhoto photo;

    private SavePictureClickListener(PicSharePopup popup, ShareablePhoto photo) {
        this.popup = popup;
        this.photo = photo;
    }

    public static View.OnClickListener create(PicSharePopup popup, ShareablePhoto photo) {
        return new SavePictureClickListener(popup, photo);
    }

    @Override
    public void onClick(View v) {
        popup.onSavePictureClicked(photo, v);
    }
}
