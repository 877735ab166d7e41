/*
 * Click listener bound to one play activity. It has no logic of its own; onActionClick receives
 * each clicked view unchanged.
 */
package unnamed;

import android.view.View;

import com.lornelio.music.activities.PlayActivity_;

/**
 * Forwards clicks to onActionClick, passing along the view that was clicked.
 */
public class PlayHalfMinuteCollectClickListener implements View.OnClickListener {

  final PlayActivity_ activity;

  public PlayHalfMinuteCollectClickListener(PlayActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onActionClick(view);
  }

}
