/*
 * Runnable made only through create(); run calls the static RandomPlayView.openPlayerFor with the
 * held view, so opening the player can be queued as a task.
 */
package unnamed;

import com.lornelio.music.views.RandomPlayView;

public final class RandomPlayRunnable implements Runnable {
  private final RandomPlayView randomPlayView;

  private RandomPlayRunnable(RandomPlayView randomPlayView) {
    this.randomPlayView = randomPlayView;
  }

  public static Runnable create(RandomPlayView randomPlayView) {
    return new RandomPlayRunnable(randomPlayView);
  }

  @Override
  public void run() {
    RandomPlayView.openPlayerFor(randomPlayView);
  }
}
