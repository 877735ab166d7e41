/*
 * Shows one profile grid tile for a shared item: a square image from the item's photo URL, plus a
 * badge icon for songs and videos. The photo and icon fields are filled by the injecting subclass
 * after inflation, so setData can only run once they are bound. A tap first goes through the login
 * check and, if it passes, reports the item's id and its user's name to the item listener when one
 * is set.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lornelio.music.R;
import com.lornelio.music.fragments.ProfileFragment;
import com.lornelio.music.models.Song;

import unnamed.ShareableItem;
import unnamed.ShareablePhoto;
import unnamed.ShareableVideo;
import unnamed.UserSession;

public class ProfilePhotoItemView extends RelativeLayout implements View.OnClickListener {

    protected SquareImageView photo;

    protected ImageView icon;

    private ShareableItem item;
    private ProfileFragment.UserClickListener itemClickListener;


    public ProfilePhotoItemView(Context context) {
        super(context);
    }

    public ProfilePhotoItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProfilePhotoItemView(Context context, AttributeSet attrs,
                                int defStyle) {
        super(context, attrs, defStyle);
    }

    protected void setupClickListener() {
        setOnClickListener(this);
    }

    public void setData(ShareableItem item) {

        // Images are reloaded only when the tile is empty or the new item has a different id, so a
        // recycled view given the same item again does not restart its image request; item must be
        // non-null. The three instanceof checks are independent, so a type matching none of them
        // changes nothing on screen.
        if (this.item == null || (this.item != null && this.item.id != item.id)) {
            if (item instanceof ShareablePhoto) {
                photo.setUri(Uri.parse(((ShareablePhoto) item).photoUrl));
                icon.setVisibility(GONE);
            }
            if (item instanceof Song) {
                photo.setUri(Uri.parse(((Song) item).photoUrl));
                icon.setVisibility(VISIBLE);
                icon.setBackgroundResource(R.drawable.icon_profile_music);
            }
            if (item instanceof ShareableVideo) {
                photo.setUri(Uri.parse(((ShareableVideo) item).photoUrl));
                icon.setVisibility(VISIBLE);
                icon.setBackgroundResource(R.drawable.icon_profile_video);
            }

        }
        // The stored item is replaced even when nothing was redrawn, so onClick reports whatever
        // was passed last.
        this.item = item;
    }

    public void setOnItemClickListener(ProfileFragment.UserClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public void onClick(View view) {
        // A true result from the login check ends the tap here; the listener is reached only when
        // it returns false.
        if (UserSession.checkLoginOrNavigate(getContext())) {
            return;
        }

        if (itemClickListener != null) {
            itemClickListener.onUserClick(item.id, item.user.name);
        }
    }
}
