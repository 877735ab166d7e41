/*
 * Binds one item view and its dialog at creation. onConfirm passes both, with the dialog reporting
 * the click, to the static CollectItemView.confirmRemove, so each instance acts only on the item
 * it was created for.
 */
package unnamed;

import com.lornelio.music.views.CollectItemView;

import unnamed.ConfirmDialog.ItemMenuCallback;

/**
 * Menu callback bound to a view and its dialog. A click is handed to
 * CollectItemView.confirmRemove.
 */
public final class CollectItemRemoveCallback implements ItemMenuCallback {
  private final CollectItemView view;
  private final ConfirmDialog selector;

  /**
   * Private constructor, so instances come only from create.
   */
  private CollectItemRemoveCallback(CollectItemView view, ConfirmDialog selector) {
    this.view = view;
    this.selector = selector;
  }

  public static ItemMenuCallback create(CollectItemView view, ConfirmDialog selector) {
    return new CollectItemRemoveCallback(view, selector);
  }

  @Override
  public void onConfirm(ConfirmDialog dialog) {
    CollectItemView.confirmRemove(view, selector, dialog);
  }
}
