/*
 * Long-click listener that opens the cancel-collect dialog and returns true, which consumes the
 * long press.
 */
package unnamed;

import android.view.View;

import com.lornelio.music.views.CollectItemView_;

public class CollectItemLongClick implements View.OnLongClickListener {
    final CollectItemView_ view;
    public CollectItemLongClick(CollectItemView_ view) {
        this.view = view;
    }

    @Override
    public boolean onLongClick(View view) {
        this.view.showCancelCollectDialog();
        return true;
    }
}
