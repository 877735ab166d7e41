/*
 * Click listener bound to one play activity. It holds no other state and passes every clicked view
 * on unchanged.
 */
package unnamed;

import android.view.View;

import com.lornelio.music.activities.PlayActivity_;

/**
 * Forwards clicks to onActionClick with the clicked view.
 */
public class PlayBackClickListener implements View.OnClickListener {

  final PlayActivity_ activity;

  public PlayBackClickListener(PlayActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onActionClick(view);
  }

}
