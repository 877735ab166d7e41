/*
 * Shows a star icon that plays a burst animation when it is marked liked, and gives press feedback
 * on touch. setLiked swaps the icon; when liking, it resets the star, circle and dots to their
 * start state, then runs five animators together in one AnimatorSet. Each call cancels the
 * previous set first. onTouchEvent shrinks the star on press, tracks whether the finger stays
 * inside, and calls performClick on release only if the view is still pressed. dotsView, starImage
 * and circleView must be assigned before either method runs.
 */
package com.lornelio.music.views;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lornelio.music.R;

import unnamed.LikeButtonCancelListener;

public class LikeButtonView extends FrameLayout {

	private static final DecelerateInterpolator DECCELERATE_INTERPOLATOR = new DecelerateInterpolator();
	private static final AccelerateDecelerateInterpolator ACCELERATE_DECELERATE_INTERPOLATOR = new AccelerateDecelerateInterpolator();
	/**
	 * Tension 4 gives a stronger overshoot than the default of 2, so the star briefly grows past
	 * full size before it settles.
	 */
	private static final OvershootInterpolator OVERSHOOT_INTERPOLATOR = new OvershootInterpolator(4);

	public DotsView dotsView;

	public ImageView starImage;

	public CircleView circleView;

	/**
	 * The set started by the latest liked call, kept so that a later call can cancel it before
	 * another one starts.
	 */
	private AnimatorSet animatorSet;

	public LikeButtonView(Context context) {
		super(context);
	}

	public LikeButtonView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LikeButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public void setLiked(boolean isChecked) {
		starImage.setImageResource(isChecked ? R.drawable.collect_active : R.drawable.collect);

		if (animatorSet != null) {
			animatorSet.cancel();
		}

		// Unliking only swaps the icon; no animation runs.
		if (isChecked) {
			// Values are zeroed before the set starts so the burst begins from nothing, even if a
			// previous run was cut off partway.
			starImage.animate().cancel();
			starImage.setScaleX(0);
			starImage.setScaleY(0);
			circleView.setInnerCircleRadiusProgress(0);
			circleView.setOuterCircleRadiusProgress(0);
			dotsView.setCurrentProgress(0);

			// The delays and durations place every step on one timeline: outer circle 0–250 ms,
			// inner circle 200–400 ms, star scale 250–600 ms, dots 50–950 ms, so the whole burst
			// lasts about 950 ms.
			animatorSet = new AnimatorSet();

			ObjectAnimator outerCircleAnimator = ObjectAnimator.ofFloat(circleView, CircleView.OUTER_CIRCLE_RADIUS_PROGRESS, 0.1f, 1f);
			outerCircleAnimator.setDuration(250);
			outerCircleAnimator.setInterpolator(DECCELERATE_INTERPOLATOR);

			ObjectAnimator innerCircleAnimator = ObjectAnimator.ofFloat(circleView, CircleView.INNER_CIRCLE_RADIUS_PROGRESS, 0.1f, 1f);
			innerCircleAnimator.setDuration(200);
			innerCircleAnimator.setStartDelay(200);
			innerCircleAnimator.setInterpolator(DECCELERATE_INTERPOLATOR);

			ObjectAnimator starScaleYAnimator = ObjectAnimator.ofFloat(starImage, ImageView.SCALE_Y, 0.2f, 1f);
			starScaleYAnimator.setDuration(350);
			starScaleYAnimator.setStartDelay(250);
			starScaleYAnimator.setInterpolator(OVERSHOOT_INTERPOLATOR);

			ObjectAnimator starScaleXAnimator = ObjectAnimator.ofFloat(starImage, ImageView.SCALE_X, 0.2f, 1f);
			starScaleXAnimator.setDuration(350);
			starScaleXAnimator.setStartDelay(250);
			starScaleXAnimator.setInterpolator(OVERSHOOT_INTERPOLATOR);

			ObjectAnimator dotsAnimator = ObjectAnimator.ofFloat(dotsView, DotsView.DOTS_PROGRESS, 0, 1f);
			dotsAnimator.setDuration(900);
			dotsAnimator.setStartDelay(50);
			dotsAnimator.setInterpolator(ACCELERATE_DECELERATE_INTERPOLATOR);

			animatorSet.playTogether(outerCircleAnimator, innerCircleAnimator, starScaleYAnimator, starScaleXAnimator, dotsAnimator);

			animatorSet.addListener(new LikeButtonCancelListener(this));

			animatorSet.start();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				starImage.animate().scaleX(0.7f).scaleY(0.7f).setDuration(150).setInterpolator(DECCELERATE_INTERPOLATOR);
				setPressed(true);
				break;

			case MotionEvent.ACTION_MOVE:
				float x = event.getX();
				float y = event.getY();
				// The bounds are strict, so a point exactly on the left or top edge counts as
				// outside.
				boolean isInside = (x > 0 && x < getWidth() && y > 0 && y < getHeight());
				if (isPressed() != isInside) {
					setPressed(isInside);
				}
				break;

			case MotionEvent.ACTION_UP:
				// No duration is set, so the restoring scale uses the animator's default; a click
				// fires only if the finger was still inside when it lifted.
				starImage.animate().scaleX(1).scaleY(1).setInterpolator(DECCELERATE_INTERPOLATOR);
				if (isPressed()) {
					performClick();
					setPressed(false);
				}
				break;
		}
		// Returning true for every event keeps this view receiving the rest of the gesture after
		// ACTION_DOWN.
		return true;
	}

}
