package com.lornelio.music.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lornelio.music.R;

import unnamed.InjectionCallback;
import unnamed.ViewFinder;
import unnamed.ViewNotifier;

/**
 * This class has no create factory, so it relies on XML inflation to call onFinishInflate.
 * Otherwise its views stay null.
 */
public final class SettingItemView_ extends SettingItemView
        implements ViewFinder, InjectionCallback {

    private boolean inflated = false;
    private final ViewNotifier binder = new ViewNotifier();

    public SettingItemView_(Context context) {
        super(context);
        injectViews();
    }

    public SettingItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        injectViews();
    }

    public SettingItemView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        injectViews();
    }

    @Override
    public void onFinishInflate() {
        // Inflates view_setting_item once, even if onFinishInflate is called again.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_setting_item, this);
            binder.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void injectViews() {
        // Registers with this view's binder, then restores the previous notifier.
        ViewNotifier previous = ViewNotifier.replaceNotifier(binder);
        ViewNotifier.registerListener(this);
        ViewNotifier.replaceNotifier(previous);
    }

    @Override
    public void onViewChanged(ViewFinder finder) {
        infoView = (TextView) finder.findViewById(R.id.info);
        nameView = (TextView) finder.findViewById(R.id.name);
        // The title was already read in the superclass constructor, so it can be applied once
        // nameView exists.
        bindTitle();
    }

}
