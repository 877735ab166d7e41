/*
 * Exposes a DotsView's current progress as an android.util.Property. Generic get and set calls
 * cast their arguments and delegate to the typed helpers below.
 */
package unnamed;

import android.util.Property;

import com.lornelio.music.views.DotsView;

public final class DotsProgressProperty extends Property {
  public DotsProgressProperty(Class arg1, String arg2) {
    super(arg1, arg2);
  }

  @Override()
  public Object get(Object arg1) {
    return this.getCurrentProgress(((com.lornelio.music.views.DotsView)arg1));
  }

  @Override()
  @SuppressWarnings("unchecked")
  public void set(Object arg1, Object arg2) {
    // The value must be a Float or null, because any other type throws ClassCastException here.
    // The target must be a DotsView.
    this.setCurrentProgress(((com.lornelio.music.views.DotsView)arg1), ((Float)arg2));
  }

  public Float getCurrentProgress(DotsView view) {
    return view.getCurrentProgress();
  }

  public void setCurrentProgress(DotsView view, Float progress) {
    view.setCurrentProgress(progress);
  }
}
