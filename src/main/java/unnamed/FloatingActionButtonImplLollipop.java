/*
 * Builds and animates a floating action button's background: a tinted content layer, an optional
 * border and a ripple-tinted oval, all wrapped in a ShadowDrawableWrapper whose shadow size
 * follows elevation plus a pressed offset. The constructor wires a StateListAnimator that maps
 * pressed or focused to an expanded shadow and every other state to a collapsed one, and
 * onStateChanged feeds view states into it. setBackgroundDrawable has to run first, since the
 * tint, elevation and translation setters work on the drawables it creates. Every size change ends
 * in updatePadding, which pushes the shadow's padding back through the ShadowViewDelegate.
 */
package unnamed;

import android.animation.StateListAnimator;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;

public class FloatingActionButtonImplLollipop extends FabDelegate {

    private StateListAnimator stateAnimator;

    private Drawable shapeDrawable;

    private Drawable borderDrawable;
    private Drawable contentDrawable;

    private float pressedTranslationZ;

    private float elevation;

    /**
     * Short animation time from the platform resources, used by both shadow animations.
     */
    private int animDuration;

    ShadowDrawableWrapper shadowDrawable;

    /**
     * Read when hiding or showing: while true, the button is treated as already hidden, whatever
     * its visibility.
     */
    boolean hidden;

    public FloatingActionButtonImplLollipop(View view, ShadowViewDelegate shadowViewDelegate) {
        super(view, shadowViewDelegate);

        animDuration = view.getResources().getInteger(android.R.integer.config_shortAnimTime);

        stateAnimator = new StateListAnimator();
        stateAnimator.setTarget(view);
        stateAnimator.addState(PRESSED_ENABLED_STATE_SET,
                configureAnimation(new ExpandedAnimation()));
        stateAnimator.addState(FOCUSED_ENABLED_STATE_SET,
                configureAnimation(new ExpandedAnimation()));
        // The empty state set matches every state, so it is added last; StateListAnimator takes
        // the first matching entry, and the pressed and focused entries would otherwise never be
        // reached.
        stateAnimator.addState(EMPTY_STATE_SET,
                configureAnimation(new CollapsedAnimation()));
    }

    @Override
    void setBackgroundDrawable(Drawable originalBackground, ColorStateList backgroundTint,
                               PorterDuff.Mode backgroundTintMode, int rippleColor, int borderWidth) {
        contentDrawable = DrawableCompat.c(wrapDrawable(originalBackground));
        DrawableCompat.setTintList(contentDrawable, backgroundTint);
        if (backgroundTintMode != null) {
            DrawableCompat.setTintMode(contentDrawable, backgroundTintMode);
        }

        // The oval is white so that MULTIPLY tinting leaves exactly the tint colour; with the
        // default colour of 0 the overlay becomes fully transparent.
        final GradientDrawable rippleShape = new GradientDrawable();
        rippleShape.setShape(GradientDrawable.OVAL);
        rippleShape.setColor(0xffffffff);
        rippleShape.setCornerRadius(shadowViewDelegate.getScale());

        this.shapeDrawable = DrawableCompat.c(rippleShape);
        DrawableCompat.setTintList(shapeDrawable, createColorStateList(rippleColor));
        DrawableCompat.setTintMode(shapeDrawable, PorterDuff.Mode.MULTIPLY);

        final Drawable[] layers;
        // Layers draw bottom to top: border, then content, then the ripple oval, so the overlay
        // always sits on top.
        if (borderWidth > 0) {
            this.borderDrawable = createBorderDrawable(borderWidth, backgroundTint);
            layers = new Drawable[]{ borderDrawable, contentDrawable, shapeDrawable };
        } else {
            this.borderDrawable = null;
            layers = new Drawable[]{ contentDrawable, shapeDrawable };
        }

        // The shadow starts at elevation and can grow to elevation plus pressedTranslationZ, the
        // size the expanded animation aims for.
        shadowDrawable = new ShadowDrawableWrapper(view.getResources(),
                new LayerDrawable(layers),
                shadowViewDelegate.getScale(), elevation,
                elevation + pressedTranslationZ);
        shadowDrawable.setAddPaddingForCorners(false);
        shadowViewDelegate.setBackground(shadowDrawable);

        // Runs last because it reads padding from the shadow drawable built just above.
        updatePadding();
    }

    private static Drawable wrapDrawable(Drawable originalBackground) {
        // mutate gives the drawable its own state, so tinting does not change other users of the
        // same resource; only a GradientDrawable below ICS is passed through unmutated.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH
                || !(originalBackground instanceof GradientDrawable)) {
            return originalBackground.mutate();
        } else {
            return originalBackground;
        }
    }

    @Override
    void setBackgroundTintList(ColorStateList tint) {
        DrawableCompat.setTintList(contentDrawable, tint);
        if (borderDrawable != null) {
            DrawableCompat.setTintList(borderDrawable, tint);
        }
    }

    @Override
    void setBackgroundTintMode(PorterDuff.Mode tintMode) {
        DrawableCompat.setTintMode(contentDrawable, tintMode);
    }

    @Override
    void setRippleColor(int rippleColor) {
        DrawableCompat.setTintList(shapeDrawable, createColorStateList(rippleColor));
    }

    @Override
    void setElevation(float elevation) {
        // A call made before any shadow exists is dropped and not remembered.
        if (this.elevation != elevation && shadowDrawable != null) {
            // The new elevation is used for the maximum here because the field is updated only
            // after this call.
            shadowDrawable.setShadowSize(elevation, pressedTranslationZ + elevation);
            this.elevation = elevation;
            updatePadding();
        }
    }

    @Override
    void setPressedTranslationZ(float translationZ) {
        if (this.pressedTranslationZ != translationZ && shadowDrawable != null) {
            this.pressedTranslationZ = translationZ;
            // Only the maximum changes; the current size is left for the state animations to move.
            shadowDrawable.setMaxShadowSize(elevation + translationZ);
            updatePadding();
        }
    }

    @Override
    void onStateChanged(int[] states) {
        stateAnimator.setState(states);
    }

    @Override
    void jumpDrawableToCurrentState() {
        stateAnimator.jumpToCurrentState();
    }

    private void updatePadding() {
        Rect rect = new Rect();
        shadowDrawable.getPadding(rect);
        shadowViewDelegate.setMargins(rect.left, rect.top, rect.right, rect.bottom);
    }

    private Animation configureAnimation(Animation anim) {
        anim.setInterpolator(MotionEasing.interpolator);
        anim.setDuration(animDuration);
        return anim;
    }

    private static ColorStateList createColorStateList(int selectedColor) {
        // Entries are matched in order: focused, pressed, then the empty set as fallback; a
        // rippleColor of 0x40FFFFFF gives that colour when pressed or focused and 0 otherwise.
        final int[][] states = new int[3][];
        final int[] colors = new int[3];
        int i = 0;

        states[i] = FOCUSED_ENABLED_STATE_SET;
        colors[i] = selectedColor;
        i++;

        states[i] = PRESSED_ENABLED_STATE_SET;
        colors[i] = selectedColor;
        i++;

        // Default state
        states[i] = new int[0];
        colors[i] = 0;
        i++;

        return new ColorStateList(states, colors);
    }

    @Override
    void setShadowListener(final ShadowListener listener) {
        // When already hidden or not visible, nothing animates and the listener hears onHide at
        // once; otherwise a 200 ms out animation plays and HideAnimationListener receives the
        // listener.
        if (hidden || view.getVisibility() != View.VISIBLE) {
            if (listener != null) {
                listener.onHide();
            }
        } else {
            Animation anim = AnimationUtils.loadAnimation(view.getContext(),
                    R.anim.design_fab_out);
            anim.setInterpolator(MotionEasing.interpolator);
            anim.setDuration(200L);
            anim.setAnimationListener(new HideAnimationListener(this, listener));
            view.startAnimation(anim);
        }
    }

    @Override
    void removeShadowListener(ShadowListener listener) {
        // Already showing: the listener hears onShow at once and nothing animates.
        if (view.getVisibility() == View.VISIBLE && !hidden) {
            if (listener != null) {
                listener.onShow();
            }
            return;
        }

        // Any running animation is cleared and the view made visible first, so it is drawn while
        // the in animation plays.
        view.clearAnimation();
        view.setVisibility(View.VISIBLE);

        Animation anim = AnimationUtils.loadAnimation(view.getContext(),
                R.anim.design_fab_in);
        anim.setDuration(200L);
        anim.setInterpolator(MotionEasing.interpolator);
        anim.setAnimationListener(new AnimationEndListener(this, listener));
        view.startAnimation(anim);
    }

    abstract class ShadowAnimation extends Animation {

        private float startSize;
        private float deltaSize;

        private ShadowAnimation() {}

        @Override
        public void reset() {
            // Start and delta come from the live shadow size at reset, not at construction; from
            // size 6 toward a target of 12 the delta is 6, giving size 9 halfway.
            super.reset();

            startSize = shadowDrawable.getShadowSize();
            deltaSize = getTargetValue() - startSize;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            // The maximum is recomputed every frame, so a change to elevation or
            // pressedTranslationZ is picked up mid animation.
            shadowDrawable.setShadowSize(startSize + (deltaSize * interpolatedTime),
                    elevation + pressedTranslationZ);
        }

        protected abstract float getTargetValue();
    }

    class ExpandedAnimation extends ShadowAnimation {
        private ExpandedAnimation() {
            super();
        }

        @Override
        protected float getTargetValue() {
            return elevation + pressedTranslationZ;
        }
    }

    class CollapsedAnimation extends ShadowAnimation {
        private CollapsedAnimation() {
            super();
        }

        @Override
        protected float getTargetValue() {
            return elevation;
        }
    }
}
