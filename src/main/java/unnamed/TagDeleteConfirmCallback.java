/*
 * Adapts the static TagView.dispatchConfirm to the dialog's item callback: the factory stores a
 * tag view and a dialog, and onConfirm hands on both plus the firing dialog.
 */
package unnamed;

import com.lornelio.music.views.TagView;

/**
 * Dialog item callback that gives TagView.dispatchConfirm both the dialog captured here and the one
 * passed in.
 */
public final class TagDeleteConfirmCallback implements ConfirmDialog.ItemMenuCallback {

    private final TagView view;


    private final ConfirmDialog dialog;


    /**
     * The only way to build one, since the constructor is private; callers see just the interface.
     */
    public static ConfirmDialog.ItemMenuCallback create(TagView view, ConfirmDialog dialog) {
        return new TagDeleteConfirmCallback(view, dialog);
    }

    private TagDeleteConfirmCallback(TagView view, ConfirmDialog dialog) {
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm(ConfirmDialog p1) {
        TagView.dispatchConfirm(view, dialog, p1);
    }

}
