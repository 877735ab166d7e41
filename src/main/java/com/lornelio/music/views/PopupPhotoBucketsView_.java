package com.lornelio.music.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.lornelio.music.R;

import unnamed.InjectionCallback;
import unnamed.ViewFinder;
import unnamed.ViewNotifier;

/**
 * Has only the XML constructor. Inflates fragment_popup_gallery when the framework finishes
 * inflating it.
 */
public final class PopupPhotoBucketsView_ extends PopupPhotoBucketsView
        implements ViewFinder, InjectionCallback {
    private final ViewNotifier notifier = new ViewNotifier();
    private boolean isInflated = false;

    public PopupPhotoBucketsView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAnnotations();
    }

    // Registers this view with its own notifier, then restores the previous one.
    private void initAnnotations() {
        ViewNotifier previousNotifier = ViewNotifier.replaceNotifier(this.notifier);
        ViewNotifier.registerListener(this);
        ViewNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        // The guard makes inflation run once if onFinishInflate is called again.
        if (!this.isInflated) {
            this.isInflated = true;
            inflate (getContext(), R.layout.fragment_popup_gallery, this);
            this.notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewsBound(ViewFinder finder) {
        this.listView = (ListView) finder.findViewById(R.id.list_view);
        // setupList uses listView, so it must run after the assignment above.
        setupList();
    }
}
