/*
 * On a fling, passes only the horizontal velocity to the view's listener, if one is set, and
 * returns true either way, so the fling counts as handled.
 */
package unnamed;

import android.view.GestureDetector;

import com.lornelio.music.views.WaveformView2;

public class Waveform2FlingListener extends GestureDetector.SimpleOnGestureListener {

    final WaveformView2 view;

    public Waveform2FlingListener(WaveformView2 view) {
        this.view = view;
    }

    @Override
    public boolean onFling(android.view.MotionEvent e1, android.view.MotionEvent e2, float velocityX, float velocityY) {
        if (view.listener != null) {
            view.listener.onScroll(velocityX);
        }
        return true;
    }

}
