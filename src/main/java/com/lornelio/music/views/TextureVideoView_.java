/*
 * Adds view binding to TextureVideoView. Constructors register the instance with its own
 * OnViewChangedNotifier, and onFinishInflate inflates the view_square_texture_video_view layout
 * once and fires that notifier. onViewChanged stores the play button, cover, texture view and
 * loading wheel, and hooks up their click listeners. The texture listener is set only after
 * binding, because setupTextureListener uses videoView. There is no build method, so
 * onFinishInflate must run, as it does after XML inflation, before the fields are set.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;
import android.widget.ImageView;

import com.lornelio.music.R;
import com.pnikosis.materialishprogress.ProgressWheel;

import org.androidannotations.api.view.OnViewChangedListener;
import unnamed.TextureVideoCoverClickListener;
import unnamed.TextureVideoPlayClickListener;
import unnamed.TextureVideoSurfaceClickListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TextureVideoView_ extends TextureVideoView implements OnViewChangedListener {

    private boolean hasInjected = false;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public TextureVideoView_(Context context) {
        super(context);
        initInjections();
    }

    public TextureVideoView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initInjections();
    }

    public TextureVideoView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initInjections();
    }

    @Override
	public void onFinishInflate() {
        // Guards against inflating and binding twice if onFinishInflate is called more than once.
        if (!hasInjected) {
            hasInjected = true;
            inflate(getContext(), R.layout.view_square_texture_video_view, this);
            viewNotifier.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    private void initInjections() {
        // Swaps this instance's notifier in only for registration, then puts the previous one back
        // so registrations of other views are not redirected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
	public void onViewChanged(HasViews hasViews) {
        playButton = (ImageView) hasViews.findViewById(R.id.play_btn);
        coverView = (RemoteDraweeView) hasViews.findViewById(R.id.cover);
        videoView = (TextureView) hasViews.findViewById(R.id.video_view);
        loadingView = (ProgressWheel) hasViews.findViewById(R.id.progress_wheel);

        if (playButton != null) {
            playButton.setOnClickListener(new TextureVideoPlayClickListener(this));
        }
        if (coverView != null) {
            coverView.setOnClickListener(new TextureVideoCoverClickListener(this));
        }
        if (videoView != null) {
            videoView.setOnClickListener(new TextureVideoSurfaceClickListener(this));
        }

        // Called last so the child views are already bound; from here on, surface callbacks reach
        // TextureVideoView.
        setupTextureListener();
    }
}
