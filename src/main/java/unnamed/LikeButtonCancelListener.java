/*
 * Animator listener that, when an animation is cancelled, puts the like button's parts back at
 * their start: both circle radius progresses and the dots progress at 0, and the star image at
 * scale 1.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.lornelio.music.views.LikeButtonView;

public class LikeButtonCancelListener extends AnimatorListenerAdapter {

	final LikeButtonView likeButtonView;

	public LikeButtonCancelListener(LikeButtonView view) {
		this.likeButtonView = view;
	}

	@Override
	public void onAnimationCancel(Animator animation) {
		likeButtonView.circleView.setInnerCircleRadiusProgress(0);
		likeButtonView.circleView.setOuterCircleRadiusProgress(0);
		likeButtonView.dotsView.setCurrentProgress(0);
		likeButtonView.starImage.setScaleX(1);
		likeButtonView.starImage.setScaleY(1);
	}
}
