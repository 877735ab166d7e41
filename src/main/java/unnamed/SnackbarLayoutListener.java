/*
 * Listens to a Snackbar's layout: a(view) does nothing, while b(view) posts a
 * SnackbarDetachRunnable holding this listener through Snackbar.c(), but only when snackbar.a()
 * returns true.
 */
package unnamed;

import android.support.design.widget.Snackbar;
import android.view.View;

public class SnackbarLayoutListener
    implements Snackbar.SnackbarLayout.a
{

    final Snackbar snackbar;

    public SnackbarLayoutListener(Snackbar snackbar1)
    {
        snackbar = snackbar1;
    }

    @Override
    public void a(View view)
    {
    }

    @Override
    public void b(View view)
    {
        if (snackbar.a())
        {
            Snackbar.c().post(new SnackbarDetachRunnable(this));
        }
    }
}
