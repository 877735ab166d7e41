/*
 * Shows a user's avatar image and toggles a verified badge. The two child fields are filled by a
 * subclass once its layout is in place, so setData must not run before that.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import unnamed.UserInfo;

public class AvatarView extends RelativeLayout {

    protected ImageView verifiedIcon;

    protected RemoteDraweeView avatar;

    public AvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AvatarView(Context context) {
        super(context);
    }

    public AvatarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(UserInfo user) {
        // The full avatar URL is preferred, and avatar70 is the fallback.
        if (user.avatar != null) {
            setData(Uri.parse(user.avatar), user.verified);
        } else if (user.avatar70 != null) {
            setData(Uri.parse(user.avatar70), user.verified);
        } else {
            // With no URL the image keeps whatever it showed before; only the badge changes.
            verifiedIcon.setVisibility(user.verified ? VISIBLE : GONE);
        }
    }

    public void setData(Uri avatarUri,boolean verified) {
        avatar.setUri(avatarUri);
        verifiedIcon.setVisibility(verified ? VISIBLE : GONE);
    }

}
