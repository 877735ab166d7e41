/*
 * Subclass that builds the video feed layout into itself and wires it up for VideoFeedView. Each
 * constructor registers the instance's onViewChanged with a private notifier; the first
 * onFinishInflate inflates view_video_feed, and that notifier then calls onViewChanged.
 * onViewChanged assigns the parent's view fields by id, attaches click listeners to the views that
 * exist, and finally calls init. build gives code an instance that has gone through the same
 * steps.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornelio.music.R;

import unnamed.AlbumCoverClickListener;
import unnamed.AvatarClickListener;
import unnamed.CommentClickListener;
import unnamed.FollowClickListener;
import unnamed.MoreClickListener;
import unnamed.MusicClickListener;
import unnamed.PraiseClickListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class VideoFeedView_ extends VideoFeedView implements OnViewChangedListener {

    /**
     * Makes sure inflation and view binding happen once, even if onFinishInflate is called again.
     */
    private boolean injected = false;
    /**
     * One per instance; it holds only this view's onViewChanged registration.
     */
    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    public VideoFeedView_(Context context) {
        super(context);
        initNotifier();
    }

    public VideoFeedView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initNotifier();
    }

    public VideoFeedView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initNotifier();
    }

    /**
     * An instance created in code is not inflated from XML, so build calls onFinishInflate itself
     * to inflate the layout and bind the fields.
     */
    public static VideoFeedView build(Context context) {
        VideoFeedView_ i = new VideoFeedView_(context);
        i.onFinishInflate();
        return i;
    }

    @Override
    public void onFinishInflate() {
        if (!injected) {
            injected = true;
            inflate(getContext(), R.layout.view_video_feed, this);
            // This reaches onViewChanged through the callback that initNotifier registered on this
            // instance's own helper.
            injectionHelper.notifyViewChanged(this::findViewById);
        }
        // The parent's onFinishInflate runs on every call, including ones that skip injection.
        super.onFinishInflate();
    }

    private void initNotifier() {
        // Registration goes to whichever notifier is current, so this instance's helper is swapped
        // in, the listener registered, and the previous notifier restored for any injection
        // already under way.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // findViewById returns null for ids missing from the layout, so those fields stay null;
        // the listener code below checks before attaching.
        commentBtn = (LinearLayout) finder.findViewById(R.id.comment_btn);
        praiseBg = (ImageView) finder.findViewById(R.id.praise_bg);
        commentBorder = finder.findViewById(R.id.comment_border);
        avatar = (AvatarView) finder.findViewById(R.id.avatar);
        recommendReason = (TextView) finder.findViewById(R.id.recommend_reason);
        // The song_des view is bound to the contentText field.
        contentText = (AtFriendsTextView) finder.findViewById(R.id.song_des);
        doubleClickIcon = (DoubleClickView) finder.findViewById(R.id.double_click_icon);
        container = (LinearLayout) finder.findViewById(R.id.container);
        moreBtn = (LinearLayout) finder.findViewById(R.id.more_btn);
        praiseNum = (TextView) finder.findViewById(R.id.praise_num);
        commentNum = (TextView) finder.findViewById(R.id.comment_num);
        videoView = (TextureVideoView) finder.findViewById(R.id.base_video_view);
        timeText = (TextView) finder.findViewById(R.id.time);
        praiseBtn = (LinearLayout) finder.findViewById(R.id.praise_btn);
        userName = (TextView) finder.findViewById(R.id.user_name);
        followBtn = (TextView) finder.findViewById(R.id.follow);
        tagsText = (TextView) finder.findViewById(R.id.tags);
        {
            // album_cover and music have no fields; they are looked up only to attach their click
            // listeners.
            View view = finder.findViewById(R.id.album_cover);
            if (view != null) {
                view.setOnClickListener(new AlbumCoverClickListener(this));
            }
        }
        if(this.praiseBtn != null) {
            this.praiseBtn.setOnClickListener(new PraiseClickListener(this));
        }
        if(this.moreBtn != null) {
            this.moreBtn.setOnClickListener(new MoreClickListener(this));
        }
        if(this.commentBtn != null) {
            this.commentBtn.setOnClickListener(new CommentClickListener(this));
        }
        if(this.avatar != null) {
            this.avatar.setOnClickListener(new AvatarClickListener(this));
        }
        if(this.followBtn != null) {
            this.followBtn.setOnClickListener(new FollowClickListener(this));
        }
        {
            View view = finder.findViewById(R.id.music);
            if (view != null) {
                view.setOnClickListener(new MusicClickListener(this));
            }
        }
        // Runs last, after the fields are set, and assigns the context reference that the click
        // handling in VideoFeedView relies on.
        init();
    }
}
