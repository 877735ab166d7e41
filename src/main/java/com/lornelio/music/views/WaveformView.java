/*
 * Draws an audio waveform from a SoundFile as one vertical bar per pixel column, rising from the
 * bottom edge. setSoundFile must come first: it reads the rate and frame size and calls
 * computeGains, which smooths the per-frame gains, picks a floor and ceiling from a 256-bucket
 * histogram, and sets the waveform width and pixels-per-frame for the single zoom level. onDraw
 * walks the columns from the scroll offset, and gainAt picks a sampling scheme from the
 * pixels-per-frame value. Touches go first to a gesture detector and otherwise to the listener.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.lornelio.music.R;

import unnamed.DisplayUtil;
import unnamed.WaveGestureListener;
import unnamed.SoundFile;

/**
 * WaveformView is an Android view that displays a visual representation of an
 * audio waveform.
 * <p/>
 * This class doesn't handle selection or any of the touch interactions
 * directly, so it exposes a listener interface. The class that embeds this view
 * should add itself as a listener and make the appropriate changes to the
 * state of the waveform view.
 */
public class WaveformView extends View {

	public static final String LOG_TAG = WaveformView.class.getSimpleName();

	/**
	 * onTouchDown, onTouchUp and onTouchMove come from onTouchEvent and onDrawn from the end of
	 * each onDraw.
	 */
	public interface WaveformListener {
		public void onTouchDown(float x);

		public void onTouchUp();

		public void onTouchMove(float x);

		public void onDrawn();

		public void onScroll(float x);
	}

	// Member variables
	protected int zoomLevel = 0;
	protected int sampleRate;
	protected int samplesPerFrame;
	protected SoundFile soundFile;
	/**
	 * Indexed by zoomLevel: frameOffsets holds the waveform's total width in pixels and frameGains
	 * its pixels per frame; both are null until computeGains creates them with one element each.
	 */
	protected int[] frameOffsets;
	protected float[] frameGains;
	protected int start;
	protected int end;
	protected int offset;
	protected int playback;
	protected float pixelScale;
	protected boolean initialized;
	/**
	 * Normalisation set by computeGains: a smoothed gain g becomes (g * gainScale - gainFloor) /
	 * gainRange, clamped to 0..1.
	 */
	protected float gainScale;
	protected float gainRange;
	protected float gainFloor;
	protected int zoomSteps;
	/**
	 * Half of the screen width left over beyond a 180 dp window.
	 */
	protected int centerOffset;
	protected Paint paint;
	protected GestureDetector gestureDetector;
	public WaveformListener listener;

	public WaveformView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFocusable(false);
		paint = new Paint();
		paint.setAntiAlias(false);
		paint.setColor(getResources().getColor(R.color.waveform_selected));
		gestureDetector = new GestureDetector(context, new WaveGestureListener(this));
		soundFile = null;
		frameOffsets = null;
		offset = 0;
		// -1 marks no playback position.
		playback = -1;
		start = 0;
		end = 0;
		pixelScale = 1.0f;
		initialized = false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Events the gesture detector consumes are not passed to the listener.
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
		// Returning true for every event keeps the move and up events arriving after a down.
		return true;
	}

	/**
	 * The file must not be null; gains are computed at once, so the view can draw as soon as this
	 * returns.
	 */
	public void setSoundFile(SoundFile soundFile) {
		this.soundFile = soundFile;
		this.sampleRate = this.soundFile.getSampleRate();
		this.samplesPerFrame = this.soundFile.getSamplesPerFrame();
		Log.d(LOG_TAG, " mSampleRate is: " + sampleRate + " mSamplesPerFrame is: " + samplesPerFrame);
		computeGains();
	}

	public void setZoomLevel(int sz) {
		this.zoomLevel = sz;
	}

	public double pixelToTime(int pixelOffset) {
		// Converts a frame count to seconds; with 1024 samples per frame at 44100 Hz, 441 frames
		// give (440.5 * 1024) / 44100 ≈ 10.23 s.
		return (pixelOffset - 0.5) * samplesPerFrame / sampleRate;
	}

	public double timeToPixel(int seconds) {
		// Reads frameGains, so it needs computeGains to have run.
		double frameNums = frameGains[zoomLevel];
		return (double) seconds * samplesPerFrame / (frameNums * sampleRate);
	}

	public void setParameters(int start, int end, int offset) {
		this.start = start;
		this.end = end;
		this.offset = offset;
	}

	public int getStart() {
		return start;
	}

	public int getEnd() {
		return end;
	}

	public int getOffset() {
		return offset;
	}

	public void setPlayback(int pos) {
		playback = pos;
	}

	public void setListener(WaveformListener listener) {
		this.listener = listener;
	}

	protected void drawLine(Canvas canvas, int x, int y0, int y1, Paint paint) {
		canvas.drawLine(x, y0, x, y1, paint);
	}

	/**
	 * @param canvas
	 *            如果mOffset + measuredWidth > 音频波形的总宽度，则绘制到音频波形的尾部就结束
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (soundFile == null) {
			return;
		}
		int measuredWidth = getMeasuredWidth();
		int measuredHeight = getMeasuredHeight();

		int startOffset = offset;
		// Columns stop at the end of the waveform or at the view's right edge, whichever comes
		// first.
		int startLimit = frameOffsets[zoomLevel] - startOffset;
		int centerY = measuredHeight / 2;

		if (startLimit > measuredWidth) {
			startLimit = measuredWidth;
		}

		double xPerSample = timeToPixel(1);
		double xStart = offset * xPerSample;
		int xStartInt = (int) xStart;

		double onePixel = 1;
		int onePixelIndex = 1;
		// Grows onePixel in steps of 5 until it spans at least 50 units of xPerSample; the
		// infinity check keeps the loop from running forever, since onePixel divided by infinity
		// stays 0.
		while (!Double.isInfinite(xPerSample) && onePixel / xPerSample < 50) {
			onePixel = 5 * onePixelIndex++;
		}
		int startTick = (int) (xStart / onePixel);

		for (int x = 0; x < startLimit; x++) {
			xStart += xPerSample;

			int thisXInt = (int) xStart;

			if (thisXInt != xStartInt) {
				xStartInt = thisXInt;
			}

			// With a negative offset, the leading columns stay blank and the waveform starts
			// further right.
			if ((startOffset + x) >= 0) {
				// Draw frameGains
				drawFrame(canvas, x, startOffset, measuredHeight, centerY, paint);
			}

		}
		// Called after every draw, including ones that drew no columns.
		if (listener != null) {
			listener.onDrawn();
		}
	}

	protected void drawFrame(Canvas canvas, int x, int startOffset, int measuredHeight, int centerY, Paint paint) {
		int y0 = measuredHeight;
		// Bars reach at most 80% of the height; with a height of 100 and a gain of 0.5, y1 is 100
		// - 40 = 60.
		int y1 = measuredHeight - (int) (gainAt(frameGains[zoomLevel], startOffset + x) * getMeasuredHeight() * 0.8);
		drawLine(canvas, x, y0, y1, paint);
	}

	protected float computeGain(int index, final int numFrames, int[] gains) {
		float sum = 0;

		if (numFrames > 0) {
			// An index past the end is clamped to the last frame.
			index = Math.min(index, numFrames - 1);
			if (numFrames < 2) {
				sum = gains[index];
			} else if (index == 0) {
				sum = gains[0] / 2.0f + gains[1] / 2.0f;
			} else if (index == numFrames - 1) {
				sum = gains[numFrames - 2] / 2.0f + gains[numFrames - 1] / 2.0f;
			} else {
				// A three-frame average; with gains 3, 6 and 9, index 1 gives 1 + 2 + 3 = 6, while
				// index 0 averages only 3 and 6 to give 4.5.
				sum = gains[index - 1] / 3.0f + gains[index] / 3.0f + gains[index + 1] / 3.0f;
			}
		} else {
			sum = 0;
		}

		return sum;
	}

	protected float scaledGain(int frameIndex, final int numFrames, int[] gains, float gainScaling, float gainFloor,
			float gainRange) {
		// With a smoothed gain of 100, a scale of 1, a floor of 20 and a range of 160, this gives
		// 0.5; results outside 0..1 are clamped.
		float value = (computeGain(frameIndex, numFrames, gains) * gainScaling - gainFloor) / gainRange;

		if (value < 0.0) {
			value = 0.0f;
		}
		if (value > 1.0) {
			value = 1.0f;
		}
		return value;
	}

	protected void computeGains() {
		int numFrames = soundFile.getNumFrames();

		Log.d(LOG_TAG, " numFrames is: " + numFrames);

		// Starting the maximum at 1 keeps quiet files from being scaled up and keeps the division
		// below from using zero.
		float mGainMax = 1;
		for (int i = 0; i < numFrames; i++) {
			float gain = computeGain(i, numFrames, soundFile.getGains());
			if (gain > mGainMax) {
				mGainMax = gain;
			}
		}
		gainScale = 1.0f;
		if (mGainMax > 255) {
			// Only loud files are scaled; a maximum of 510 gives a scale of 0.5, so the loudest
			// frame maps to bucket 255.
			gainScale = 255 / mGainMax;
		}
		int[] histogram = new int[256];
		int maxHistogram = 0;
		for (int i = 0; i < numFrames; i++) {
			int smoothedGain = (int) (computeGain(i, numFrames, soundFile.getGains()) * gainScale);
			if (smoothedGain < 0) {
				smoothedGain = 0;
			}
			if (smoothedGain > 255) {
				smoothedGain = 255;
			}
			if (smoothedGain > maxHistogram) {
				maxHistogram = smoothedGain;
			}
			histogram[smoothedGain]++;
		}

		// Raise the floor until about 5% of the frames lie below it
		gainFloor = 0;
		int floorCount = 0;
		// With 1000 frames the floor rises until at least 50 frames lie in the buckets below it,
		// and it stops at 255.
		while (gainFloor < 255 && floorCount < numFrames / 20) {
			floorCount += histogram[(int) gainFloor];
			gainFloor++;
		}

		// Lower the ceiling until about 1% of the frames lie above it
		for (int current = 0; maxHistogram > 2 && current < numFrames / 100; maxHistogram--) {
			current += histogram[maxHistogram];
		}

		gainRange = (float) maxHistogram - gainFloor;

		zoomSteps = 4;
		frameOffsets = new int[1];
		frameGains = new float[1];
		// 30 seconds of audio span 180 dp, so a 60-second file is 360 dp wide in pixels.
		int frameOffset = (int) (pixelToTime(numFrames) / 30 * DisplayUtil.dpToPx(getContext(), 180.0F));
		frameOffsets[0] = frameOffset;
		// Pixels per frame; gainAt compares it with 1 to choose how to sample.
		frameGains[0] = (float) frameOffset / numFrames;
		Log.d(LOG_TAG, " zoomLevel is: " + frameGains[zoomLevel]);
		centerOffset = (DisplayUtil.getScreenWidth(getContext()) - DisplayUtil.dpToPx(getContext(), 180.0F)) / 2;
		// The arrays have only one element, so the zoom level is reset to 0.
		zoomLevel = 0;
		initialized = true;
	}

	protected float zoomGain(float zoom, int x) {
		int index = (int) zoom;

		float value;
		if (x == 0) {
			// For zoom of 2 or more, with index = (int) zoom: column 0 draws half of frame 0 and
			// column 1 draws frame 0. A column on a multiple of index averages the two frames
			// around it, the column after draws one frame, and the rest draw 0, leaving gaps. With
			// zoom 3, x=6 averages frames 1 and 2, x=7 draws frame 2, and x=8 draws nothing.
			value = scaledGain(0, soundFile.getNumFrames(), soundFile.getGains(), gainScale, gainFloor, gainRange) * 0.5f;
		} else if (x == 1) {
			value = scaledGain(0, soundFile.getNumFrames(), soundFile.getGains(), gainScale, gainFloor, gainRange);
		} else if (x % index == 0) {
			float x1 = scaledGain((x / index) - 1, soundFile.getNumFrames(), soundFile.getGains(), gainScale,
					gainFloor, gainRange);
			float x2 = scaledGain(x / index, soundFile.getNumFrames(), soundFile.getGains(), gainScale, gainFloor,
					gainRange);
			value = ((x1 + x2) * 0.5f);
		} else if ((x - 1) % index == 0) {
			value = scaledGain(((x - 1) / index), soundFile.getNumFrames(), soundFile.getGains(), gainScale, gainFloor,
					gainRange);
		} else {
			value = 0.0f;
		}

		return value;
	}

	/**
	 * @param zoom
	 * @param x
	 * @return 得到指定角标x在波形图中的音量
	 */
	protected float interpolatedGain(float zoom, int x) {
		// Below one pixel per frame, a column maps back to a frame; with zoom 0.5, x=10 reads
		// frame 20 and averages it with frame 21.
		int frameIndex = (int) (x / zoom);
		float x1 = scaledGain(frameIndex, soundFile.getNumFrames(), soundFile.getGains(), gainScale, gainFloor,
				gainRange);
		float x2 = scaledGain(frameIndex + 1, soundFile.getNumFrames(), soundFile.getGains(), gainScale, gainFloor,
				gainRange);

		Log.d(LOG_TAG, " x1 is: " + x1 + " x2 is: " + x2);

		return (x1 + x2) * 0.5f;
	}

	protected float frameGain(int x) {
		return scaledGain(x, soundFile.getNumFrames(), soundFile.getGains(), gainScale, gainFloor, gainRange);
	}

	protected float gainAt(float zoom, int x) {
		// Exactly one pixel per frame reads each frame directly.
		if (zoom == 1) {
			return frameGain(x);
		}
		if (zoom < 1) {
			return interpolatedGain(zoom, x);
		}
		return zoomGain(zoom, x);
	}
}
