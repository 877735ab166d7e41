package com.lornelio.music.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lornelio.music.R;

import unnamed.InjectionCallback;
import unnamed.ViewFinder;
import unnamed.ViewNotifier;

/**
 * Inflates view_publish_search_history and binds its one text child.
 */
public final class PublishSearchHistoryView_ extends PublishSearchHistoryView implements ViewFinder, InjectionCallback {
    private boolean viewInjected = false;
    private final ViewNotifier holder = new ViewNotifier();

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
     * Calls onFinishInflate itself, since a view built in code is never inflated from XML.
     */
    public static PublishSearchHistoryView create(Context context) {
        PublishSearchHistoryView_ view_ = (new PublishSearchHistoryView_(context));
        view_.onFinishInflate();
        return view_;
    }

    @Override
    public void onFinishInflate() {
        // The flag stops a second inflation if onFinishInflate is called again.
        if (!viewInjected) {
            viewInjected = true;
            inflate(getContext(), R.layout.view_publish_search_history, this);
            holder.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void setupInjection() {
        // The holder is current only while this view registers, so other views keep the previous
        // notifier.
        ViewNotifier previous = ViewNotifier.replaceNotifier(holder);
        ViewNotifier.registerOnViewChangedListener(this);
        ViewNotifier.replaceNotifier(previous);
    }

    @Override
    public void bindViews(ViewFinder finder) {
        searchText = ((TextView) (finder.findViewById(R.id.search)));
    }
}
