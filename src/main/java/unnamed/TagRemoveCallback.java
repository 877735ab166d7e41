package unnamed;

import com.lornelio.music.views.TagView;

/**
 * Dialog item callback that gives TagView.invokeConfirm both the dialog captured here and the one
 * passed in.
 */
public final class TagRemoveCallback implements ConfirmDialog.ItemMenuCallback {

    private final TagView view;


    private final ConfirmDialog dialog;


    public static ConfirmDialog.ItemMenuCallback create(TagView view, ConfirmDialog dialog) {
        return new TagRemoveCallback(view, dialog);
    }

    private TagRemoveCallback(TagView view, ConfirmDialog dialog) {
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm(ConfirmDialog p1) {
        TagView.dispatchConfirm(view, dialog, p1);
    }

}
