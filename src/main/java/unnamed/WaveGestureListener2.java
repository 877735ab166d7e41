/*
 * Hands WaveformView2's gestures to the parent fling listener with this view as host.
 */
package unnamed;

import com.lornelio.music.views.WaveformView2;

/**
 * Gesture listener of WaveformView2: passes flings on, as Waveform2FlingListener does.
 */
public class WaveGestureListener2 extends Waveform2FlingListener {

    public WaveGestureListener2(WaveformView2 host) {
        super(host);
    }
}
