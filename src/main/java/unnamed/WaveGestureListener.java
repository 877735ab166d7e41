/*
 * Hands WaveformView's gestures to the parent fling listener with this view as host.
 */
package unnamed;

import com.lornelio.music.views.WaveformView;

/**
 * Gesture listener of WaveformView: passes flings on, as WaveformFlingListener does.
 */
public class WaveGestureListener extends WaveformFlingListener {

    public WaveGestureListener(WaveformView host) {
        super(host);
    }
}
