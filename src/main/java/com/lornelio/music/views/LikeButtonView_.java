package com.lornelio.music.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.lornelio.music.R;

import unnamed.InjectionCallback;
import unnamed.ViewFinder;
import unnamed.ViewNotifier;

/**
 * Binds the view_like_button layout into this view and fills in the parent's child fields.
 */
public final class LikeButtonView_
    extends LikeButtonView
    implements ViewFinder, InjectionCallback
{

    private boolean inflated = false;
    private final ViewNotifier injector = new ViewNotifier();

    public LikeButtonView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initInjection();
    }

    public LikeButtonView_(Context context) {
        super(context);
        initInjection();
    }

    public LikeButtonView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initInjection();
    }

    @Override
    public void onFinishInflate() {
        // The flag keeps inflation to a single run even if onFinishInflate is called more than
        // once.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_like_button, this);
            injector.notifyViewsFound(this);
        }
        super.onFinishInflate();
    }

    private void initInjection() {
        // Registers with this instance's own notifier, then restores whichever notifier was active
        // before.
        ViewNotifier _activeNotifier = ViewNotifier.replace(injector);
        ViewNotifier.register(this);
        ViewNotifier.replace(_activeNotifier);
    }

    @Override
    public void onViewsFound(ViewFinder viewFinder) {
        dotsView = ((DotsView) viewFinder.findViewById(R.id.vDotsView));
        starImage = ((ImageView) viewFinder.findViewById(R.id.ivStar));
        circleView = ((CircleView) viewFinder.findViewById(R.id.vCircle));
    }

}
