/*
 * A single progress value, set through DOTS_PROGRESS or the setter, drives every dot, and each set
 * asks for a redraw. onDraw places seven dots evenly round the centre. Their distance grows
 * linearly with progress while their radius and alpha fall linearly to zero.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Property;
import android.view.View;

import unnamed.DotsProgressProperty;

/**
 * The burst dots of LikeButtonView: a ring of dots that flies out from the centre as the progress
 * goes from 0 to 1, shrinking and fading on the way. At 0 nothing shows.
 */
public class DotsView extends View {

	public static final Property<DotsView, Float> DOTS_PROGRESS =
			new DotsProgressProperty(Float.class, "dotsProgress");

	private static final int DOTS_COUNT = 7;
	private static final int[] DOT_COLORS = {0xFFFFC107, 0xFFFF9800, 0xFFFF5722, 0xFFF44336};

	private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private float currentProgress = 0f;

	public DotsView(Context context) {
		super(context);
	}

	public DotsView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DotsView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Nothing is drawn at either end, so the dots disappear at 1 rather than sitting at the
		// edge with zero size.
		if (currentProgress <= 0f || currentProgress >= 1f) {
			return;
		}
		float centerX = getWidth() / 2f;
		float centerY = getHeight() / 2f;
		float maxDotSize = Math.min(getWidth(), getHeight()) / 20f;
		// One dot size is taken off so a dot at full distance stays inside the view. Example: a
		// 200×200 view gives maxDotSize 10 and maxDistance 90; at progress 0.5 the dots sit 45
		// from the centre with radius 5 and alpha 127.
		float maxDistance = Math.min(getWidth(), getHeight()) / 2f - maxDotSize;
		float distance = currentProgress * maxDistance;
		float dotSize = maxDotSize * (1f - currentProgress);
		for (int i = 0; i < DOTS_COUNT; i++) {
			// With seven dots and four colours, the colours repeat in order: the fifth dot takes
			// the first colour again.
			double angle = 2 * Math.PI * i / DOTS_COUNT;
			dotPaint.setColor(DOT_COLORS[i % DOT_COLORS.length]);
			// Set after the colour because setColor also overwrites the paint's alpha.
			dotPaint.setAlpha((int) (255 * (1f - currentProgress)));
			canvas.drawCircle(centerX + (float) (distance * Math.cos(angle)),
					centerY + (float) (distance * Math.sin(angle)), dotSize, dotPaint);
		}
	}

	public float getCurrentProgress() {
		return currentProgress;
	}

	public void setCurrentProgress(float currentProgress) {
		this.currentProgress = currentProgress;
		postInvalidate();
	}
}
