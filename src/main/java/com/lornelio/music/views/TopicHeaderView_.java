/*
 * Binds TopicHeaderView to the view_topic_header layout. Constructors register the instance with
 * its own OnViewChangedNotifier, and onFinishInflate inflates the layout once and fires that
 * notifier. onViewChanged then assigns cover, title and desc. build creates and inflates an
 * instance for use from code.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lornelio.music.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TopicHeaderView_
        extends TopicHeaderView
        implements OnViewChangedListener {
    private boolean hasInjected = false;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public TopicHeaderView_(Context context) {
        super(context);
        initInjections();
    }

    public TopicHeaderView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initInjections();
    }

    public TopicHeaderView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initInjections();
    }

    @Override
    public void onFinishInflate() {
        // The flag limits inflation and binding to one pass per instance.
        if (!(hasInjected)) {
            hasInjected = true;
            inflate(getContext(), R.layout.view_topic_header, this);
            viewNotifier.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    private void initInjections() {
        // Registration goes to this instance's notifier only; the previously current notifier is
        // restored right after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static TopicHeaderView build(Context context) {
        TopicHeaderView_ instance = new TopicHeaderView_(context);
        // Called directly because no layout inflater calls it for a view created in code; setData
        // can be used only after this.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The cover is found by the id topic_bg, the same id TopicListItemView_ uses for its
        // cover.
        cover = ((RemoteDraweeView) hasViews.findViewById(R.id.topic_bg));
        title = ((TextView) hasViews.findViewById(R.id.title));
        desc = ((TextView) hasViews.findViewById(R.id.desc));
    }
}
