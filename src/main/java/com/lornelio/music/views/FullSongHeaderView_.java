/*
 * Subclass that inflates view_full_song_header into the header, binds its child views to the
 * parent's fields and wires the cover and collect-tab clicks. Each constructor registers this
 * object with its own notifier. onFinishInflate runs after XML inflation, or from create for views
 * built in code. It inflates once and has the notifier call onViewChanged, passing findViewById as
 * the finder.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornelio.music.R;
import com.pnikosis.materialishprogress.ProgressWheel;

import unnamed.FullSongHeaderClickListener;
import unnamed.FullSongHeaderTapListener;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FullSongHeaderView_
        extends FullSongHeaderView
        implements OnViewChangedListener {

    /**
     * Guards against inflating the layout twice, because create calls onFinishInflate itself.
     */
    private boolean inflated = false;

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public FullSongHeaderView_(Context context) {
        super(context);
        initAnnotations();
    }

    public FullSongHeaderView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAnnotations();
    }

    public FullSongHeaderView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAnnotations();
    }

    /**
     * Builds the view from code and inflates it at once; the fields stay null until then, so
     * setData must come after.
     */
    public static FullSongHeaderView create(Context context) {
        FullSongHeaderView_ instance_ = new FullSongHeaderView_(context);
        instance_.onFinishInflate();
        return instance_;
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_full_song_header, this);
            notifier.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    private void initAnnotations() {
        // This view's notifier is swapped in only during registration, and the previous one is
        // then restored so other views keep their own.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        progressWheel = (ProgressWheel) finder.findViewById(R.id.progress_wheel);
        playButton = (ImageView) finder.findViewById(R.id.play_btn);
        startTime = (TextView) finder.findViewById(R.id.start_time);
        songTime = (TextView) finder.findViewById(R.id.song_time);
        albumCover = (RemoteDraweeView) finder.findViewById(R.id.album_cover);
        waveForm = (SongDetailWaveformView) finder.findViewById(R.id.wave_form);
        commentText = (TextView) finder.findViewById(R.id.comment);
        collectIcon = (ImageView) finder.findViewById(R.id.song_collect);
        collectText = (TextView) finder.findViewById(R.id.collect);
        {
            // Each click target is looked up separately and skipped if the layout lacks it; each
            // listener receives this view.
            View view = finder.findViewById(R.id.album_cover);
            if (view != null) {
                view.setOnClickListener(new FullSongHeaderClickListener(this));
            }
        }
        {
            View view = finder.findViewById(R.id.collect_tab);
            if (view != null) {
                view.setOnClickListener(new FullSongHeaderTapListener(this));
            }
        }

    }

}
