/*
 * Runnable made only through create(); run calls the static PlayListHeaderView.startPlayer with
 * the view it holds, so starting the player can be passed around as a task.
 */
package unnamed;

import com.lornelio.music.views.PlayListHeaderView;

public final class PlayListHeaderRunnable implements Runnable {
  private final PlayListHeaderView playListHeaderView;

  private PlayListHeaderRunnable(PlayListHeaderView playListHeaderView) {
    this.playListHeaderView = playListHeaderView;
  }

  public static Runnable create(PlayListHeaderView playListHeaderView) {
    return new PlayListHeaderRunnable(playListHeaderView);
  }

  @Override
  public void run() {
    PlayListHeaderView.startPlayer(playListHeaderView);
  }
}
