package unnamed;

import android.graphics.drawable.Drawable;

/**
 * Scale, margins and background that a share sheet host exposes.
 */
public interface ShadowViewDelegate {
    float getScale();

    void setMargins(int left, int top, int right, int bottom);

    void setBackground(Drawable background);
}
