/*
 * Connection bound to one BaseActivity; it keeps the activity's helper field in step with the
 * binding and notifies its serviceListener after each change.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.lornelio.music.activities.BaseActivity;

/**
 * Hands the bound MusicService to the activity as its helper, then tells the activity's listener:
 * onServiceConnected once connected, onServiceDisconnected when the service goes away.
 */
public class MusicServiceConnection implements ServiceConnection {

    final BaseActivity activity;

    public MusicServiceConnection(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // asInterface gives the local object in the same process and a proxy across processes.
        activity.helper = IMusicService.Stub.asInterface(service);
        // The helper is set first, so the listener can already use it; the listener is optional.
        if (activity.serviceListener != null) {
            activity.serviceListener.onServiceConnected();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Android calls this when the service's process is lost, not on a normal unbind.
        activity.helper = null;
        if (activity.serviceListener != null) {
            activity.serviceListener.onServiceDisconnected();
        }
    }
}
