/*
 * Adds no behaviour; it passes context, orientation and the drawable resource id unchanged to
 * DividerItemDecoration's three-argument constructor.
 */
package unnamed;

import android.content.Context;

/**
 * Draws the divider drawable between list items, as DividerItemDecoration does.
 */
public class DrawableDividerDecoration extends DividerItemDecoration {

    public DrawableDividerDecoration(Context context, int orientation, int drawableRes) {
        super(context, orientation, drawableRes);
    }
}
