/*
 * Click listener that ignores the clicked view and opens the user profile through the CommentView_
 * it holds.
 */
package unnamed;

import android.view.View;

import com.lornelio.music.views.CommentView_;

public class CommentClick implements View.OnClickListener {
    final CommentView_ view;
    public CommentClick(CommentView_ view) {
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        this.view.openUserProfile();
    }
}
