/*
 * Image view that plays a praise animation, loaded once from resources, and makes itself visible;
 * cancelPraise stops any running animation.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.lornelio.music.R;

import unnamed.DoubleClickAnimationEnd;

/**
 * 双击按钮
 */
public class DoubleClickView extends ImageView {

    /**
     * Loaded once in the constructor and reused on every show call.
     */
    private Animation praiseAnimation;

    public DoubleClickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        praiseAnimation = AnimationUtils.loadAnimation(context, R.anim.praise_anim);
    }

    public void show() {
        playPraise();
        setVisibility(VISIBLE);
    }

    public void cancelPraise() {
        clearAnimation();
    }

    private void playPraise() {
        startAnimation(praiseAnimation);

        // The listener is set again on each play, replacing any earlier one, and it receives this
        // view.
        praiseAnimation.setAnimationListener(new DoubleClickAnimationEnd(this));
    }
}
