/*
 * Relays two animator callbacks to the snackbar: a calls b(0, 180) on what Snackbar.c returns, and
 * b passes the translation fixed at construction to Snackbar.b.
 */
package unnamed;

import android.support.design.widget.Snackbar;
import android.support.v4.view.ViewPropertyAnimatorListenerAdapter;
import android.view.View;

public class SnackbarSlideListener extends ViewPropertyAnimatorListenerAdapter {

    final Snackbar snackbar;

    final int translation;

    public SnackbarSlideListener(Snackbar snackbar, int translation) {
        this.snackbar = snackbar;
        this.translation = translation;
    }

    @Override
    public void a(View view) {
        Snackbar.c(snackbar).b(0, 180);
    }

    @Override
    public void b(View view) {
        Snackbar.b(snackbar, translation);
    }

}
