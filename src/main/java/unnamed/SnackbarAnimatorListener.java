/*
 * View animator listener bound to one Snackbar that routes both of its callbacks through
 * Snackbar's static helpers.
 */
package unnamed;

import android.support.design.widget.Snackbar;
import android.support.v4.view.ViewPropertyAnimatorListenerAdapter;
import android.view.View;

public class SnackbarAnimatorListener extends ViewPropertyAnimatorListenerAdapter {

	final Snackbar snackbar;

	public SnackbarAnimatorListener(Snackbar snackbar) {
		this.snackbar = snackbar;
	}

	@Override
	public void a(View view) {
		Snackbar.c(snackbar).a(70, 180);
	}

	@Override
	public void b(View view) {
		// Only a non-null result of Snackbar.d is given the snackbar; the call on ar runs either
		// way.
		if (Snackbar.d(snackbar) != null) {
			Snackbar.d(snackbar).a(snackbar);
		}
		ar.a().b(Snackbar.a(snackbar));
	}
}
