/*
 * Keeps the dialog given to create. On confirm, it passes both that stored dialog and the dialog
 * reporting the click to the static CollectItemView.cancelDialog.
 */
package unnamed;

import com.lornelio.music.views.CollectItemView;

import unnamed.ConfirmDialog.ItemMenuCallback;

/**
 * Menu callback holding only the dialog. A click is handed to CollectItemView.cancelDialog.
 */
public final class CollectItemCancelCallback implements ItemMenuCallback {

  private final ConfirmDialog selector;

  private CollectItemCancelCallback(ConfirmDialog selector) {
    this.selector = selector;
  }

  public static ItemMenuCallback create(ConfirmDialog selector) {
    return new CollectItemCancelCallback(selector);
  }

  @Override
  public void onConfirm(ConfirmDialog dialog) {
    CollectItemView.cancelDialog(selector, dialog);
  }
}
