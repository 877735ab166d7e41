/*
 * Layout-change callback for a Snackbar: it calls Snackbar.b, then passes null to
 * setOnLayoutChangeListener on the object Snackbar.c returns.
 */
package unnamed;

import android.support.design.widget.Snackbar;
import android.view.View;

public class SnackbarLayoutChangeListener implements Snackbar.SnackbarLayout.b {

	final Snackbar snackbar;

	public SnackbarLayoutChangeListener(Snackbar snackbar) {
		this.snackbar = snackbar;
	}

	@Override
	public void a(View view, int left, int top, int right, int bottom) {
		Snackbar.b(snackbar);
		Snackbar.c(snackbar).setOnLayoutChangeListener(null);
	}
}
