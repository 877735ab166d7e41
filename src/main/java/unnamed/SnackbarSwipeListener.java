/*
 * Forwards swipe events of one Snackbar. A finished swipe passes the snackbar and
 * DISMISS_EVENT_SWIPE to Snackbar.a. A drag-state change calls ar.a().d when the state is idle, or
 * ar.a().c when it is settling or dragging, each with Snackbar.a(snackbar). Any other state value
 * is ignored.
 */
package unnamed;

import android.support.design.widget.Snackbar;
import android.support.design.widget.SwipeDismissBehavior;
import android.view.View;

public class SnackbarSwipeListener implements SwipeDismissBehavior.OnDismissListener {
    final Snackbar snackbar;

    public SnackbarSwipeListener(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    @Override
    public void onDismiss(View view) {
        Snackbar.a(snackbar, Snackbar.Callback.DISMISS_EVENT_SWIPE);
    }

    @Override
    public void onDragStateChanged(int i) {
        switch (i) {
            case SwipeDismissBehavior.STATE_IDLE:
                ar.a().d(Snackbar.a(snackbar));
                break;
            case SwipeDismissBehavior.STATE_SETTLING:
            case SwipeDismissBehavior.STATE_DRAGGING:
                ar.a().c(Snackbar.a(snackbar));
                break;
        }
    }
}
