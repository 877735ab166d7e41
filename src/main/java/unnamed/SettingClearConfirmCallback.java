/*
 * Callback for a ConfirmDialog that remembers the SettingActivity, the dialog it was made for and
 * a string, then calls the instance method onClearConfirmed once the dialog reports a selection
 * through onConfirm.
 */
package unnamed;

import com.lornelio.music.activities.SettingActivity;

public final class SettingClearConfirmCallback implements ConfirmDialog.ItemMenuCallback {
  private final SettingActivity activity;
  private final ConfirmDialog source;
  private final String value;

  private SettingClearConfirmCallback(SettingActivity activity, ConfirmDialog source, String value) {
    this.activity = activity;
    this.source = source;
    this.value = value;
  }

  /**
   * Static factory typed as ItemMenuCallback, since the constructor is private.
   */
  public static ConfirmDialog.ItemMenuCallback create(SettingActivity activity, ConfirmDialog source, String value) {
    return new SettingClearConfirmCallback(activity, source, value);
  }

  @Override
  public void onConfirm(ConfirmDialog dialog) {
    // Passes the captured activity, creating dialog and value together with the dialog that
    // reported the selection.
    activity.onClearConfirmed(source, value, dialog);
  }
}
