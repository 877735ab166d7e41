/*
 * Draws a horizontally scrollable strip of bars from WaveformData, one bar per data item, each
 * barWidth pixels wide, with a 1 dp gap. barWidth is a thirtieth of a 150 dp window centred on the
 * screen, so the window holds 30 bars. setData sets the total width and the scroll position,
 * setRawX moves the position within limits, and onDraw maps that position to the first bar and its
 * x position. Touches go to a gesture detector first and otherwise to the listener.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.lornelio.music.R;

import unnamed.DisplayUtil;
import unnamed.WaveformData;
import unnamed.WaveGestureListener2;

/**
 * 
 * @description: 当前波形图View
 * 
 */
public class WaveformView2 extends View {

	private static final String LOG_TAG = WaveformView2.class.getSimpleName();

	// Member variables
	public ScrollListener listener;

	private Paint paint;

	/**
	 * Width of the whole waveform in pixels, barWidth times the number of seconds passed to
	 * setData.
	 */
	private int totalWidth = 0;
	/**
	 * Scroll position in pixels from the waveform's start to the left edge of the centred window.
	 */
	private int scrollX;

	// Colors
	private int unselectedColor;
	private int selectedColor;
	private int highlightColor;

	private int barGap;
	private int viewWidth;
	private int screenWidth;
	private int centerStart;
	private int barWidth;

	public WaveformData waveData;
	protected GestureDetector gestureDetector;

	public WaveformView2(Context context) {
		this(context, null);
	}

	public WaveformView2(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public WaveformView2(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WaveformView);
		// Reads the three colours by attribute index from the WaveformView styleable, falling back
		// to the given defaults.
		unselectedColor = a.getColor(0, getContext().getResources().getColor(R.color.white_6));
		selectedColor = a.getColor(1, Color.BLUE);
		highlightColor = a.getColor(2, Color.YELLOW);
		a.recycle();
		barGap = DisplayUtil.dpToPx(getContext(), 1.0F);
		viewWidth = DisplayUtil.dpToPx(getContext(), 150.0F);
		screenWidth = DisplayUtil.getScreenWidth(getContext());
		// Left edge of the centred window; with a 1080 px screen and a 450 px window it is 315.
		centerStart = (screenWidth - viewWidth) / 2;
		barWidth = viewWidth / 30;
		gestureDetector = new GestureDetector(context, new WaveGestureListener2(this));
	}

	public int getStartSecond() {
		// Seconds scrolled; with barWidth 15 and scrollX 45 this is 3.
		return scrollX / barWidth;
	}

	private int getWaveFormStartSecond() {
		// Bars that have scrolled past the screen's left edge are skipped; with centerStart 100,
		// barWidth 15 and scrollX 145, drawing starts at bar 3.
		return scrollX > centerStart ? (scrollX - centerStart) / barWidth : 0;
	}

	public void setData(WaveformData waveData, int time, int startSecond) {
		this.waveData = waveData;
		// Both values are in seconds and are turned into pixels with barWidth.
		this.totalWidth = barWidth * time;
		scrollX = barWidth * startSecond;
		invalidate();
	}

	public void setRawX(int dx) {
		// A move past either end is clamped, and onEdgeReached fires; at the right end the
		// window's right edge lines up with the end of the waveform.
		if (scrollX + dx <= 0) {
			scrollX = 0;
			if (listener != null) {
				listener.onEdgeReached();
			}
		} else if (scrollX + viewWidth + dx >= this.totalWidth) {
			scrollX = totalWidth - viewWidth;
			if (listener != null) {
				listener.onEdgeReached();
			}
		} else {
			scrollX += dx;
		}
		invalidate();
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (waveData != null) {
			int measuredHeight = getMeasuredHeight();
			int startWaveLocation = getStartX();
			for (int i = getWaveFormStartSecond(); i < waveData.size(); i++) {
				// An item height of 150 fills 70% of the view; with a view height of 200 and an
				// item height of 75, the bar is 70 px tall.
				int waveHeight = (int) (measuredHeight * waveData.getItem(i).getHeight() / 150f * 0.7);
				// The right side is pulled in by barGap, which leaves a gap between neighbouring
				// bars.
				canvas.drawRect(startWaveLocation, measuredHeight - waveHeight, startWaveLocation - barGap + barWidth,
						measuredHeight, barPaint());
				startWaveLocation += barWidth;
			}
		}
		if (listener != null) {
			listener.onDrawn();
		}
	}

	private int getStartX() {
		// While scrollX is below centerStart, the first bar is drawn centerStart - scrollX pixels
		// from the left; otherwise it is drawn from x 0.
		return scrollX > centerStart ? 0 : scrollX < centerStart ? centerStart - scrollX : 0;
	}

	private Paint barPaint() {
		// Created on first use and reused; every bar uses the unselected colour.
		if (paint == null) {
			paint = new Paint();
			paint.setAntiAlias(false);
			paint.setColor(unselectedColor);
		}
		return paint;
	}

	public interface ScrollListener {
		public void onTouchDown(float x);

		public void onTouchUp();

		public void onTouchMove(float x);

		public void onDrawn();

		public void onScroll(float x);

		public void onEdgeReached();
	}

	public void setWaveformListener(ScrollListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// As in WaveformView, events the gesture detector consumes skip the listener, and
		// returning true keeps the rest of the gesture coming.
		if (gestureDetector.onTouchEvent(event)) {
			return true;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (listener != null) {
				listener.onTouchDown(event.getX());
			}
			break;
		case MotionEvent.ACTION_UP:
			if (listener != null) {
				listener.onTouchUp();
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (listener != null) {
				listener.onTouchMove(event.getX());
			}
			break;
		}
		return true;
	}
}
