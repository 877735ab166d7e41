/*
 * Built by create with the activity and the dialog that asked for confirmation; onConfirm calls
 * the instance method logout on that activity, so unlike the cancel callback it needs the activity
 * reference.
 */
package unnamed;

import com.lornelio.music.activities.SettingActivity;

/**
 * Completion callback that runs the activity's logout with the captured dialog and the completing
 * one.
 */
public final class SettingLogoutConfirmCallback implements ConfirmDialog.ItemMenuCallback {
  private final SettingActivity activity;

  private final ConfirmDialog dialog;

  private SettingLogoutConfirmCallback(SettingActivity activity, ConfirmDialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  /**
   * Returned as ItemMenuCallback, so the class stays hidden behind its interface.
   */
  public static ConfirmDialog.ItemMenuCallback create(SettingActivity activity, ConfirmDialog dialog) {
    return new SettingLogoutConfirmCallback(activity, dialog);
  }

  @Override
  public void onConfirm(ConfirmDialog confirmDialog) {
    // Argument order is activity, captured dialog, then completing dialog.
    activity.logout(dialog, confirmDialog);
  }
}
