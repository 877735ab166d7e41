/*
 * When ViewCompat.x returns true for the view, installs the insets listener on it and sets stable,
 * fullscreen layout flags so content is laid out behind the status bar.
 */
package unnamed;

import android.support.v4.view.OnApplyWindowInsetsListener;
import android.support.v4.view.ViewCompat;
import android.view.View;

public class WindowInsetsCompatImpl implements s {

  @Override
  public void a(View insetHost, final OnApplyWindowInsetsListener listener) {
    if (ViewCompat.x(insetHost)) {
      ViewCompat.setOnApplyWindowInsetsListener(insetHost, listener);
      insetHost.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }
  }

}
