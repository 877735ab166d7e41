/*
 * ConfirmDialog.ItemMenuCallback that keeps no activity, only a dialog; onConfirm calls the static
 * SettingActivity.onClearCanceled, so that handler works from the two dialogs alone.
 */
package unnamed;

import com.lornelio.music.activities.SettingActivity;

/**
 * Holds the dialog it was created for and passes it, with the selecting dialog, to
 * SettingActivity.onClearCanceled.
 */
public final class SettingClearCancelCallback implements ConfirmDialog.ItemMenuCallback {
  private final ConfirmDialog source;

  private SettingClearCancelCallback(ConfirmDialog source) {
    this.source = source;
  }

  public static ConfirmDialog.ItemMenuCallback create(ConfirmDialog source) {
    return new SettingClearCancelCallback(source);
  }

  @Override
  public void onConfirm(ConfirmDialog dialog) {
    SettingActivity.onClearCanceled(source, dialog);
  }
}
