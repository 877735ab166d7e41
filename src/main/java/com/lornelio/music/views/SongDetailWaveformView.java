/*
 * Draws a waveform as vertical bars, one per JSON frame value. Bars before the current second are
 * painted with the played color, the current bar is split at the millisecond position, and later
 * bars are unplayed. setFrames computes the bar geometry, setPlayedMillis moves the position, and
 * each repaints. onDraw scrolls the start so the current second stays near 30 bars in.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.google.gson.JsonArray;

import unnamed.DisplayUtil;

public class SongDetailWaveformView extends View {

    private static final String TAG = SongDetailWaveformView.class.getSimpleName();

    /**
     * A frame value of 150 fills the full height. The same number, taken as dp and divided by 30,
     * sets the bar width.
     */
    private static final float DEFAULT_MAX_HEIGHT = 150f;

    private JsonArray frames;

    private int playedSeconds;

    private int playedMillis;

    private int height;

    private int frameCount;

    private int visibleCount;

    private int barWidth;

    private int xPos;

    private int barGap;

    private Paint unplayedPaint;

    private Paint playedPaint;

    public SongDetailWaveformView(Context context) {
        super(context);
    }

    public SongDetailWaveformView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SongDetailWaveformView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setPlayedMillis(float millis) {
        // Example: 2750.5 ms gives playedSeconds 2 and playedMillis 750.
        playedSeconds = (int) Math.floor(millis / 1000);
        playedMillis = ((int) millis) % 1000;
        invalidate();
    }

    public JsonArray getFrames() {
        return frames;
    }

    public void setFrames(JsonArray frames) {
        this.frames = frames;
        // The height is captured only here, so calling this before measurement leaves it 0 and
        // every bar flat.
        height = getMeasuredHeight();
        barGap = DisplayUtil.dpToPx(getContext(), 1);
        // Example at density 2 with rounded conversion: 150dp is 300px, divided by 30 is 10, minus
        // a 2px gap gives barWidth 8 and a 10px stride. A 1080px screen then fits 108 bars.
        barWidth = DisplayUtil.dpToPx(getContext(), DEFAULT_MAX_HEIGHT) / 30 - barGap;
        frameCount = frames.size();
        visibleCount = DisplayUtil.getScreenWidth(getContext()) / (barWidth + barGap);
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (frames == null) {
            return;
        }

        xPos = 0;

        int start = 0;
        int end = frames.size();
        if (playedSeconds >= 30) {
            // After 30 seconds, the window starts 30 bars before the current second.
            start = playedSeconds - 30;
        }

        if ((start + visibleCount) >= frameCount) {
            // This clamps the window to end at the last frame. Example: 200 frames, 108 visible
            // and second 180 give start 150, which is clamped to 92.
            start = frameCount - visibleCount;
        }

        if(frameCount <= visibleCount){
            // When every frame fits, drawing starts at 0; otherwise the clamp above would go
            // negative.
            start = 0;
        }

        // The loop runs to the last frame rather than start plus visibleCount, so bars past the
        // view's width are drawn and clipped.
        for (int i = start; i < end; i++) {
            // Scales the value to the view height. Example: value 75 in a 200px view gives a 100px
            // bar whose top is at y=100.
            int barHeight = (int) ((height * frames.get(i).getAsFloat()) / DEFAULT_MAX_HEIGHT);
            int yPos = height - barHeight;
            if (i == playedSeconds) {
                // The played part covers playedMillis/1000 of the bar width. Example: 750 ms with
                // barWidth 8 gives 6px played and 2px unplayed.
                drawBar(canvas, yPos, xPos, xPos + (int) ((double) playedMillis / 1000 * barWidth), getPlayedPaint());
                drawBar(canvas, yPos, xPos + (int) ((double) playedMillis / 1000 * barWidth), xPos + barWidth, getUnplayedPaint());
            } else if (i < playedSeconds) {
                drawBar(canvas, yPos, xPos, xPos + barWidth, getPlayedPaint());
            } else {
                drawBar(canvas, yPos, xPos, xPos + barWidth, getUnplayedPaint());
            }
            xPos += barWidth + barGap;
        }
    }

    private void drawBar(Canvas canvas, int top, int left, int right, Paint paint) {
        // Every bar is anchored to the bottom edge at the captured height.
        canvas.drawRect(left, top, right, height, paint);
    }

    /**
     * Created on first use and cached, so onDraw allocates no new paints on later frames. The same
     * holds for getPlayedPaint.
     */
    private Paint getUnplayedPaint() {
        if (unplayedPaint == null) {
            unplayedPaint = new Paint();
            unplayedPaint.setAntiAlias(false);
            unplayedPaint.setColor(Color.parseColor("#ccffffff"));
        }
        return unplayedPaint;
    }

    private Paint getPlayedPaint() {
        if (playedPaint == null) {
            playedPaint = new Paint();
            playedPaint.setAntiAlias(false);
            playedPaint.setColor(Color.parseColor("#cc34b0f3"));
        }
        return playedPaint;
    }
}
