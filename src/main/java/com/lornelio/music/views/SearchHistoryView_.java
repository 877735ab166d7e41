/*
 * Inflates view_search_history into a SearchHistoryView and injects searchText. Each constructor
 * registers this view with its own notifier. onFinishInflate inflates the layout once and then
 * fires that notifier, which calls onViewChanged to look up the field. create() calls
 * onFinishInflate itself because nothing else does so for views built in code.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lornelio.music.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SearchHistoryView_ extends SearchHistoryView
        implements OnViewChangedListener {

    /**
     * Guards against inflating twice when onFinishInflate runs both from create() and from the
     * framework.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier binder = new OnViewChangedNotifier();

    public SearchHistoryView_(Context context) {
        super(context);
        injectViews();
    }

    public SearchHistoryView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        injectViews();
    }

    public SearchHistoryView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        injectViews();
    }

    public static SearchHistoryView create(Context context) {
        SearchHistoryView_ instance = new SearchHistoryView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_search_history, this);
            // Fires the listener registered in injectViews, which finds the children inside the
            // layout that was just inflated.
            binder.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    private void injectViews() {
        // Registration goes to the current global notifier, so this view's binder is swapped in
        // just long enough to register, and then the previous notifier is restored.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(binder);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        searchText = (TextView) finder.findViewById(R.id.search);
    }

}
