/*
 * Hands the horizontal fling velocity to the view's listener's onScroll when a listener is set,
 * and reports every fling as handled by returning true.
 */
package unnamed;

import android.view.GestureDetector;

import com.lornelio.music.views.WaveformView;

public class WaveformFlingListener extends GestureDetector.SimpleOnGestureListener {

    final WaveformView view;

    public WaveformFlingListener(WaveformView view) {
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
