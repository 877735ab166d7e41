/*
 * Two float progresses drive the drawing. The Property constants expose them to animators, and
 * each setter stores its value and asks for a redraw. onDraw turns both progresses into radii
 * within half the view's smaller side. It then paints the ring between those radii with a colour
 * blended from the outer progress.
 */
package com.lornelio.music.views;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Property;
import android.view.View;

import unnamed.CircleInnerRadiusProperty;
import unnamed.CircleOuterRadiusProperty;

/**
 * The burst circle of LikeButtonView: a disc that grows with the outer progress and is hollowed
 * out from the centre by the inner progress, shifting colour as it grows. At 0 nothing shows.
 */
public class CircleView extends View {

	public static final Property<CircleView, Float> OUTER_CIRCLE_RADIUS_PROGRESS =
			new CircleOuterRadiusProperty(Float.class, "outerCircleRadiusProgress");

	public static final Property<CircleView, Float> INNER_CIRCLE_RADIUS_PROGRESS =
			new CircleInnerRadiusProperty(Float.class, "innerCircleRadiusProgress");

	/**
	 * Colour at outer progress 0. END_COLOR is reached at outer progress 1.
	 */
	private static final int START_COLOR = 0xFFFF5722;
	private static final int END_COLOR = 0xFFFFC107;

	private final ArgbEvaluator argbEvaluator = new ArgbEvaluator();
	/**
	 * Reused on every draw; style, width and colour are reset each time.
	 */
	private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private float outerCircleRadiusProgress = 0f;
	private float innerCircleRadiusProgress = 0f;

	public CircleView(Context context) {
		super(context);
	}

	public CircleView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CircleView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Example: a 100×60 view gives maxRadius 30, so outer progress 0.5 and inner progress 0.2
		// give radii 15 and 6.
		float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
		float outer = outerCircleRadiusProgress * maxRadius;
		// Inner is capped at outer so the ring width never goes negative. Equal radii leave an
		// empty ring, which is not drawn.
		float inner = Math.min(innerCircleRadiusProgress * maxRadius, outer);
		if (outer - inner <= 0) {
			return;
		}
		// The ring between the inner and the outer radius is drawn as one thick stroke.
		ringPaint.setStyle(Paint.Style.STROKE);
		ringPaint.setStrokeWidth(outer - inner);
		ringPaint.setColor((Integer) argbEvaluator.evaluate(
				Math.max(0f, Math.min(1f, outerCircleRadiusProgress)), START_COLOR, END_COLOR));
		// A stroke is centred on its path, so a midway radius with width outer minus inner covers
		// exactly inner to outer. With radii 15 and 6 that is radius 10.5 and width 9.
		canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, (outer + inner) / 2f, ringPaint);
	}

	public float getOuterCircleRadiusProgress() {
		return outerCircleRadiusProgress;
	}

	public void setOuterCircleRadiusProgress(float outerCircleRadiusProgress) {
		this.outerCircleRadiusProgress = outerCircleRadiusProgress;
		// postInvalidate lets the animator call this setter from any thread.
		postInvalidate();
	}

	public float getInnerCircleRadiusProgress() {
		return innerCircleRadiusProgress;
	}

	public void setInnerCircleRadiusProgress(float innerCircleRadiusProgress) {
		this.innerCircleRadiusProgress = innerCircleRadiusProgress;
		// postInvalidate lets the animator call this setter from any thread.
		postInvalidate();
	}
}
