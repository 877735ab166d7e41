/*
 * Makes a pre-Lollipop floating button's view visible as its show animation begins, and notifies
 * the shadow listener once the animation ends.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class ViewAnimatorListener extends AnimatorListenerAdapter {
    final PreLollipopFabDelegate holder;
    final FabDelegate.ShadowListener listener;

    ViewAnimatorListener(PreLollipopFabDelegate holder, FabDelegate.ShadowListener listener) {
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // The view is made visible at the start so the animation is seen from its first frame.
        this.holder.view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The listener is optional; when it is null, the end of the animation has no further
        // effect.
        if (listener != null) {
            listener.onShow();
        }
    }
}
