/*
 * Adapts the static TagView.dispatchCancel to the dialog's item callback: the factory captures a
 * tag view and a dialog, and onConfirm passes both along with the dialog that fired.
 */
package unnamed;

import com.lornelio.music.views.TagView;

/**
 * Dialog item callback that gives TagView.dispatchCancel both the dialog captured here and the one
 * passed in.
 */
public final class TagDeleteCancelCallback implements ConfirmDialog.ItemMenuCallback {

    private final TagView view;


    private final ConfirmDialog dialog;


    /**
     * Returns the interface type and keeps the constructor private, so the factory is the only way
     * to build one.
     */
    public static ConfirmDialog.ItemMenuCallback create(TagView view, ConfirmDialog dialog) {
        return new TagDeleteCancelCallback(view, dialog);
    }

    private TagDeleteCancelCallback(TagView view, ConfirmDialog dialog) {
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm(ConfirmDialog p1) {
        TagView.dispatchCancel(view, dialog, p1);
    }

}
