/*
 * Click listener built through create that passes each click, with its view, to onJoinClick on the
 * captured TagActivity; it holds no other state.
 */
package unnamed;

import android.view.View;

import com.lornelio.music.activities.TagActivity;

public final class TagClickListener implements View.OnClickListener {
  private final TagActivity activity;

  private TagClickListener(TagActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(TagActivity activity) {
    return new TagClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onJoinClick(view);
  }
}
