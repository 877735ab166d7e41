/*
 * Concrete CollectItemView that inflates view_collect_item into itself and binds singer, song
 * name, cover and progress bar. It also puts click and long-click listeners on song_list_item.
 * create builds the view in code and calls onFinishInflate itself, because no inflater will call
 * it. The initialized flag keeps a second call from inflating again.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lornelio.music.R;

import unnamed.CollectItemClick;
import unnamed.CollectItemLongClick;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CollectItemView_
    extends CollectItemView
    implements OnViewChangedListener
{

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
    /**
     * Needed because create calls onFinishInflate directly and the framework may call it again.
     */
    private boolean initialized = false;

    public CollectItemView_(Context context) {
        super(context);
        init();
    }

    public CollectItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CollectItemView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @Override
    public void onFinishInflate() {
        if (!initialized) {
            initialized = true;
            // Inflation must come before the notification, or the lookups below would find no
            // children.
            inflate(getContext(), R.layout.view_collect_item, this);
            injector.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    // Registers this view for injection while its own notifier is the current one
    private void init() {
        OnViewChangedNotifier notifier = OnViewChangedNotifier.replaceNotifier(injector);
        OnViewChangedNotifier.registerOnViewChangedListener(((OnViewChangedListener) this));
        OnViewChangedNotifier.replaceNotifier(notifier);
    }

    /**
     * Instantiates the view and injects its children in one call.
     */
    public static CollectItemView create(Context context) {
        CollectItemView_ build = new CollectItemView_(context);
        // A view built in code is not inflated from XML, so this call is what inflates and binds
        // it.
        build.onFinishInflate();
        return build;
    }

    @Override
    public void onViewChanged(HasViews finder) {
        singerView = ((TextView) finder.findViewById(R.id.singer));
        songNameView = ((TextView) finder.findViewById(R.id.song_name));
        cover = ((RemoteDraweeView) finder.findViewById(R.id.song_cover_bg));
        progressBar = ((ProgressBar) finder.findViewById(R.id.progress_bar));
        View view;
        view = finder.findViewById(R.id.song_list_item);
        // Listeners go on the song_list_item child, not on this view itself.
        if (view!= null) {
            ((View) view).setOnClickListener(new CollectItemClick(this));
            ((View) view).setOnLongClickListener(new CollectItemLongClick(this));
        }
    }

}
