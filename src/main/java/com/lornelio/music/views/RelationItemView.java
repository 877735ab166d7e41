/*
 * One row in a user relation or friend search list, showing avatar, name, an optional description
 * and a follow-state icon. setData stores the user and the search mode, and both drive later
 * behaviour. In At mode the icon is hidden, and a tap posts the user as an AtFriendEvent on the
 * default EventBus and finishes the hosting activity. In other modes a tap routes to that user's
 * page, and the icon toggles following through FollowManager.
 */
package com.lornelio.music.views;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lornelio.music.R;
import com.lornelio.music.activities.SearchFriendActivity;
import com.lornelio.music.events.AtFriendEvent;

import de.greenrobot.event.EventBus;
import unnamed.FollowManager;
import unnamed.RelationItemFollowListener;
import unnamed.UriRouter;
import unnamed.UserInfo;
import unnamed.UserRoute;
import unnamed.UserSession;

public class RelationItemView extends RelativeLayout implements View.OnClickListener {

    private static final String TAG = RelationItemView.class.getSimpleName();

    /**
     * Read by updateRelationIcon and handleClick; set together with the user in setData.
     */
    public SearchFriendActivity.SearchType mode;

    protected AvatarView avatar;

    protected TextView name;

    protected TextView description;

    protected ImageView relationIcon;

    private UserInfo user;

    /**
     * Static accessors that give the follow listener the row's user and a way to redraw its icon.
     */
    public static UserInfo getUser(RelationItemView view) {
        return view.user;
    }

    public static void setFollowed(RelationItemView view, boolean followed) {
        view.updateRelationIcon(followed);
    }

    public RelationItemView(Context context) {
        super(context);
    }

    public RelationItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RelationItemView(Context context, AttributeSet attrs,
                            int defStyle) {
        super(context, attrs, defStyle);
    }

    protected void setupClickListener() {
        setOnClickListener(this);
    }

    public void setData(UserInfo user, SearchFriendActivity.SearchType mode) {
        this.user = user;
        this.mode = mode;
        // user and its avatar must be non-null here; the verified flag is passed on for the avatar
        // to show.
        avatar.setData(Uri.parse(user.avatar), user.verified);
        name.setText(user.name);
        description.setText(user.description);
        // A null or empty description hides the line so the row has no blank gap.
        description.setVisibility(TextUtils.isEmpty(user.description) ? GONE : VISIBLE);
        updateRelationIcon(user.isFollowed);
    }

    private void updateRelationIcon(boolean isFollowed) {
        // The icon is hidden in At mode and on the signed-in user's own row. Otherwise the checks
        // run in order: mutual needs both isFollowed and isFans, then followed, else follow. user
        // must already be set.
        if (this.mode == SearchFriendActivity.SearchType.At || this.user.id == Long.parseLong(UserSession.getUserIdString())) {
            this.relationIcon.setVisibility(GONE);
        }
        else {
            this.relationIcon.setVisibility(VISIBLE);
            if (isFollowed && this.user.isFans) { // follow each other
                this.relationIcon.setImageDrawable(getResources().getDrawable(R.drawable.follow_each_other_icon));
            }
            else if (isFollowed) { // followed
                this.relationIcon.setImageDrawable(getResources().getDrawable(R.drawable.followed_friend_icon));
            }
            else {
                this.relationIcon.setImageDrawable(getResources().getDrawable(R.drawable.follow_friend_icon));
            }
        }
    }

    public void onFollowClick() {
        // optimistic update
        if (!user.isFollowed) {
            updateRelationIcon(!user.isFollowed);
        }
        FollowManager.toggleFollow(getContext(), user, new RelationItemFollowListener(this));
    }

    /**
     * Both the content tap and the whole-row tap share handleClick, so they always behave the same
     * way.
     */
    public void onContentClick() {
        handleClick();
    }

    @Override
    public void onClick(View view) {
        handleClick();
    }

    private void handleClick() {
        // In At mode the context is cast to Activity, so the row must sit in an activity context.
        // The event is posted before the activity finishes.
        if (this.mode == SearchFriendActivity.SearchType.At) {
            AtFriendEvent event = new AtFriendEvent();
            event.friend = this.user;
            EventBus.getDefault().post(event);
            ((Activity)(getContext())).finish();
        }
        else {
            // In every mode except At, the tap routes to the user page built from the stored
            // user's id.
            UriRouter.route(getContext(), UserRoute.buildUri(user.id));
        }
    }
}
