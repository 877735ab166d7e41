/*
 * PopupWindow calls this listener when the full-song share sheet closes; it forwards to
 * FullSongSharePopup.onDismissed.
 */
package unnamed;

import android.widget.PopupWindow;

final class FullSongDismissListener implements PopupWindow.OnDismissListener {
    private final FullSongSharePopup popup;

    private FullSongDismissListener(FullSongSharePopup popup) {
        this.popup = popup;
    }

    public static PopupWindow.OnDismissListener create(FullSongSharePopup popup) {
        return new FullSongDismissListener(popup);
    }

    @Override
    public void onDismiss() {
        popup.onDismissed();
    }
}
