/*
 * Click listener that ignores the clicked view and calls onItemClick on the CollectItemView_ it
 * holds.
 */
package unnamed;

import android.view.View;

import com.lornelio.music.views.CollectItemView_;

public class CollectItemClick implements View.OnClickListener {
    final CollectItemView_ view;
    public CollectItemClick(CollectItemView_ view) {
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        this.view.onItemClick();
    }
}
