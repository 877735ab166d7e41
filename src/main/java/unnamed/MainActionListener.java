package unnamed;

import com.lornelio.music.activities.BaseActivity;
import com.lornelio.music.activities.MainActivity;

public class MainActionListener implements BaseActivity.ServiceListener{
    final MainActivity activity;

    public MainActionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected() {
        // On confirm, settings are applied first and the timer is restored after.
        activity.applyPlaybackSettings();
        activity.restoreLocalMusicTimer();
    }

    @Override
    public void onServiceDisconnected() {

    }
}
