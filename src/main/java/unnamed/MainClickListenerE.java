package unnamed;

import android.view.View;

import com.lornelio.music.activities.MainActivity_;

/**
 * Forwards the click and its view to MainActivity_.onTabClick.
 */
public class MainClickListenerE implements View.OnClickListener {
    final MainActivity_ activity;

    public MainClickListenerE(MainActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onTabClick(view);
    }
}
