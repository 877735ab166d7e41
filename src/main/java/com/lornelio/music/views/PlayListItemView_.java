/*
 * Subclass that inflates the playlist cell layout and binds its title and cover fields through the
 * AndroidAnnotations notifier. Constructors register the view with a private notifier.
 * onFinishInflate inflates once and triggers onViewChanged, which binds fields and then turns on
 * click handling. build lets code create a ready cell without XML inflation.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lornelio.music.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PlayListItemView_ extends PlayListItemView
        implements OnViewChangedListener {

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
    /**
     * Set on the first onFinishInflate, so later calls do not inflate the layout twice.
     */
    private boolean isInflated = false;

    public PlayListItemView_(Context context) {
        super(context);
        initAnnotations();
    }

    public PlayListItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAnnotations();
    }

    public PlayListItemView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAnnotations();
    }

    // Registers this view with its own notifier, then restores the previous one.
    private void initAnnotations() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Children are added before notifyViewChanged, so the lookups in onViewChanged can find them.
     * The super call runs on every call, whether or not the layout was inflated this time.
     */
    @Override
    public void onFinishInflate() {
        if (!this.isInflated) {
            this.isInflated = true;
            inflate(getContext(), R.layout.view_play_list_item, this);
            this.notifier.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    /**
     * Calls onFinishInflate itself, because a view created with new is never inflated by the
     * framework.
     */
    public static PlayListItemView build(Context context) {
        PlayListItemView_ view = new PlayListItemView_(context);
        view.onFinishInflate();
        return view;
    }

    /**
     * bindClick runs after the fields are set, so no tap is handled before the views exist. The
     * cover is looked up under the bg id.
     */
    @Override
    public void onViewChanged(HasViews finder) {
        this.titleView = (TextView) finder.findViewById(R.id.name);
        this.coverView = (SquareImageView) finder.findViewById(R.id.bg);
        bindClick();
    }

}
