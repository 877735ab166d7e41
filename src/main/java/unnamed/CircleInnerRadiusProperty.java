/*
 * Exposes a CircleView's inner-circle radius progress as an android.util.Property. Generic get and
 * set calls cast their arguments and delegate to the typed helpers below.
 */
package unnamed;

import android.util.Property;

import com.lornelio.music.views.CircleView;

public final class CircleInnerRadiusProperty extends Property {
  public CircleInnerRadiusProperty(Class arg1, String arg2) {
    super(arg1, arg2);
  }

  @Override()
  public Object get(Object arg1) {
    return this.getInnerCircleRadiusProgress(((com.lornelio.music.views.CircleView)arg1));
  }

  @Override()
  @SuppressWarnings("unchecked")
  public void set(Object arg1, Object arg2) {
    // The value must be a Float or null, because any other type throws ClassCastException here.
    // The target must be a CircleView.
    this.setInnerCircleRadiusProgress(((com.lornelio.music.views.CircleView)arg1), ((Float)arg2));
  }

  public Float getInnerCircleRadiusProgress(CircleView view) {
    return view.getInnerCircleRadiusProgress();
  }

  public void setInnerCircleRadiusProgress(CircleView view, Float progress) {
    view.setInnerCircleRadiusProgress(progress);
  }
}
