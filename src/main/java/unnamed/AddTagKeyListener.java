/*
 * Forwards key events to AddTagFragment.accessOnKey: create captures the fragment, and each onKey
 * passes that fragment, the view, key code and event through, returning its result as the consumed
 * flag.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.lornelio.music.fragments.AddTagFragment;

public final class AddTagKeyListener implements View.OnKeyListener {
  private final AddTagFragment arg$1;

  private AddTagKeyListener(AddTagFragment arg$1) {
    this.arg$1 = arg$1;
  }

  public static View.OnKeyListener create(AddTagFragment arg$1) {
    return new AddTagKeyListener(arg$1);
  }

  @Override
  public boolean onKey(View v, int keyCode, KeyEvent event) {
    return AddTagFragment.accessOnKey(this.arg$1, v, keyCode, event);
  }
}
