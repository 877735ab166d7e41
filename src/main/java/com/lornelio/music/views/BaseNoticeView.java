/*
 * Row for a notice that routes to URIs taken from its Notice. A click on the whole row opens
 * data.jumpUrl. openUserProfile and openPhotoOrJumpUrl serve the child listeners that the subclass
 * attaches. data must be set before any click, because every routing method reads it.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import unnamed.Notice;
import unnamed.UriRouter;
import unnamed.UserRoute;

public class BaseNoticeView extends RelativeLayout implements View.OnClickListener {

    private final static String TAG = BaseNoticeView.class.getSimpleName();

    /**
     * Assigned directly by callers, with no setter.
     */
    public Notice data;

    public BaseNoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseNoticeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public BaseNoticeView(Context context) {
        super(context);
    }

    // Called once the child views have been injected
    protected void initClickListeners() {
        setOnClickListener(this);
    }

    public void openUserProfile() {
        UriRouter.route(getContext(), UserRoute.buildUri(data.user.id));
    }

    public void openPhotoOrJumpUrl() {
        // photoJumpUrl wins when it is non-empty; otherwise jumpUrl is used. Example: photoJumpUrl
        // "" falls back to jumpUrl.
        String url = data.photoJumpUrl != null && !TextUtils.isEmpty(data.photoJumpUrl) ? data.photoJumpUrl : data.jumpUrl;
        UriRouter.route(getContext(), Uri.parse(url));
    }

    @Override
    public void onClick(View view) {
        UriRouter.route(getContext(), Uri.parse(data.jumpUrl));
    }
}
