/*
 * PopupWindow calls this listener when the save picture sheet closes. It calls
 * SavePicturePopup.dismissed to clear isShowing and fade the overlay.
 */
package unnamed;

import android.widget.PopupWindow;

final class SavePictureDismissListener implements PopupWindow.OnDismissListener {
    private final SavePicturePopup savePopup;

    private SavePictureDismissListener(SavePicturePopup savePopup) {
        this.savePopup = savePopup;
    }

    public static PopupWindow.OnDismissListener create(SavePicturePopup savePopup) {
        return new SavePictureDismissListener(savePopup);
    }

    @Override
    public void onDismiss() {
        savePopup.dismissed();
    }
}
