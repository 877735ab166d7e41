/*
 * Completes SongListItemView by inflating view_song_list_item into itself and binding the
 * suggestion text, cover and play button by id. The play button gets its own click listener, and
 * initClickListener then makes the whole tile clickable. As in the other generated views,
 * registration happens in the constructors and binding happens on the first onFinishInflate, which
 * build calls itself for tiles made in code.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornelio.music.R;

import unnamed.SongListItemClickListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SongListItemView_
    extends SongListItemView
    implements OnViewChangedListener
{

    public SongListItemView_(Context context) {
        super(context);
        initInjector();
    }

    /**
     * Stops a second onFinishInflate call from inflating the layout again.
     */
    private boolean injected = false;

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public SongListItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initInjector();
    }

    public SongListItemView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initInjector();
    }

    /**
     * No inflater calls onFinishInflate for a tile made in code, so build does it here.
     */
    public static SongListItemView build(Context context) {
        SongListItemView_ instance = new SongListItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!injected) {
            injected = true;
            inflate(getContext(), R.layout.view_song_list_item, this);
            injector.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    /**
     * Registers on this instance's notifier by swapping the shared current one in briefly and
     * restoring it.
     */
    private void initInjector() {
        final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injector);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        suggestText = (TextView)finder.findViewById(R.id.suggest);
        cover = (SquareImageView)finder.findViewById(R.id.bg);
        playButton = (ImageView)finder.findViewById(R.id.play_btn);
        if (playButton != null) {
            playButton.setOnClickListener(new SongListItemClickListener(this));
        }

        // The whole-tile listener is set only after the fields are bound.
        initClickListener();
    }

}
