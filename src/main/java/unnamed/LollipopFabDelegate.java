/*
 * Background handling for the floating action button on Lollipop and later. setBackgroundDrawable
 * builds the drawable chain: the background is mutated and tinted, optionally layered with a
 * gradient border, wrapped in a RippleDrawable, and handed to shadowViewDelegate with zero
 * margins. The tint, tint mode and ripple setters then change those stored drawables, so
 * setBackgroundDrawable must run before any of them. The lift on press and focus comes from a
 * StateListAnimator on translationZ. onStateChanged and jumpDrawableToCurrentState do nothing.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.annotation.TargetApi;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class LollipopFabDelegate extends PreLollipopFabDelegate {

	private Drawable contentDrawable;
	private Drawable borderDrawable;
	private RippleDrawable rippleDrawable;

	private Interpolator animInterpolator;

	public LollipopFabDelegate(View view, ShadowViewDelegate shadowViewDelegate) {
		super(view, shadowViewDelegate);

		// Set up the animation interpolator for L+
		if(!view.isInEditMode()){
			// This is skipped in the layout editor, so animInterpolator stays null there and
			// applyInterpolator passes null on.
			animInterpolator = AnimationUtils.loadInterpolator(
					view.getContext(),android.R.interpolator.fast_out_slow_in);
		}
	}

	@Override
	public void setBackgroundDrawable(Drawable backgroundDrawable, ColorStateList backgroundTint,
									  PorterDuff.Mode backgroundTintMode, int rippleColor, int borderWidth) {
		// Mutating first gives this button its own drawable state, so tinting it does not change
		// other drawables loaded from the same resource.
		contentDrawable = DrawableCompat.c(backgroundDrawable.mutate());
		DrawableCompat.setTintList(contentDrawable, backgroundTint);
		// A null mode leaves the drawable's current tint mode as it is.
		if (backgroundTintMode != null) {
			DrawableCompat.setTintMode(contentDrawable, backgroundTintMode);
		}
		final Drawable rippleContent;
		// With borderWidth 0, the ripple wraps the content directly and borderDrawable is cleared,
		// so setBackgroundTintList then skips the border. With a positive width, the border is the
		// bottom layer and the content draws over it.
		if (borderWidth > 0) {
			borderDrawable = createBorderDrawable(borderWidth, backgroundTint);
			rippleContent = new LayerDrawable(new Drawable[]{borderDrawable, contentDrawable});
		}else {
			borderDrawable = null;
			rippleContent = contentDrawable;
		}

		rippleDrawable = new RippleDrawable(
				ColorStateList.valueOf(rippleColor),
				rippleContent, null);

		shadowViewDelegate.setBackground(rippleDrawable);
		shadowViewDelegate.setMargins(0,0,0,0);
	}

	@Override
	public void setBackgroundTintList(ColorStateList tint) {
		// contentDrawable is only assigned in setBackgroundDrawable, which must therefore have run
		// first.
		DrawableCompat.setTintList(contentDrawable, tint);
		if(borderDrawable != null){
			DrawableCompat.setTintList(borderDrawable, tint);
		}
	}

	@Override
	public void setBackgroundTintMode(PorterDuff.Mode tintMode) {
		DrawableCompat.setTintMode(contentDrawable, tintMode);
	}

	@Override
	public void setRippleColor(int rippleColor) {
		rippleDrawable.setColor(ColorStateList.valueOf(rippleColor));
	}

	@Override
	public void onStateChanged(int[] state) {
		// no-op
	}

	@Override
	public void setElevation(float elevation) {
		ViewCompat.f(view, elevation);
	}

	@Override
	public void jumpDrawableToCurrentState() {
		// no-op
	}

	@Override
	public void setPressedTranslationZ(float translationZ) {

		StateListAnimator stateListAnimator = new StateListAnimator();
		// Pressed and focused both raise translationZ to the given value, and any other state
		// brings it back to 0. The empty set goes last because a StateListAnimator uses the first
		// entry that matches.
		stateListAnimator.addState(PRESSED_ENABLED_STATE_SET, applyInterpolator(ObjectAnimator.ofFloat(view, "translationZ", translationZ)));
		stateListAnimator.addState(FOCUSED_ENABLED_STATE_SET, applyInterpolator(ObjectAnimator.ofFloat(view, "translationZ", translationZ)));
		stateListAnimator.addState(EMPTY_STATE_SET, applyInterpolator(ObjectAnimator.ofFloat(view, "translationZ", 0f)));

		view.setStateListAnimator(stateListAnimator);
	}

	/*
		为状态动画设置插值器
	 */
	private Animator applyInterpolator(Animator animator){
		animator.setInterpolator(animInterpolator);
		return animator;
	}

	@Override
	BorderDrawable newBorderDrawable() {
		// createBorderDrawable applies its gradient, width and color to this Lollipop-specific
		// instance.
		return new LollipopBorderDrawable();
	}

}
