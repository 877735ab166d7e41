/*
 * Draws a round progress ring: a full background circle, then an arc over it from 12 o'clock,
 * clockwise, whose sweep is the progress value in degrees. The paints and the arc rectangle are
 * created lazily on the first draw and reused after that. setProgress stores the value and asks
 * for a redraw.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.lornelio.music.R;

import unnamed.DisplayUtil;

public class PlayProgressView extends View {
    private RectF arcRect;
    private Paint circlePaint;
    private Paint progressPaint;
    private float progress = 0.0f;

    public PlayProgressView(Context context) {
        this(context, null);
    }

    public PlayProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Half the width is used for both x and y of the center, so the ring is only centered when
        // the view is square.
        final int centerX = getWidth() / 2;
        // The radius is inset 5 dp from the edge so the 6 dp stroke is not clipped. For example, a
        // width of 100 px at density 1 gives center 50 and radius 45.
        final int radius = centerX - DisplayUtil.dpToPx(getContext(), 5.0f);
        canvas.drawCircle(centerX, centerX, radius, getCirclePaint());

        Paint pl = getProgressPaint();
        // The progress is used directly as the sweep angle. Starting at -90 puts the arc's start
        // at 12 o'clock, so a value of 90 fills a quarter ring and 360 fills the whole ring.
        final float angle = progress;
        canvas.drawArc(getArcRect(centerX, radius), -90.0f, angle, false, pl);
    }

    private Paint getCirclePaint() {
        if (circlePaint == null) {
            circlePaint = new Paint();
            circlePaint.setAntiAlias(true);
            circlePaint.setColor(getResources().getColor(R.color.white_3));
            circlePaint.setStyle(Paint.Style.STROKE);
            circlePaint.setStrokeWidth(DisplayUtil.dpToPx(getContext(), 6.0f));
        }
        return circlePaint;
    }

    /**
     * The rectangle is built from the first draw's center and radius and kept after that, so later
     * size changes do not move it.
     */
    private RectF getArcRect(int centerX, int radius) {
        if (arcRect == null) {
            arcRect = new RectF();
            arcRect.left = centerX - radius;
            arcRect.top = centerX - radius;
            arcRect.right = centerX + radius;
            arcRect.bottom = centerX + radius;
        }
        return arcRect;
    }

    private Paint getProgressPaint() {
        if (progressPaint == null) {
            progressPaint = new Paint();
            progressPaint.setAntiAlias(true);
            progressPaint.setColor(getResources().getColor(R.color.progress_color));
            progressPaint.setStyle(Paint.Style.STROKE);
            progressPaint.setStrokeWidth(DisplayUtil.dpToPx(getContext(), 6.0f));
        }
        return progressPaint;
    }

    /**
     * invalidate schedules onDraw, so the new angle appears on the next frame.
     */
    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

}
