/*
 * Click listener bound to one play activity. It keeps nothing else and hands each clicked view to
 * onActionClick unchanged.
 */
package unnamed;

import android.view.View;

import com.lornelio.music.activities.PlayActivity_;

/**
 * Forwards clicks to onActionClick, passing along the view that was clicked.
 */
public class PlayAvatarClickListener implements View.OnClickListener {

  final PlayActivity_ activity;

  public PlayAvatarClickListener(PlayActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onActionClick(view);
  }

}
