/*
 * Click listener that calls playRandom on the held RandomPlayView_ for every click, ignoring which
 * view was clicked.
 */
package unnamed;

import com.lornelio.music.views.RandomPlayView_;

public class RandomPlayClickListener implements android.view.View.OnClickListener {
  final RandomPlayView_ randomPlayView;

  public RandomPlayClickListener(RandomPlayView_ randomPlayView) {
    this.randomPlayView = randomPlayView;
  }

  @Override
  public void onClick(android.view.View v) {
    randomPlayView.playRandom();
  }
}
