/*
 * Builds the search history row by inflating view_publish_search_history into it and binding the
 * search text child. The constructors register the view with a private notifier. The first
 * onFinishInflate fires that notifier, which calls onViewChanged with findViewById as the lookup.
 * Rows made in code go through create.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lornelio.music.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PublishSearchHistoryView_ extends PublishSearchHistoryView implements OnViewChangedListener {
    /**
     * Stops a repeated onFinishInflate from inflating the row layout again.
     */
    private boolean viewInjected = false;
    private final OnViewChangedNotifier holder = new OnViewChangedNotifier();

    public PublishSearchHistoryView_(Context context) {
        super(context);
        setupInjection();
    }

    public PublishSearchHistoryView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupInjection();
    }

    public PublishSearchHistoryView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupInjection();
    }

    /**
     * Calls onFinishInflate itself because no layout inflater does so for a view created with new;
     * the returned row already has searchText bound.
     */
    public static PublishSearchHistoryView create(Context context) {
        PublishSearchHistoryView_ view_ = (new PublishSearchHistoryView_(context));
        view_.onFinishInflate();
        return view_;
    }

    @Override
    public void onFinishInflate() {
        if (!viewInjected) {
            viewInjected = true;
            inflate(getContext(), R.layout.view_publish_search_history, this);
            holder.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    private void setupInjection() {
        // The holder is current only during registration, and the previous notifier is restored
        // afterwards.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(holder);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        searchText = ((TextView) (finder.findViewById(R.id.search)));
    }
}
