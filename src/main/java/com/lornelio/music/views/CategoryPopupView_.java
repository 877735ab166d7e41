package com.lornelio.music.views;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.ViewFinder;
import unnamed.ViewNotifier;

/**
 * No layout is inflated here; rows come only from setData.
 */
public final class CategoryPopupView_ extends CategoryPopupView implements ViewFinder {

    private final ViewNotifier injector = new ViewNotifier();
    private boolean initialized = false;

    public CategoryPopupView_(Context context) {
        super(context);
        init();
    }

    public CategoryPopupView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CategoryPopupView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @Override
    public void onFinishInflate() {
        if (!initialized) {
            initialized = true;
            injector.notifyViewsFound(this);
        }
        super.onFinishInflate();
    }

    private void init() {
        ViewNotifier notifier = ViewNotifier.replace(injector);
        // Nothing is registered between the two replace calls, unlike the other generated views.
        ViewNotifier.replace(notifier);
    }

}
