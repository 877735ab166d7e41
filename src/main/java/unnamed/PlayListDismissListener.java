/*
 * PopupWindow calls this listener when the play-list share sheet closes; it forwards to
 * PlayListSharePopup.onDismissed.
 */
package unnamed;

import android.widget.PopupWindow;

final class PlayListDismissListener implements PopupWindow.OnDismissListener {
    private final PlayListSharePopup popup;

    private PlayListDismissListener(PlayListSharePopup popup) {
        this.popup = popup;
    }

    public static PopupWindow.OnDismissListener create(PlayListSharePopup popup) {
        return new PlayListDismissListener(popup);
    }

    @Override
    public void onDismiss() {
        popup.onDismissed();
    }
}
