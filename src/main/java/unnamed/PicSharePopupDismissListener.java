/*
 * Dismiss listener for PicSharePopup's window; when the sheet closes, it calls publishSong to
 * reset isShowing and fade out the overlay.
 */
package unnamed;

import android.widget.PopupWindow;

final class PicSharePopupDismissListener implements PopupWindow.OnDismissListener {
    private final PicSharePopup popup;

    private PicSharePopupDismissListener(PicSharePopup popup) {
        this.popup = popup;
    }

    public static PopupWindow.OnDismissListener create(PicSharePopup popup) {
        return new PicSharePopupDismissListener(popup);
    }

    @Override
    public void onDismiss() {
        popup.publishSong();
    }
}
