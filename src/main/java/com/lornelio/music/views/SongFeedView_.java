/*
 * Completes SongFeedView: it inflates view_song_feed into itself, finds the child views by id,
 * attaches click listeners and then calls initViews. Each constructor registers this view with its
 * own OnViewChangedNotifier. onFinishInflate, called by the framework after XML inflation or by
 * build for views made in code, inflates the layout once and triggers onViewChanged. onViewChanged
 * fills the fields, then initViews runs. After that the card is ready for setData.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lornelio.music.R;

import unnamed.SongFeedCoverClickListener;
import unnamed.SongFeedCollectBgClickListener;
import unnamed.SongFeedFollowClickListener;
import unnamed.SongFeedSingerLongClickListener;
import unnamed.SongFeedPlayButtonClickListener;
import unnamed.SongFeedNameClickListener;
import unnamed.SongFeedNameLongClickListener;
import unnamed.SongFeedPraiseClickListener;
import unnamed.SongFeedCollectClickListener;
import unnamed.SongFeedMoreClickListener;
import unnamed.SongFeedCommentButtonClickListener;
import unnamed.SongFeedAvatarViewClickListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SongFeedView_
    extends SongFeedView
    implements OnViewChangedListener
{

    public SongFeedView_(Context context) {
        super(context);
        initInjector();
    }

    /**
     * Keeps the layout from being inflated twice when onFinishInflate runs more than once.
     */
    private boolean injected = false;

    /**
     * Field initializers run before any constructor body, so initInjector always sees this
     * notifier set, even though it is declared after the first constructor.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public SongFeedView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initInjector();
    }

    public SongFeedView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initInjector();
    }

    /**
     * A view created in code gets no onFinishInflate from an inflater, so build calls it directly
     * to load the layout and bind the fields.
     */
    public static SongFeedView build(Context context) {
        SongFeedView_ instance = new SongFeedView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!injected) {
            injected = true;
            inflate(getContext(), R.layout.view_song_feed, this);
            // findViewById serves as the finder, so onViewChanged runs now against the children
            // just added to this view.
            injector.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    private void initInjector() {
        // The shared current notifier is swapped for this instance's notifier just long enough to
        // register, then restored, so registration lands on this view only.
        final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injector);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        songName = (TextView)finder.findViewById(R.id.song_name);
        progressBar = (ProgressBar)finder.findViewById(R.id.progress_bar);
        songDes = (AtFriendsTextView)finder.findViewById(R.id.song_des);
        praiseButton = (LinearLayout)finder.findViewById(R.id.praise_btn);
        praiseBg = (ImageView)finder.findViewById(R.id.praise_bg);
        container = (LinearLayout)finder.findViewById(R.id.container);
        avatarView = (AvatarView)finder.findViewById(R.id.avatar);
        collectButton = (LinearLayout)finder.findViewById(R.id.collect_btn);
        commentButton = (LinearLayout)finder.findViewById(R.id.comment_btn);
        moreButton = (LinearLayout)finder.findViewById(R.id.more_btn);
        collectBg = (LikeButtonView)finder.findViewById(R.id.collect_bg);
        timeView = (TextView)finder.findViewById(R.id.time);
        userName = (TextView)finder.findViewById(R.id.user_name);
        doubleClickIcon = (DoubleClickView)finder.findViewById(R.id.double_click_icon);
        commentNum = (TextView)finder.findViewById(R.id.comment_num);
        recommendReason = (TextView)finder.findViewById(R.id.recommend_reason);
        tagsView = (TextView)finder.findViewById(R.id.tags);
        singer = (TextView)finder.findViewById(R.id.singer);
        commentBorder = finder.findViewById(R.id.comment_border);
        albumCover = (RemoteDraweeView)finder.findViewById(R.id.album_cover);
        praiseNum = (TextView)finder.findViewById(R.id.praise_num);
        followView = (TextView)finder.findViewById(R.id.follow);
        playButton = (ImageView)finder.findViewById(R.id.play_btn);
        // This is the unexpanded stub; SongFeedView.updateClickTip inflates it later.
        clickSongNameTip = (ViewStub)finder.findViewById(R.id.click_song_name_tip);
        if (albumCover != null) {
            albumCover.setOnClickListener(new SongFeedCoverClickListener(this));
        }
        if (playButton != null) {
            playButton.setOnClickListener(new SongFeedPlayButtonClickListener(this));
        }
        if (songName != null) {
            songName.setOnClickListener(new SongFeedNameClickListener(this));
            songName.setOnLongClickListener(new SongFeedNameLongClickListener(this));
        }
        if (praiseButton != null) {
            praiseButton.setOnClickListener(new SongFeedPraiseClickListener(this));
        }
        if (collectButton != null) {
            collectButton.setOnClickListener(new SongFeedCollectClickListener(this));
        }
        if (moreButton != null) {
            moreButton.setOnClickListener(new SongFeedMoreClickListener(this));
        }
        if (commentButton != null) {
            commentButton.setOnClickListener(new SongFeedCommentButtonClickListener(this));
        }
        if (avatarView != null) {
            avatarView.setOnClickListener(new SongFeedAvatarViewClickListener(this));
        }
        if (followView != null) {
            followView.setOnClickListener(new SongFeedFollowClickListener(this));
        }
        if (collectBg != null) {
            collectBg.setOnClickListener(new SongFeedCollectBgClickListener(this));
        }
        if (singer != null) {
            singer.setOnLongClickListener(new SongFeedSingerLongClickListener(this));
        }

        initViews();
    }

}
