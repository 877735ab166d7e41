/*
 * Ignores which view was clicked and always calls the target's showDeleteDialog.
 */
package unnamed;

import com.lornelio.music.views.TagView_;

public class TagViewClickListener implements android.view.View.OnClickListener {

    final TagView_ target;

    public TagViewClickListener(TagView_ target) {
        this.target = target;
    }

    @Override
    public void onClick(android.view.View view) {
        target.showDeleteDialog();
    }

}
