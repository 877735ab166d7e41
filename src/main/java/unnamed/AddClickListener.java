/*
 * Turns every click into AddSongActivity_.submit on the activity given at construction; the
 * clicked view is never read.
 */
package unnamed;

import android.view.View;

import com.lornelio.music.activities.AddSongActivity_;

/**
 * Forwards clicks on the add_song view to the activity's submit.
 */
public class AddClickListener implements View.OnClickListener {

    /**
     * Held for the listener's lifetime, so a view holding this listener keeps the activity
     * reachable.
     */
    final AddSongActivity_ activity;

    public AddClickListener(AddSongActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.submit();
    }
}
