/*
 * Passes every touch to the view's detector first, whatever the action, and then tracks a
 * one-finger drag: a press records the start point, and a move or a release drags the image. After
 * each event the view's transform matrix is applied and the view is redrawn, and returning true
 * consumes every event.
 */
package unnamed;

import android.graphics.PointF;
import android.view.MotionEvent;

import com.lornelio.music.views.TouchPinchImageView;

public class PinchImageTouchListener implements android.view.View.OnTouchListener {

    final TouchPinchImageView target;

    public PinchImageTouchListener(TouchPinchImageView target) {
        this.target = target;
    }

    @Override
    public boolean onTouch(android.view.View v, android.view.MotionEvent event) {
        TouchPinchImageView.getDetector(target).onTouchEvent(event);
        PointF curr = new PointF(event.getX(), event.getY());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                TouchPinchImageView.getLastPoint(target).set(curr);
                // Copies the point just stored, so the start point and the last point both equal
                // the press position before any drag.
                TouchPinchImageView.getStartPoint(target).set(TouchPinchImageView.getLastPoint(target));
                TouchPinchImageView.setMode(target, 1);
                break;
            case MotionEvent.ACTION_MOVE:
                TouchPinchImageView.performDrag(target, curr);
                break;
            case MotionEvent.ACTION_UP:
                TouchPinchImageView.performDrag(target, curr);
                TouchPinchImageView.setMode(target, 0);
                // The casts truncate: a press at (100, 100) released at (102.9, 101) gives diffs 2
                // and 1 and clicks, while a release at (103, 100) gives 3 and does not.
                int xDiff = (int) Math.abs(curr.x - TouchPinchImageView.getStartPoint(target).x);
                int yDiff = (int) Math.abs(curr.y - TouchPinchImageView.getStartPoint(target).y);
                // a release close to the press point counts as a click
                if (xDiff < 3 && yDiff < 3) {
                    target.performClick();
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // A finger other than the last one lifting resets the mode to 0 without a drag
                // step.
                TouchPinchImageView.setMode(target, 0);
                break;
        }
        target.setImageMatrix(TouchPinchImageView.getTransformMatrix(target));
        target.invalidate();
        return true;
    }

}
