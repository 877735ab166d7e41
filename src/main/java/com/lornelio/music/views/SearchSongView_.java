/*
 * Inflates view_search_song_item into a SearchSongView, injects its three child views, and then
 * attaches the row click listener. Constructors register with a per-instance notifier.
 * onFinishInflate inflates once and fires that notifier, and create() calls it directly for views
 * built in code.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lornelio.music.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SearchSongView_ extends SearchSongView
        implements OnViewChangedListener {

    /**
     * Keeps the layout from being added a second time if onFinishInflate is called again.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier binder = new OnViewChangedNotifier();

    public SearchSongView_(Context context) {
        super(context);
        injectViews();
    }

    public SearchSongView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        injectViews();
    }

    public SearchSongView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        injectViews();
    }

    public static SearchSongView create(Context context) {
        SearchSongView_ instance = new SearchSongView_(context);
        // Views built with new are not inflated by the framework, so the layout and bindings must
        // be set up here before the caller uses setData.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_search_song_item, this);
            binder.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    private void injectViews() {
        // Temporarily makes binder the global notifier so the registration lands on it, then
        // restores the previous notifier.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(binder);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        singer = (TextView) finder.findViewById(R.id.singer);
        songName = (TextView) finder.findViewById(R.id.song_name);
        albumCover = (RemoteDraweeView) finder.findViewById(R.id.album_cover);
        // Runs after the lookups so the row's click listener is set once the views exist.
        bindClickListener();
    }

}
