/*
 * Broadcast receiver that keeps the play screen in step with the player. Each handled action
 * carries the current song as the "song" extra, which replaces the activity's song before the
 * playing or paused state is applied. Play and loading also refresh the UI; the wheel view is
 * hidden on play and resume and shown while loading. Unknown actions are ignored.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lornelio.music.activities.PlayActivity;
import com.lornelio.music.models.Song;

public class PlayMusicReceiver extends BroadcastReceiver {

  final PlayActivity activity;

  public PlayMusicReceiver(PlayActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    switch (intent.getAction()) {
      case "com.lornelio.music.music_play":
        PlayActivity.setSong(activity, (Song) intent.getParcelableExtra("song"));
        PlayActivity.triggerPlaying(activity);
        PlayActivity.triggerRefreshUi(activity);
        PlayActivity.applyWheelVisibility(activity, View.GONE);
        break;
      case "com.lornelio.music.music_pause":
        PlayActivity.setSong(activity, (Song) intent.getParcelableExtra("song"));
        PlayActivity.triggerPaused(activity);
        break;
      case "com.lornelio.music.music_resume":
        PlayActivity.setSong(activity, (Song) intent.getParcelableExtra("song"));
        PlayActivity.triggerPlaying(activity);
        PlayActivity.applyWheelVisibility(activity, View.GONE);
        break;
      // Loading counts as playing for the UI, with the wheel left visible until a later play or
      // resume broadcast hides it.
      case "com.lornelio.music.music_loading":
        PlayActivity.setSong(activity, (Song) intent.getParcelableExtra("song"));
        PlayActivity.triggerPlaying(activity);
        PlayActivity.triggerRefreshUi(activity);
        PlayActivity.applyWheelVisibility(activity, View.VISIBLE);
        break;
      default:
        break;
    }
  }

}
