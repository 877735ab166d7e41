/*
 * Logout counterpart of SettingClearCancelCallback: it holds only a dialog and routes onConfirm to
 * the static SettingActivity.onLogoutCanceled, so no activity reference is kept.
 */
package unnamed;

import com.lornelio.music.activities.SettingActivity;

/**
 * Completion callback for a confirm dialog. It hands both the captured dialog and the completing
 * one to SettingActivity.
 */
public final class SettingLogoutCancelCallback implements ConfirmDialog.ItemMenuCallback {
  private final ConfirmDialog dialog;

  private SettingLogoutCancelCallback(ConfirmDialog dialog) {
    this.dialog = dialog;
  }

  /**
   * The factory is the only way in; the constructor is private.
   */
  public static ConfirmDialog.ItemMenuCallback create(ConfirmDialog dialog) {
    return new SettingLogoutCancelCallback(dialog);
  }

  @Override
  public void onConfirm(ConfirmDialog confirmDialog) {
    // The captured dialog goes first, then the one that completed.
    SettingActivity.onLogoutCanceled(dialog, confirmDialog);
  }
}
