/*
 * Animator listener that keeps the delegate's animating flag true while the animation runs. It
 * shows the target view at the start and hides it at the end, after which the optional listener is
 * told the view is hidden.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class ExpandAnimatorListener extends AnimatorListenerAdapter {
  final PreLollipopFabDelegate holder;
  final FabDelegate.ShadowListener callback;

  ExpandAnimatorListener(PreLollipopFabDelegate holder, FabDelegate.ShadowListener callback) {
    this.holder = holder;
    this.callback = callback;
  }

  @Override
  public void onAnimationStart(Animator animation) {
    holder.animating = true;
    holder.targetView.setVisibility(View.VISIBLE);
  }

  @Override
  public void onAnimationCancel(Animator animation) {
    holder.animating = false;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    holder.animating = false;
    holder.targetView.setVisibility(View.GONE);
    if (callback != null)
      callback.onHidden();
  }
}
