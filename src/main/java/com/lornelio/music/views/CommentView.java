/*
 * Row showing a comment: avatar, author name, relative time, and the content through
 * AtFriendsTextView, optionally prefixed by a bold reply label. The constructor attaches click and
 * long-click listeners to the row, which forward to CommentListener when one is set. Child fields
 * are set by a subclass, so setData must run after binding.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lornelio.music.R;

import unnamed.Comment;
import unnamed.CommentSupport;
import unnamed.CommonUtil;
import unnamed.UriRouter;
import unnamed.UserRoute;

public class CommentView extends RelativeLayout implements View.OnClickListener, View.OnLongClickListener {

    protected TextView timeView;

    protected AtFriendsTextView contentView;

    protected TextView nameView;

    protected AvatarView avatar;

    private CommentSupport.CommentListener callback;

    private Comment comment;

    public CommentView(Context context) {
        this(context, null);
    }

    public CommentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupListeners();
    }

    private void setupListeners() {
        setOnClickListener(this);
        setOnLongClickListener(this);
    }
    /**
     * Only styles text as bold without underline; its empty onClick still counts as a hit in
     * AtLinkMovementMethod, so a touch on it is consumed and does not reach the row's click
     * listener.
     */
    class ReplySpan extends ClickableSpan {

        String replyText;

        public ReplySpan(String replyText) {
            this.replyText = replyText;
        }

        @Override
        public void updateDrawState(TextPaint tp) {
            tp.setFakeBoldText(true);
            tp.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
        }
    }

    public void setData(Comment comment) {
        this.comment = comment;
        avatar.setData(comment.user);

        StringBuilder replyText = new StringBuilder();
        String replyLabel = getResources().getString(R.string.reply);
        // The prefix is built only when there is a reply target; otherwise an empty
        // SpannableString is passed and no span is set.
        if (!TextUtils.isEmpty(comment.replyUserName)) {
            replyText.append(replyLabel);
            replyText.append(" ");
            replyText.append(comment.replyUserName);
            replyText.append("：");
        }
        SpannableString replyWrapper = new SpannableString(replyText.toString());
        String text = replyText.toString();
        if (!TextUtils.isEmpty(text)) {
            ReplySpan span = new ReplySpan(text);
            // The span starts after the label, so the label stays plain and " name：" is bold.
            // Example: if the label were "Re" and the name "amy", the text "Re amy：" has length 7
            // and the span covers offsets 2 to 7.
            replyWrapper.setSpan(span, replyLabel.length(), text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        contentView.setData(comment.content, replyWrapper);

        nameView.setText(comment.user.name);
        // addTime is in seconds and is scaled to milliseconds before comparison with the current
        // time.
        timeView.setText(CommonUtil.formatRelativeTime(comment.addTime * 1000L, System.currentTimeMillis()));
    }

    public void openUserProfile() {
        UriRouter.route(getContext(), UserRoute.buildUri(comment.user.id));
    }

    public void setCommentCallback(CommentSupport.CommentListener callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        if (callback != null && comment != null) {
            // The row's tag must hold an Integer, set by whoever binds the row.
            callback.onCommentClick(comment.user, (Integer) getTag());
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (callback != null && comment != null) {
            callback.onCommentLongClick(comment);
            return true;
        }
        // Without a callback, returning false leaves the long press unhandled, so the view's click
        // can still fire when the finger is lifted.
        return false;
    }

}
