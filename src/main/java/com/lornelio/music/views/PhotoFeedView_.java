/*
 * Inflates the photo feed layout once, assigns the seventeen child views by id, wires the click
 * listeners and then runs init. Each constructor registers the view with its own notifier.
 * onFinishInflate inflates the layout and notifies that notifier, which calls onViewChanged.
 * create builds the view in code and calls onFinishInflate itself, so the children exist before
 * setData is used.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornelio.music.R;

import unnamed.PhotoFeedCoverClickListener;
import unnamed.PhotoFeedPraiseClickListener;
import unnamed.PhotoFeedMoreClickListener;
import unnamed.PhotoFeedCommentClickListener;
import unnamed.PhotoFeedAvatarClickListener;
import unnamed.PhotoFeedFollowClickListener;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PhotoFeedView_
    extends PhotoFeedView
    implements OnViewChangedListener
{

    /**
     * Prevents inflating and binding twice when onFinishInflate is called again.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public PhotoFeedView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initInjection();
    }

    public PhotoFeedView_(Context context) {
        super(context);
        initInjection();
    }

    public PhotoFeedView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initInjection();
    }

    public static PhotoFeedView create(Context context) {
        PhotoFeedView_ view = new PhotoFeedView_(context);
        view.onFinishInflate();
        return view;
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_picture_feed, this);
            injector.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    private void initInjection() {
        // The active notifier is swapped to this view's own only while registering, then restored.
        OnViewChangedNotifier _activeNotifier = OnViewChangedNotifier.replaceNotifier(injector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(_activeNotifier);
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        followButton = ((TextView) viewFinder.findViewById(R.id.follow));
        commentButton = ((LinearLayout) viewFinder.findViewById(R.id.comment_btn));
        recommendReason = ((TextView) viewFinder.findViewById(R.id.recommend_reason));
        commentBorder = viewFinder.findViewById(R.id.comment_border);
        avatar = ((AvatarView) viewFinder.findViewById(R.id.avatar));
        timeText = ((TextView) viewFinder.findViewById(R.id.time));
        commentNum = ((TextView) viewFinder.findViewById(R.id.comment_num));
        praiseBg = ((ImageView) viewFinder.findViewById(R.id.praise_bg));
        tagsText = ((TextView) viewFinder.findViewById(R.id.tags));
        songDes = ((AtFriendsTextView) viewFinder.findViewById(R.id.song_des));
        moreButton = ((LinearLayout) viewFinder.findViewById(R.id.more_btn));
        userName = ((TextView) viewFinder.findViewById(R.id.user_name));
        doubleClickIcon = ((DoubleClickView) viewFinder.findViewById(R.id.double_click_icon));
        albumCover = ((RemoteDraweeView) viewFinder.findViewById(R.id.album_cover));
        container = ((LinearLayout) viewFinder.findViewById(R.id.container));
        praiseButton = ((LinearLayout) viewFinder.findViewById(R.id.praise_btn));
        praiseNum = ((TextView) viewFinder.findViewById(R.id.praise_num));
        // Each listener is attached only if its view exists in the inflated layout, and each one
        // is given this view; these ids match the cases handled in onViewClick.
        if (albumCover != null) {
            albumCover.setOnClickListener(new PhotoFeedCoverClickListener(this));
        }
        if (praiseButton != null) {
            praiseButton.setOnClickListener(new PhotoFeedPraiseClickListener(this));
        }
        if (moreButton != null) {
            moreButton.setOnClickListener(new PhotoFeedMoreClickListener(this));
        }
        if (commentButton != null) {
            commentButton.setOnClickListener(new PhotoFeedCommentClickListener(this));
        }
        if (avatar != null) {
            avatar.setOnClickListener(new PhotoFeedAvatarClickListener(this));
        }
        if (followButton != null) {
            followButton.setOnClickListener(new PhotoFeedFollowClickListener(this));
        }
        // init runs after binding, so the weak context and the tag color exist before any setData
        // call reaches bindData.
        init();
    }

}
