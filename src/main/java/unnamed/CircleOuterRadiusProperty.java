/*
 * Exposes a CircleView's outer-circle radius progress as an android.util.Property. Generic get and
 * set calls cast their arguments and delegate to the typed helpers below.
 */
package unnamed;

import android.util.Property;

import com.lornelio.music.views.CircleView;

public final class CircleOuterRadiusProperty extends Property {
  public CircleOuterRadiusProperty(Class arg1, String arg2) {
    super(arg1, arg2);
  }

  @Override()
  public Object get(Object arg1) {
    return this.getOuterCircleRadiusProgress(((com.lornelio.music.views.CircleView)arg1));
  }

  @Override()
  @SuppressWarnings("unchecked")
  public void set(Object arg1, Object arg2) {
    // The value must be a Float or null, because any other type throws ClassCastException here.
    // The target must be a CircleView.
    this.setOuterCircleRadiusProgress(((com.lornelio.music.views.CircleView)arg1), ((Float)arg2));
  }

  public Float getOuterCircleRadiusProgress(CircleView view) {
    return view.getOuterCircleRadiusProgress();
  }

  public void setOuterCircleRadiusProgress(CircleView view, Float progress) {
    view.setOuterCircleRadiusProgress(progress);
  }
}
