/*
 * Ties a VideoDetailFragment to a ConfirmDialog menu. Confirming calls the static
 * VideoDetailFragment.closeAfterDelete with the fragment, the menu captured at creation and the
 * dialog that was confirmed. Instances come only from create.
 */
package unnamed;

import com.lornelio.music.fragments.VideoDetailFragment;

public final class VideoDetailMenuCallback implements ConfirmDialog.ItemMenuCallback {
    private final VideoDetailFragment fragment;
    private final ConfirmDialog menu;

    private VideoDetailMenuCallback(VideoDetailFragment fragment, ConfirmDialog menu) {
        this.fragment = fragment;
        this.menu = menu;
    }

    public static ConfirmDialog.ItemMenuCallback create(VideoDetailFragment fragment, ConfirmDialog menu) {
        return new VideoDetailMenuCallback(fragment, menu);
    }

    @Override
    public void onConfirm(ConfirmDialog dialog) {
        VideoDetailFragment.closeAfterDelete(fragment, menu, dialog);
    }
}
