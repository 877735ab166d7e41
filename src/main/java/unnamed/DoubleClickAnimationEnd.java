/*
 * When the animation ends, this hides the view with GONE, which also removes it from layout, and
 * then calls cancelPraise. Start and repeat events are ignored.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.lornelio.music.views.DoubleClickView;

public class DoubleClickAnimationEnd implements Animation.AnimationListener {
    final DoubleClickView view;
    public DoubleClickAnimationEnd(DoubleClickView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.view.setVisibility(View.GONE);
        this.view.cancelPraise();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
