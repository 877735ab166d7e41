/*
 * When a request succeeds, this asks the item's callback, if one is set, to remove the item.
 * Failure does nothing.
 */
package unnamed;

import com.lornelio.music.views.CollectItemView;

public class CollectItemDeleteAction implements Follow.FollowListener {
    final CollectItemView view;
    public CollectItemDeleteAction(CollectItemView view) {
        this.view = view;
    }

    @Override
    public void onSuccess() {
        if (CollectItemView.getCallback(this.view) != null) {
            // Here view is the held CollectItemView, not a parameter, so its tag must be an
            // Integer.
            CollectItemView.getCallback(this.view).onItemRemove((Integer) view.getTag());
        }
    }

    @Override
    public void onFailure() {
    }
}
