/*
 * Three hooks an implementing view provides so shadow code can read its scale and set its margins
 * and background.
 */
package unnamed;

import android.graphics.drawable.Drawable;

/**
 * Scale, margins and background that the view under a floating action button's shadow exposes.
 */
public interface ShadowViewDelegate {
    float getScale();

    void setMargins(int left, int top, int right, int bottom);

    void setBackground(Drawable background);
}
