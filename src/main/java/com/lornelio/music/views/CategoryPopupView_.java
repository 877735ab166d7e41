/*
 * Concrete CategoryPopupView with the same once-only onFinishInflate as the other views here.
 * Nothing is registered on its notifier, so notifying binds nothing.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.util.AttributeSet;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CategoryPopupView_ extends CategoryPopupView {

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
    /**
     * Ensures the notification runs only on the first onFinishInflate.
     */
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
            injector.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    private void init() {
        OnViewChangedNotifier notifier = OnViewChangedNotifier.replaceNotifier(injector);
        // The swap is undone without registering anything, which leaves the previous notifier
        // current.
        OnViewChangedNotifier.replaceNotifier(notifier);
    }

}
