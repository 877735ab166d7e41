/*
 * Long-click listener bound to one play activity at construction. A long press on its view goes,
 * with that view, to the activity's onNameClick.
 */
package unnamed;

import android.view.View;

import com.lornelio.music.activities.PlayActivity_;

public class PlaySingerLongClickListener implements View.OnLongClickListener {

  final PlayActivity_ activity;

  public PlaySingerLongClickListener(PlayActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public boolean onLongClick(View view) {
    activity.onNameClick(view);
    // Long presses call onNameClick; returning true consumes them so no click follows.
    return true;
  }

}
