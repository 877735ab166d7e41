/*
 * When the animation ends, calls a with the snackbar on whatever Snackbar.d returns, if that is
 * not null, and then reports Snackbar.a(snackbar) to SnackbarManager.onDismissed; start and repeat
 * do nothing.
 */
package unnamed;

import android.support.design.widget.Snackbar;
import android.view.animation.Animation;

public class SnackbarAnimationListener implements Animation.AnimationListener {

    final Snackbar snackbar;

    public SnackbarAnimationListener(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    @Override
    public void onAnimationEnd(Animation p1) {
        if (Snackbar.d(snackbar) != null) {
            Snackbar.d(snackbar).a(snackbar);
        }
        SnackbarManager.getInstance().onDismissed(Snackbar.a(snackbar));
    }

    @Override
    public void onAnimationRepeat(Animation p1) {
    }

    @Override
    public void onAnimationStart(Animation p1) {
    }

}
