/*
 * Adapts a FloatingActionButton to ShadowViewDelegate, so shadow code can read the button's scale
 * as half its size, turn shadow margins into padding and install the background drawable.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.support.design.widget.FloatingActionButton;

public class FabShadowHelper implements ShadowViewDelegate {
    final FloatingActionButton button;

    public FabShadowHelper(FloatingActionButton view) {
        this.button = view;
    }

    @Override
    public float getScale() {
        return button.getSizeDimension() / 2f;
    }

    @Override
    public void setMargins(int left, int top, int right, int bottom) {
        FloatingActionButton.a(button).set(left, top, right, bottom);
        // Each side's padding is its margin plus the same value from FloatingActionButton.b; for
        // example, a margin of 4 and a value of 6 give a padding of 10.
        button.setPadding(left + FloatingActionButton.b(button), top + FloatingActionButton.b(button),
                right + FloatingActionButton.b(button), bottom + FloatingActionButton.b(button));
    }

    @Override
    public void setBackground(Drawable drawable) {
        FloatingActionButton.a(button, drawable);
    }
}
