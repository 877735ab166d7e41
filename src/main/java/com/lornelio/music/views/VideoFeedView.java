/*
 * Shows one video feed entry: the author's name and avatar, the text, a clickable tag list, the
 * video, a recommendation marker, like and comment counts, and either a follow button or a
 * relative post time. setData stores the item and its display flags, then bindData pushes them
 * into child views that a subclass assigns before init runs. handleClick and onTap update the like
 * or follow display at once, then start network calls whose callbacks are given this view. The
 * static applyFollowState and getFeedItem give outside code access to the private follow display
 * and the bound item.
 */
package com.lornelio.music.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lornelio.music.R;
import com.lornelio.music.activities.SongDetailActivity;

import java.lang.ref.WeakReference;
import java.util.TreeMap;

import unnamed.ApiFactory;
import unnamed.BigSongRoute;
import unnamed.CommonUtil;
import unnamed.DisplayUtil;
import unnamed.VideoFollowToggleListener;
import unnamed.FollowManager;
import unnamed.VideoLikeResponseCallback;
import unnamed.PhotoTag;
import unnamed.ShareableVideo;
import unnamed.SongApi;
import unnamed.UiHandler;
import unnamed.UriRouter;
import unnamed.UserRoute;
import unnamed.UserSession;
import unnamed.ShareMenu;
import unnamed.VideoRoute;
import unnamed.VideoSharePopup;

public class VideoFeedView extends RelativeLayout {

	private static final String LOG_TAG = VideoFeedView.class.getSimpleName();

	/**
	 * Static, so every instance shares one value, and each init call rereads it from resources; it
	 * colours the tag spans.
	 */
	private static int followTextColor;
	/**
	 * Static and created on the first "more" click, so every instance shows the same popup object.
	 */
	private static VideoSharePopup shareMenu;
	/**
	 * Assigned only in init, so goBack, updateMargins and handleClick depend on init having run
	 * first.
	 */
	private WeakReference<Context> contextRef;
	private ShareableVideo feedItem;
	private boolean compact;
	private boolean showTime;
	/**
	 * Double-tap state for onTap: the number of taps in the current window and the time of the
	 * previous tap in milliseconds.
	 */
	private int tapCount;
	private long lastTapTime;
	/**
	 * Handed to the share popup on each "more" click; every constructor binds it to goBack.
	 */
	private ShareMenu.OnDeleteListener actionListener;

	protected ImageView praiseBg;
	protected View commentBorder;
	protected AvatarView avatar;
	protected TextView userName;
	protected AtFriendsTextView contentText;
	protected TextView timeText;
	protected TextView praiseNum;
	protected TextView commentNum;
	protected TextView followBtn;
	protected TextView recommendReason;
	protected TextView tagsText;
	protected TextureVideoView videoView;
	protected LinearLayout commentBtn;
	protected LinearLayout moreBtn;
	protected LinearLayout praiseBtn;
	protected DoubleClickView doubleClickIcon;
	protected LinearLayout container;

	public VideoFeedView(Context context) {
		super(context);
		this.actionListener = this::goBack;
	}

	public VideoFeedView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.actionListener = this::goBack;
	}

	public VideoFeedView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.actionListener = this::goBack;
	}

	/**
	 * Acts only when the host context is a SongDetailActivity; with any other host it does
	 * nothing.
	 */
	public void goBack() {
		if (contextRef.get() instanceof SongDetailActivity) {
			((SongDetailActivity) contextRef.get()).onBackPressed();
		}
	}

	protected void init() {
		contextRef = new WeakReference<Context>(getContext());
		followTextColor = getResources().getColor(R.color.follow_text_color);
		setBackgroundColor(Color.WHITE);
	}

	public void setData(ShareableVideo feedItem) {
		setData(feedItem, false, true);
	}

	/**
	 * A null item is ignored and the previous binding stays; the flags are stored before bindData
	 * because the margin, comment and follow/time steps read them.
	 */
	public void setData(ShareableVideo feedItem, boolean compact, boolean showTime) {
		if (feedItem != null) {
			this.feedItem = feedItem;
			this.compact = compact;
			this.showTime = showTime;
			bindData();
		}
	}

	private void bindData() {
		if (feedItem != null) {
			updateMargins();
			bindContent();
			// Uses the item's stored like values, not any toggled display from an earlier
			// toggleLike.
			updateLikeState(feedItem.isLiked, feedItem.likeNum);
			updateFollowState(feedItem.user.isFollowed);
			bindComments();
		}
	}

	private void updateMargins() {
		if (compact && contextRef.get() != null) {
			try {
				// The cast holds only when this view's layout params are RecyclerView params;
				// otherwise the exception is caught and the margin is left as it was.
				RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) getLayoutParams();
				layoutParams.setMargins(0, 0, 0, DisplayUtil.dpToPx(contextRef.get(), 12.0F));
				setLayoutParams(layoutParams);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void bindContent() {
		userName.setText(feedItem.user.name);
		contentText.setData(feedItem.content);
		contentText.setVisibility(TextUtils.isEmpty(feedItem.content) ? GONE : VISIBLE);
		doubleClickIcon.setVisibility(GONE);
		if (feedItem.tags != null && feedItem.tags.size() > 0) {
			SpannableStringBuilder spannable = new SpannableStringBuilder();
			for (PhotoTag tag : feedItem.tags) {
				// Each tag gets two trailing spaces as a separator, and the span covers them too,
				// so the gap is coloured and clickable with its tag.
				SpannableString content = new SpannableString(tag.name + "  ");
				content.setSpan(new TagSpan(getContext(), tag, followTextColor), 0,
						(tag.name + "  ").length(), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
				spannable.append(content);
			}
			tagsText.setText(spannable);
			// Without LinkMovementMethod the TextView does not pass touches to
			// ClickableSpan.onClick, so the tags would not respond.
			tagsText.setMovementMethod(LinkMovementMethod.getInstance());
			tagsText.setVisibility(View.VISIBLE);
		} else {
			tagsText.setVisibility(View.GONE);
		}
		avatar.setData(feedItem.user);
		videoView.setData(feedItem);
		recommendReason.setVisibility(!feedItem.isRecommend ? View.GONE : View.VISIBLE);
	}

	private void bindComments() {
		if (compact) {
			commentBorder.setVisibility(View.GONE);
			commentBtn.setVisibility(View.GONE);
		} else {
			// A count of zero shows the comment label instead of "0"; a count of 5 shows "5".
			String txtComment = feedItem.commentNum == 0 ? getResources().getString(R.string.comment) : String
					.valueOf(feedItem.commentNum);
			commentNum.setText(txtComment);
			commentBtn.setVisibility(View.VISIBLE);
			commentBorder.setVisibility(View.VISIBLE);
		}
	}

	private void updateFollowState(boolean isFollowed) {
		// The time replaces the follow button when the author is already followed, or when
		// showTime is false; only an unfollowed author with showTime set gets the button.
		if (isFollowed || !showTime) {
			followBtn.setVisibility(View.GONE);
			// addTime is multiplied by 1000 to get milliseconds, so it is treated as seconds
			// before being compared with currentTimeMillis.
			timeText.setText(CommonUtil.formatRelativeTime(feedItem.addTime * 1000L, System.currentTimeMillis()));
			timeText.setVisibility(VISIBLE);
		} else {
			followBtn.setVisibility(View.VISIBLE);
			timeText.setVisibility(GONE);
		}
	}

	public void handleClick(View v) {
		// The switch runs only when checkLoginOrNavigate returns false and an item is bound; ids
		// not listed below are ignored.
		if (!UserSession.checkLoginOrNavigate(contextRef.get()) && feedItem != null) {
			switch (v.getId()) {
			case R.id.praise_btn:
				toggleLike();
				break;
			case R.id.comment_btn:
				UriRouter.route(contextRef.get(), VideoRoute.buildUri(feedItem.id));
				break;
			case R.id.more_btn:
				if (shareMenu == null) {
					shareMenu = new VideoSharePopup();
				}
				// The cast requires the host context to be an Activity.
				shareMenu.show((Activity) contextRef.get(), feedItem, avatar, actionListener);
				break;
			case R.id.avatar:
				UriRouter.route(contextRef.get(), UserRoute.buildUri(feedItem.user.id));
				break;
			case R.id.follow:
				toggleFollow();
				break;
			case R.id.music:
				UriRouter.route(contextRef.get(), BigSongRoute.buildUri(feedItem.sid));
				break;
			}
		}
	}

	public void onTap() {
		tapCount++;
		long time = System.currentTimeMillis();
		// Two taps count as a double tap only if the second comes less than 250 ms after the
		// first; taps at 0 ms and 180 ms qualify, taps at 0 ms and 260 ms do not.
		if (tapCount == 2 && time - lastTapTime < 250) {
			// With a current user id of 0 the double tap shows nothing and likes nothing, but the
			// count is still reset.
			if (UserSession.getCurrentUserId() != 0) {
				doubleClickIcon.show();
				if (feedItem != null && !feedItem.isLiked) {
					// A double tap only ever likes, so a second double tap does not toggle an
					// existing like off.
					toggleLike();
				}
			}
			tapCount = 0;
		}
		lastTapTime = time;
		// Every tap schedules a reset 300 ms later, so a lone tap is forgotten and a later tap
		// starts again at a count of one.
		UiHandler.postDelayed(this::resetTapCount, 300);
	}

	public void resetTapCount() {
		tapCount = 0;
	}

	private void toggleFollow() {
		// Only a follow updates the display right away, which hides the button and shows the time;
		// when already followed, the display is left for the callback.
		if (!feedItem.user.isFollowed) {
			updateFollowState(!feedItem.user.isFollowed);
		}
		VideoFollowToggleListener callback = new VideoFollowToggleListener(this);
		FollowManager.follow(getContext(), feedItem.user, callback);
	}

	private void updateLikeState(boolean isLike, int count) {
		praiseNum.setText(count > 0 ? String.valueOf(count) : getResources().getString(R.string.praise));
		praiseBg.setSelected(isLike);
	}

	private void toggleLike() {
		boolean toLike = !feedItem.isLiked;
		// The display flips before the request; the stored isLiked and likeNum are not changed
		// here, so with likeNum 10 and not liked the view shows 11 while the item still holds 10.
		updateLikeState(toLike, toLike ? feedItem.likeNum + 1 : feedItem.likeNum - 1);
		sendLikeRequest();
	}

	private void sendLikeRequest() {
		// A TreeMap keeps the request keys in sorted order.
		TreeMap<String, String> options = new TreeMap<String, String>();
		options.put("uid", UserSession.getUserIdString());
		options.put("id", String.valueOf(feedItem.id));
		// isLiked still holds the state before the toggle, so a view that is not yet liked sends
		// "yes" and a liked one sends "no".
		options.put("action", feedItem.isLiked ? "no" : "yes");
		ApiFactory.adapterFor(options).create(SongApi.class)
				.likeSong(options, new VideoLikeResponseCallback(this));
	}

	static class TagSpan extends ClickableSpan {

		private WeakReference<Context> contextRef;
		private PhotoTag tag;
		private int color;

		public TagSpan(Context context, PhotoTag tag, int color) {
			this.contextRef = new WeakReference<Context>(context);
			this.tag = tag;
			this.color = color;
		}

		@Override
		public void updateDrawState(TextPaint paint) {
			// Draws the tag in the given colour with the underline that ClickableSpan would add
			// turned off.
			paint.setColor(color);
			paint.setUnderlineText(false);
		}

		@Override
		public void onClick(View widget) {
			// A tag without jump_url is not routed; the context is weakly held and may already be
			// gone.
			if (tag != null && tag.jump_url != null && contextRef.get() != null) {
				UriRouter.route(contextRef.get(), Uri.parse(tag.jump_url));
			}
		}
	}

	public static void applyFollowState(VideoFeedView view, boolean isFollowed) {
		view.updateFollowState(isFollowed);
	}

	public static ShareableVideo getFeedItem(VideoFeedView view) {
		return view.feedItem;
	}
}
