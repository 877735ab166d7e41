/*
 * Subclass that inflates the gallery popup layout into itself and then binds and sets up its list.
 * The constructor registers the view with a private notifier. onFinishInflate inflates once and
 * triggers onViewChanged, which finds the list view and calls setupList.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.lornelio.music.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PopupPhotoBucketsView_ extends PopupPhotoBucketsView
        implements OnViewChangedListener {
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
    private boolean isInflated = false;

    public PopupPhotoBucketsView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAnnotations();
    }

    // Registers this view with its own notifier, then restores the previous one.
    private void initAnnotations() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * The layout is inflated only on the first call. Without that, a second call would add the
     * children twice and rebuild the adapter.
     */
    @Override
    public void onFinishInflate() {
        if (!this.isInflated) {
            this.isInflated = true;
            inflate (getContext(), R.layout.fragment_popup_gallery, this);
            this.notifier.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    /**
     * setupList runs right after the list view is bound, so the adapter exists before
     * setPhotoBuckets can be called.
     */
    @Override
    public void onViewChanged(HasViews finder) {
        this.listView = (ListView) finder.findViewById(R.id.list_view);
        setupList();
    }
}
