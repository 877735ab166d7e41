/*
 * Inflates view_profile_song_item into the song row, binds its singer, song name and cover
 * children, then wires the row's own click listener. The constructors register the view with a
 * private notifier. The first onFinishInflate inflates the layout and fires that notifier, which
 * calls onViewChanged. This class has no create factory, so onFinishInflate must be reached
 * through layout inflation before setData is called.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lornelio.music.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProfileSongItemView_ extends ProfileSongItemView implements OnViewChangedListener {
    /**
     * Keeps a repeated onFinishInflate from inflating the layout a second time.
     */
    private boolean viewInjected = false;
    private final OnViewChangedNotifier holder = new OnViewChangedNotifier();

    public ProfileSongItemView_(Context context) {
        super(context);
        setupInjection();
    }

    public ProfileSongItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupInjection();
    }

    public ProfileSongItemView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupInjection();
    }

    @Override
    public void onFinishInflate() {
        if (!viewInjected) {
            viewInjected = true;
            inflate(getContext(), R.layout.view_profile_song_item, this);
            holder.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    private void setupInjection() {
        // Makes the holder current only while this listener registers, then puts the previous
        // notifier back.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(holder);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        singer = ((TextView) (finder.findViewById(R.id.singer)));
        title = ((TextView) (finder.findViewById(R.id.song_name)));
        cover = ((SquareImageView) (finder.findViewById(R.id.song_cover_bg)));
        setupClickListener();
    }
}
