/*
 * Forwards each click to onItemClick on the target list item view, passing along the view that was
 * clicked.
 */
package unnamed;

import com.lornelio.music.views.SongListItemView_;

public class SongListItemClickListener implements android.view.View.OnClickListener {

    final SongListItemView_ target;

    public SongListItemClickListener(SongListItemView_ target) {
        this.target = target;
    }

    @Override
    public void onClick(android.view.View view) {
        target.onItemClick(view);
    }

}
