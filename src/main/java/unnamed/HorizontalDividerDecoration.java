/*
 * Subclass that passes context, orientation and drawable resource straight to
 * DividerItemDecoration and adds no behaviour.
 */
package unnamed;

import android.content.Context;

/**
 * Spacing between the items of a horizontal list: the divider drawable after each item.
 */
public class HorizontalDividerDecoration extends DividerItemDecoration {

    public HorizontalDividerDecoration(Context context, int orientation, int drawableRes) {
        super(context, orientation, drawableRes);
    }
}
