package com.lornelio.music.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lornelio.music.R;

import unnamed.InjectionCallback;
import unnamed.TagViewClickListener;
import unnamed.ViewFinder;
import unnamed.ViewNotifier;

/**
 * Inflates R.layout.view_tag into this view, binds label and attaches its click listener.
 */
public final class TagView_
        extends TagView
        implements ViewFinder, InjectionCallback {
    private boolean hasInjected = false;
    private final ViewNotifier viewNotifier = new ViewNotifier();

    public TagView_(Context context) {
        super(context);
        initInjections();
    }

    public TagView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initInjections();
    }

    public TagView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initInjections();
    }

    /**
     * Code-built instances never get an inflation callback, so onFinishInflate is called here. The
     * hasInjected guard turns any later call into a no-op.
     */
    public static TagView build(Context context) {
        TagView_ instance = new TagView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // Inflate and bind only once, even if onFinishInflate runs again.
        if (!(hasInjected)) {
            hasInjected = true;
            inflate(getContext(), R.layout.view_tag, this);
            viewNotifier.notifyViewsFound(this);
        }
        super.onFinishInflate();
    }

    /**
     * Registers with this instance's own notifier, then puts back whatever notifier was current
     * before.
     */
    private void initInjections() {
        ViewNotifier previousNotifier = ViewNotifier.replaceNotifier(viewNotifier);
        ViewNotifier.registerListener(this);
        ViewNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewsFound(ViewFinder hasViews) {
        // label stays null if the layout has no R.id.tag, and then no click listener is set.
        label = ((TextView) hasViews.findViewById(R.id.tag));
        if (label != null) {
            label.setOnClickListener(new TagViewClickListener(this));
        }
    }
}
