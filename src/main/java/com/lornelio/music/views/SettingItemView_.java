/*
 * Inflates view_setting_item into a SettingItemView, injects both labels and then applies the XML
 * title. Constructors register with a per-instance notifier, and onFinishInflate inflates once and
 * fires it. There is no create() factory, so a view built with new gets no layout until
 * onFinishInflate is called on it.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lornelio.music.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SettingItemView_ extends SettingItemView
        implements OnViewChangedListener {

    /**
     * Keeps repeat onFinishInflate calls from inflating the layout again.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier binder = new OnViewChangedNotifier();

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
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_setting_item, this);
            binder.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    private void injectViews() {
        // Swaps binder in as the global notifier just for the registration, then restores the
        // previous one.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(binder);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        infoView = (TextView) finder.findViewById(R.id.info);
        nameView = (TextView) finder.findViewById(R.id.name);
        // bindTitle writes to nameView, so it must run after the lookups above.
        bindTitle();
    }

}
