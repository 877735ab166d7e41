package unnamed;

import android.view.View;

import com.lornelio.music.activities.PlayActivity_;

/**
 * Forwards clicks to onActionClick with the clicked view.
 */
public class PlayActivityClickListener implements View.OnClickListener {

  final PlayActivity_ activity;

  public PlayActivityClickListener(PlayActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onActionClick(view);
  }

}
