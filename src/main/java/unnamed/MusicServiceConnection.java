package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.lornelio.music.activities.BaseActivity;

/**
 * Hands the bound MusicService to the activity as its helper, then tells the activity's listener:
 * onConfirm once connected, onCancel when the service goes away.
 */
public class MusicServiceConnection implements ServiceConnection {

    final BaseActivity activity;

    public MusicServiceConnection(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        activity.helper = IMusicService.Stub.asInterface(service);
        if (activity.listener != null) {
            activity.listener.onConfirm();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        activity.helper = null;
        if (activity.listener != null) {
            activity.listener.onCancel();
        }
    }
}
