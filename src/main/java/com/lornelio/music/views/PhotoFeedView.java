/*
 * Displays one shared photo post: a cover image scaled to screen width, the author, text,
 * clickable tags, like and comment counts, and either a follow button or the post time. setData
 * stores the post and the list flags, then bindData refreshes every part from the stored feed.
 * Likes, follows and tag taps update the screen at once, then pass the work to routers, managers,
 * or a network call whose callback object receives this view. handleClick counts taps to detect a
 * double tap, and onViewClick handles taps on the avatar, follow, praise, comment and more
 * buttons. The child views must be bound and init called before any data is set.
 */
package com.lornelio.music.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lornelio.music.R;
import com.lornelio.music.activities.SongDetailActivity;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.TreeMap;

import unnamed.ShareablePhoto;
import unnamed.PhotoTag;
import unnamed.ApiFactory;
import unnamed.ShareMenu;
import unnamed.PicSharePopup;
import unnamed.UriRouter;
import unnamed.PhotoRoute;
import unnamed.UserRoute;
import unnamed.SongApi;
import unnamed.DisplayUtil;
import unnamed.CommonUtil;
import unnamed.UserSession;
import unnamed.PhotoFeedFollowListener;
import unnamed.PhotoFeedLikeCallback;
import unnamed.UiHandler;
import unnamed.FollowManager;

public class PhotoFeedView extends RelativeLayout {

	private static final String TAG = PhotoFeedView.class.getSimpleName();

    /**
     * Longest gap in milliseconds between two taps that still counts as a double tap.
     */
    private static final int TIME_INTERVAL = 250;
    /**
     * Delay after each tap before the tap count is cleared.
     */
    private static final int TIME_DELAY = 300;

	protected RemoteDraweeView albumCover;

	protected AvatarView avatar;

	protected TextView userName;

	protected AtFriendsTextView songDes;

	protected LinearLayout praiseButton;

    protected ImageView praiseBg;

	protected LinearLayout commentButton;

	protected LinearLayout moreButton;

	protected TextView praiseNum;

	protected TextView commentNum;

	protected TextView followButton;

    protected TextView timeText;

    protected TextView recommendReason;

    protected View commentBorder;

    protected TextView tagsText;

    protected DoubleClickView doubleClickIcon;

    protected LinearLayout container;

    /**
     * The post currently shown; set by setData and read by every bind and click step.
     */
    public ShareablePhoto feed;

    private boolean inList;
    private boolean showFollowButton;
    /**
     * Together with lastClickTime, detects a double tap in handleClick.
     */
    private int clickCount;
    private long lastClickTime;

	/**
	 * Static, so one popup instance is shared by every feed view and created on first use.
	 */
	private static PicSharePopup moreMenu;
	private WeakReference<Context> contextRef;
    /**
     * Static tag color shared by all instances; each init call writes it again.
     */
    private static int followTextColor;

	/**
	 * After a delete from the more menu, leaves the detail screen through goBack.
	 */
	private ShareMenu.OnDeleteListener actionListener = new ShareMenu.OnDeleteListener() {
		@Override
		public void onDelete() {
            goBack();
		}
	};

    /**
     * Colors a tag's text without an underline and routes to its jump_url when tapped. It holds
     * the context weakly and does nothing once the context is gone or when the tag or its URL is
     * null.
     */
    static class TagSpan extends ClickableSpan {
        private PhotoTag tag;
        private int color;
        private WeakReference<Context> contextRef;

        public TagSpan(Context context, PhotoTag tag, int color) {
            contextRef = new WeakReference<>(context);
            this.tag = tag;
            this.color = color;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(this.color);
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            if (tag != null && tag.jump_url != null && contextRef.get() != null) {
                UriRouter.route(contextRef.get(), Uri.parse(tag.jump_url));
            }
        }
    }

	public PhotoFeedView(Context context) {
		super(context, null);
	}

	public PhotoFeedView(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
	}

	public PhotoFeedView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * Stores the weak context reference that margins, routing and the popup all read.
	 */
	protected void init() {
		contextRef = new WeakReference<>(getContext());
		followTextColor = getResources().getColor(R.color.follow_text_color);
		setBackgroundColor(Color.WHITE);
	}

    public void setData(ShareablePhoto data) {
        setData(data, false, true);
    }

    public void setData(ShareablePhoto data, boolean inList, boolean showFollow) {
        // A null post is ignored and the view keeps showing the previous one.
        if (data != null) {

            if (feed == null || (feed != null && (feed.photoUrl != data.photoUrl))) {
                // bigPhotoUrl is preferred; photoUrl is the fallback when it is null.
                Uri uri = Uri.parse(data.bigPhotoUrl != null ? data.bigPhotoUrl : data.photoUrl);
                albumCover.setUri(uri);
            }

            this.feed = data;
            this.inList = inList;
            this.showFollowButton = showFollow;

            bindData();
        }
    }

    /**
     * Each step reads the stored feed; bindContent and updateFollowState read feed.user, so it
     * must not be null.
     */
    private void bindData() {
        if (feed != null) {
            updateMargins();
            bindContent();
            updateLikeState(feed.isLiked, feed.likeNum);
            updateFollowState(feed.user.isFollowed);
            bindCommentArea();
            bindCover();
        }
    }

    private void bindCover() {
        float screenWidth = DisplayUtil.getScreenWidth(getContext());
        ViewGroup.LayoutParams params = albumCover.getLayoutParams();
        // Height keeps the photo's aspect ratio at full screen width: an 800 x 600 photo on a
        // 1080-pixel screen gets 1080 / 800 * 600 = 810 pixels.
        params.height = (int) (screenWidth / feed.width * feed.height);
        albumCover.setLayoutParams(params);
    }

    private void updateMargins() {
        // set list margin
        if (inList && contextRef.get() != null) {
            // Adds a 12 dp bottom gap; the cast fails when the layout params are not RecyclerView
            // ones, and that exception is printed and ignored.
            try {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) getLayoutParams();
                params.setMargins(0, 0, 0, DisplayUtil.dpToPx(contextRef.get(), 12f));
                setLayoutParams(params);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void bindContent() {
        userName.setText(feed.user.name);
        songDes.setData(feed.content);
        // Empty or null content hides the description; the container is hidden only when there is
        // neither content nor any tag.
        songDes.setVisibility(TextUtils.isEmpty(feed.content) ? View.GONE : View.VISIBLE);
        doubleClickIcon.setVisibility(View.GONE);
        if (TextUtils.isEmpty(feed.content) && (feed.tags == null || feed.tags.size() == 0)) {
            container.setVisibility(GONE);
        } else {
            container.setVisibility(VISIBLE);
        }

        if (feed.tags != null && feed.tags.size() > 0) {
            SpannableStringBuilder sbuilder = new SpannableStringBuilder();
            SpannableString spanable;
            for (PhotoTag tag : feed.tags) {
                // Two trailing spaces separate the tags; the span covers them too, so tapping the
                // gap after a name opens that tag.
                String str = tag.name + "  ";
                spanable = new SpannableString(str);
                spanable.setSpan(new TagSpan(getContext(), tag, followTextColor), 0, str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                sbuilder.append(spanable);
            }
            tagsText.setText(sbuilder);
            // LinkMovementMethod passes taps on the text to the ClickableSpan objects; without it
            // the tags would not respond.
            tagsText.setMovementMethod(LinkMovementMethod.getInstance());
            tagsText.setVisibility(VISIBLE);
        } else {
            tagsText.setVisibility(GONE);
        }

        Uri uri = Uri.parse(feed.bigPhotoUrl != null ? feed.bigPhotoUrl : feed.photoUrl);
        albumCover.setUri(uri);

        avatar.setData(feed.user);
        recommendReason.setVisibility(feed.isRecommend ? VISIBLE : View.GONE);
    }

    private void bindCommentArea() {
        // Lists hide the comment button and its border; otherwise a count of 0 shows the comment
        // label instead of the number.
        if (inList) {
            commentBorder.setVisibility(GONE);
            commentButton.setVisibility(GONE);
        } else {
            String commentStr = feed.commentNum == 0 ? getResources().getString(R.string.comment) : String.valueOf(feed.commentNum);
            commentNum.setText(commentStr);
            commentButton.setVisibility(VISIBLE);
            commentBorder.setVisibility(VISIBLE);
        }
    }

    public void updateFollowState(boolean isFollowed) {
        // The follow button and the time share one slot. The button appears only for an unfollowed
        // author when showFollowButton is set; otherwise the relative post time shows, with
        // addTime multiplied by 1000 to give milliseconds.
        if (!isFollowed && showFollowButton) {
            followButton.setVisibility(VISIBLE);
            timeText.setVisibility(GONE);
        } else {
            followButton.setVisibility(GONE);
            timeText.setText(CommonUtil.formatRelativeTime(feed.addTime * 1000L, System.currentTimeMillis()));
            timeText.setVisibility(VISIBLE);
        }
    }

    public void onViewClick(View v) {
        // Returns early when checkLoginOrNavigate returns true or when no post is bound.
        if (UserSession.checkLoginOrNavigate(contextRef.get()) || feed == null) {
            return;
        }

        switch (v.getId()) {
            case R.id.avatar:
                UriRouter.route(contextRef.get(), UserRoute.buildUri(feed.user.id));
                break;
            case R.id.follow:
                onFollowClick();
                break;
            case R.id.praise_btn:
                toggleLike();
                break;
            case R.id.comment_btn:
                UriRouter.route(contextRef.get(), PhotoRoute.buildUri(feed.id));
                break;
            case R.id.more_btn:
                if (moreMenu == null) {
                    moreMenu = new PicSharePopup();
                }
                // The context is cast to Activity, so the more menu needs this view to sit in an
                // Activity context; the popup is anchored on the avatar.
                moreMenu.showPopup((Activity) contextRef.get(), feed, avatar, actionListener);
                break;
            default:
                break;
        }
    }

    public void handleClick() {
        // a second tap within TIME_INTERVAL counts as a double tap and likes the photo
        clickCount++;
        long now = System.currentTimeMillis();

        // Example: a tap at 1000 ms sets lastClickTime; a second tap at 1200 ms makes clickCount
        // 2, and 200 < 250, so the icon shows and an unliked post is liked, but only when
        // getCurrentUserId is not 0.
        if (clickCount == 2) {
            if (now - lastClickTime < TIME_INTERVAL) {
                if (UserSession.getCurrentUserId() != 0) {
                    doubleClickIcon.show();
                    if (feed != null && !feed.isLiked) {
                        toggleLike();
                    }
                }
                clickCount = 0;
            }
        }
        lastClickTime = now;

        // Each tap schedules a reset 300 ms later, so a leftover count clears once the taps stop.
        UiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                resetClicks();
            }
        }, TIME_DELAY);
    }

    public void resetClicks() {
        clickCount = 0;
    }

    public void goBack() {
        // Leaves the screen only when hosted by SongDetailActivity; otherwise nothing happens.
        if (contextRef.get() instanceof SongDetailActivity) {
            ((SongDetailActivity) contextRef.get()).onBackPressed();
        }
    }

    private void onFollowClick() {
       // Only a follow is shown at once, hiding the button before the request; an unfollow leaves
       // the screen unchanged here.
       if(!feed.user.isFollowed){
           updateFollowState(!feed.user.isFollowed);
       }
       FollowManager.toggleFollow(this.getContext(),feed.user,new PhotoFeedFollowListener(this));
    }

    private void updateLikeState(boolean isLiked, int likes) {
        // A count of 0 or less shows the praise label instead of the number; the selected state
        // draws the liked background.
        praiseNum.setText(likes > 0 ? String.valueOf(likes) : getResources().getString(R.string.praise));
        praiseBg.setSelected(isLiked);
    }

    private void toggleLike() {
        // Only the display changes here; feed.isLiked and feed.likeNum keep their values. Example:
        // an unliked post with 5 likes shows 6 and the selected state.
        boolean action = !feed.isLiked;
        int likes = action ? feed.likeNum + 1 : feed.likeNum -1;
        updateLikeState(action, likes);
        sendLikeRequest();
    }

    private void sendLikeRequest() {
        // TreeMap keeps the parameters sorted by key: action, id, uid.
        Map<String, String> pairs = new TreeMap<>();
        pairs.put("uid", UserSession.getUserIdString());
        pairs.put("id", String.valueOf(feed.id));
        // feed.isLiked still holds the state before the tap
        pairs.put("action", feed.isLiked ? "no" : "yes");
        // The callback is given this view for handling the server response.
        ApiFactory.adapterFor(pairs).create(SongApi.class).likeSong(pairs, new PhotoFeedLikeCallback(this));
    }

}
