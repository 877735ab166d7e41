/*
 * Click listener that ignores the clicked view and calls dispatchTagClick on the AddTagItemView_
 * it holds.
 */
package unnamed;

import android.view.View;

import com.lornelio.music.views.AddTagItemView_;

public class AddTagItemClick implements View.OnClickListener {
    final AddTagItemView_ view;
    public AddTagItemClick(AddTagItemView_ view) {
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        this.view.dispatchTagClick();
    }
}
