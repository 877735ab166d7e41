/*
 * A click listener that can only be built through create. It passes the clicked view itself to
 * onJoinClick on the TopicDetailFragment captured at creation.
 */
package unnamed;

import android.view.View;

import com.lornelio.music.fragments.TopicDetailFragment;

public final class TopicDetailClickListener implements View.OnClickListener {
    private final TopicDetailFragment fragment;

    private TopicDetailClickListener(TopicDetailFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(TopicDetailFragment fragment) {
        return new TopicDetailClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onJoinClick(view);
    }
}
