/*
 * Renders a user profile header: avatar, verified badge, name, gender with location, like count,
 * and one action button reading edit, mutual follow, followed or follow. setData stores the user
 * that later calls read, so updateFollowButton, isSelf, onPrimaryAction and the static accessors
 * depend on it having run with a non-null user. The action button opens profile editing for the
 * signed-in user and otherwise toggles following through FollowManager. The static getUser and
 * setFollowed let the helper listeners read the user and redraw the button from outside the class.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lornelio.music.R;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import unnamed.AvatarPopup;
import unnamed.EditProfileRoute;
import unnamed.FollowManager;
import unnamed.ProfileUserInfoFollowListener;
import unnamed.ProfileUserInfoImageListener;
import unnamed.UriRouter;
import unnamed.UserInfo;
import unnamed.UserSession;

public class ProfileUserInfoView extends RelativeLayout {

    private static final String TAG = ProfileUserInfoView.class.getSimpleName();

    protected RemoteDraweeView avatar;

    protected TextView userName;

    protected TextView location;

    protected TextView editButton;

    protected TextView praiseNum;

    protected ImageView verifiedIcon;

    private UserInfo user;

    public static UserInfo getUser(ProfileUserInfoView view) {
        return view.user;
    }

    public static void setFollowed(ProfileUserInfoView view, boolean followed) {
        view.updateFollowButton(followed);
    }

    public interface BitmapCallback {
        void onBitmapLoaded(Bitmap bitmap);
    }

    public ProfileUserInfoView(Context context) {
        super(context);
    }

    public ProfileUserInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProfileUserInfoView(Context context, AttributeSet attrs,
                               int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(UserInfo user, final BitmapCallback callback) {
        // When the user or its avatar is missing, nothing is bound and any earlier user stays
        // stored.
        if (user == null || user.avatar == null) {
            return;
        }

        this.user = user;

        ImageRequest request = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(user.avatar))
                .build();
        // The image listener is built with this view and the caller's callback, which is how the
        // loaded avatar bitmap can be handed on.
        avatar.setUri(request, new ProfileUserInfoImageListener(this, callback));
        verifiedIcon.setVisibility(user.verified ? VISIBLE : GONE);
        userName.setText(user.name);
        // Example: gender "male" with location "Lyon" shows the localized male string, a space,
        // then Lyon; any other gender value is shown exactly as received.
        location.setText(getGenderText(user.gender) + " " + user.location);
        praiseNum.setText(String.valueOf(user.likedNum));

        // The initial button state comes from the user's isFollowed flag at bind time.
        updateFollowButton(user.isFollowed);
    }

    /**
     * gender must be non-null; only the exact lowercase values "male" and "female" are replaced by
     * resource strings.
     */
    private String getGenderText(String gender) {
        if ( gender.equals("male") ) {
            gender = getResources().getString(R.string.male);
        }
        else if ( gender.equals("female") ) {
            gender = getResources().getString(R.string.female);
        }

        return gender;
    }

    /**
     * Branches are checked in order: the signed-in user's own profile wins over any follow state,
     * then mutual follow needs both isFans and isFollowed, then plain followed, else follow. Each
     * drawable gets bounds from its minimum size, because setCompoundDrawables draws nothing for a
     * drawable without bounds.
     */
    private void updateFollowButton(boolean isFollowed) {
        editButton.setVisibility(VISIBLE);
        if (isSelf()) {
            editButton.setText(R.string.edit_profile);
            Drawable img = getResources().getDrawable( R.drawable.profile_status_edit );
            img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
            editButton.setCompoundDrawables(img, null, null, null);
        }
        else if (user.isFans && isFollowed) {
            editButton.setText(R.string.follow_each_other);
            Drawable img = getResources().getDrawable( R.drawable.profile_status_follow_each_other );
            img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
            editButton.setCompoundDrawables(img, null, null, null);
        }
        else if (isFollowed) {
            editButton.setText(R.string.followed);
            Drawable img = getResources().getDrawable( R.drawable.proifle_status_followed );
            img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
            editButton.setCompoundDrawables(img, null, null, null);
        }
        else {
            editButton.setText(R.string.follow);
            Drawable img = getResources().getDrawable( R.drawable.profile_status_follow );
            img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
            editButton.setCompoundDrawables(img, null, null, null);
        }
    }

    /**
     * Compares against the signed-in user's id, parsed from its string form on each call; that
     * string must hold a valid long or parseLong throws.
     */
    private boolean isSelf() {
        return user.id == Long.parseLong(UserSession.getUserIdString());
    }

    public void onPrimaryAction() {
        if (isSelf()) {
            UriRouter.route(getContext(), EditProfileRoute.buildUri());
        }
        else {
            // optimistic update
            if (!user.isFollowed) {
                updateFollowButton(!user.isFollowed);
            }

            FollowManager.toggleFollow(getContext(), user, new ProfileUserInfoFollowListener(this));
        }
    }

    public void onAvatarClick(final View view) {
        // Tapping the avatar before a successful setData does nothing.
        if (user != null) {
            AvatarPopup.show(getContext(), view, Uri.parse(user.avatar));
        }
    }
}
