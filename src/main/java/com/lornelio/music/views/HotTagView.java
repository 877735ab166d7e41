/*
 * Tag tile showing a title and cover image; a click routes the tag's jump_url through UriRouter.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.PhotoTag;
import unnamed.UriRouter;

/**
 * 标签组件
 */
public class HotTagView extends RelativeLayout implements View.OnClickListener {

    /**
     * Both are assigned when the layout is bound, and setData needs them.
     */
    protected TextView title;
    protected RemoteDraweeView cover;


    private PhotoTag tag;

    public HotTagView(Context context) {
        super(context);
    }

    public HotTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HotTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected void bindClick() {
        setOnClickListener(this);
    }

    /**
     * The tag is kept for onClick; a null photoTag fails on the first field access.
     */
    public void setData(PhotoTag photoTag) {
        tag = photoTag;
        title.setText(photoTag.name);
        cover.setUri(Uri.parse(photoTag.picture));
    }

    @Override
    public void onClick(View v) {
        // Clicks before the first setData do nothing.
        if (tag != null) {
            UriRouter.route(this.getContext(), Uri.parse(tag.jump_url));
        }
    }
}
