/*
 * Adds view binding to TagView. Each constructor registers the instance with its own
 * OnViewChangedNotifier. onFinishInflate inflates the view_tag layout into the view once and fires
 * that notifier, and onViewChanged then stores the label and attaches its click listener. build
 * creates a ready view from code, where no layout inflater would call onFinishInflate.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lornelio.music.R;

import org.androidannotations.api.view.OnViewChangedListener;
import unnamed.TagViewClickListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TagView_
        extends TagView
        implements OnViewChangedListener {
    private boolean hasInjected = false;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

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

    public static TagView build(Context context) {
        TagView_ instance = new TagView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The flag makes inflation and binding happen at most once per instance, even if
        // onFinishInflate is called again.
        if (!(hasInjected)) {
            hasInjected = true;
            inflate(getContext(), R.layout.view_tag, this);
            viewNotifier.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    private void initInjections() {
        // Makes this instance's notifier the current one just long enough to register the view
        // with it, then restores the previous one so registrations of other views are not
        // redirected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        label = ((TextView) hasViews.findViewById(R.id.tag));
        // The click handler is wired only if the inflated layout contains a view with that id.
        if (label != null) {
            label.setOnClickListener(new TagViewClickListener(this));
        }
    }
}
