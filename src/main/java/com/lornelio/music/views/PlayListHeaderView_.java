/*
 * Subclass that inflates the playlist header layout into itself and binds its fields and click
 * listeners through the AndroidAnnotations notifier. Each constructor registers the view with its
 * own notifier. onFinishInflate then inflates the layout once and has the notifier call
 * onViewChanged, which looks up the children by id. build creates a view in code and runs that
 * same inflate step, because no XML inflation would otherwise call onFinishInflate.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornelio.music.R;

import org.androidannotations.api.view.OnViewChangedListener;
import unnamed.PlayListHeaderCollectClickListener;
import unnamed.PlayListHeaderShareClickListener;
import unnamed.PlayListHeaderPlayClickListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PlayListHeaderView_ extends PlayListHeaderView
        implements OnViewChangedListener {
    /**
     * Guards against a second inflation. Without it, a second onFinishInflate call would add the
     * layout's children again.
     */
    private boolean isInflated = false;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public PlayListHeaderView_(Context context) {
        super(context);
        initAnnotations();
    }

    public PlayListHeaderView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAnnotations();
    }

    public PlayListHeaderView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAnnotations();
    }

    @Override
    public void onFinishInflate() {
        if (!isInflated) {
            isInflated = true;
            inflate(getContext(), R.layout.view_play_list_header, this);
            // Runs after the children are added, so onViewChanged can find them.
            notifier.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    // Registers this view with its own notifier, then restores the previous one.
    private void initAnnotations() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * A view created in code is not inflated from XML, so the framework never calls
     * onFinishInflate. build calls it directly, so the children and fields exist before the view
     * is returned.
     */
    public static PlayListHeaderView build(Context context) {
        PlayListHeaderView_ view = new PlayListHeaderView_(context);
        view.onFinishInflate();
        return view;
    }

    /**
     * Each lookup may return null if the layout lacks that id. Listeners are attached only to
     * views that were found. The play and share views are not kept in fields, only given
     * listeners.
     */
    @Override
    public void onViewChanged(HasViews finder) {
        this.backgroundView = (ImageView) finder.findViewById(R.id.bg);
        this.titleView = (TextView) finder.findViewById(R.id.title);
        this.descView = (TextView) finder.findViewById(R.id.desc);
        this.collectView = (ImageView) finder.findViewById(R.id.collect);
        this.photoView = (RemoteDraweeView) finder.findViewById(R.id.photo);

        if (this.collectView != null) {
            this.collectView.setOnClickListener(new PlayListHeaderCollectClickListener(this));
        }

        final View play = finder.findViewById(R.id.play);
        if (play != null) {
            play.setOnClickListener(new PlayListHeaderPlayClickListener(this));
        }

        final View share = finder.findViewById(R.id.share);
        if (share != null) {
            share.setOnClickListener(new PlayListHeaderShareClickListener(this));
        }
    }
}
