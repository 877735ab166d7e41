/*
 * Ties a SongDetailFragment to a ConfirmDialog menu. Confirming calls the fragment's
 * onDeleteConfirm with the menu captured at creation and the dialog that was confirmed. Instances
 * come only from create.
 */
package unnamed;

import com.lornelio.music.fragments.SongDetailFragment;

public final class SongDetailMenuCallback implements ConfirmDialog.ItemMenuCallback {
    private final SongDetailFragment fragment;
    private final ConfirmDialog menu;

    private SongDetailMenuCallback(SongDetailFragment fragment, ConfirmDialog menu) {
        this.fragment = fragment;
        this.menu = menu;
    }

    public static ConfirmDialog.ItemMenuCallback create(SongDetailFragment fragment, ConfirmDialog menu) {
        return new SongDetailMenuCallback(fragment, menu);
    }

    @Override
    public void onConfirm(ConfirmDialog dialog) {
        fragment.onDeleteConfirm(menu, dialog);
    }
}
