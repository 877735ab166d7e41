package unnamed;

import android.support.v7.widget.DefaultItemAnimator;

/**
 * Item animator of the refreshable lists: the support library's default add, remove, move and
 * change animations.
 */
public class ItemAnimator extends DefaultItemAnimator {
}
