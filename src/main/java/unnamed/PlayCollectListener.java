/*
 * Confirm-dialog listener that flips the current song's collected flag on confirm and does nothing
 * on cancel.
 */
package unnamed;

import com.lornelio.music.activities.PlayActivity;

public class PlayCollectListener implements ConfirmDialog2.ConfirmListener {

  final PlayActivity activity;

  public PlayCollectListener(PlayActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onConfirm() {
    // Toggles rather than sets, so each confirm reverses the previous state.
    PlayActivity.getSong(activity).isCollected = !PlayActivity.getSong(activity).isCollected;
  }

  @Override
  public void onCancel() {}

}
