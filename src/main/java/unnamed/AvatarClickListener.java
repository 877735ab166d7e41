/*
 * Picks its delegate once, by which constructor is used, and passes every click and its view
 * straight through; the delegate decides what the click does.
 */
package unnamed;

import android.view.View;

import com.lornelio.music.activities.SettingActivity_;
import com.lornelio.music.views.VideoFeedView_;

/**
 * Avatar click listener of two hosts: on the settings screen it forwards to
 * SettingActivity.onItemClick, on a video feed item to VideoFeedView.handleClick.
 */
public class AvatarClickListener implements View.OnClickListener {

    /**
     * Never null, because both constructors set it.
     */
    final View.OnClickListener target;

    public AvatarClickListener(SettingActivity_ activity) {
        this.target = new SettingViewClickListenerB(activity);
    }

    public AvatarClickListener(VideoFeedView_ view) {
        this.target = new VideoFeedAvatarClickListener(view);
    }

    @Override
    public void onClick(View view) {
        target.onClick(view);
    }
}
