/*
 * Ends a ContentPanel hide. When the animation starts it marks the panel as animating; when it
 * ends it clears that flag, sets the panel view to GONE and calls the optional onHide callback.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

/**
 * ContentPanel hide animation listener.
 */
class HideAnimationListener extends AnimationHelper.AnimationListenerBase {

  final ContentPanel panel;

  /**
   * May be null, in which case onHide is skipped.
   */
  final ShadowHelper.ShadowListener callback;

  HideAnimationListener(ContentPanel panel, ShadowHelper.ShadowListener callback) {
    this.panel = panel;
    this.callback = callback;
  }

  @Override public void onAnimationStart(Animation animation) {
    panel.animating = true;
  }

  @Override public void onAnimationEnd(Animation animation) {
    panel.animating = false;
    // Visibility changes only after the animation ends, so the view stays visible while the
    // animation plays.
    panel.view.setVisibility(View.GONE);

    if (callback != null) {
      callback.onHide();
    }
  }
}
