/*
 * Adds only a constructor taking a Context, so the view can be built in code but not inflated from
 * XML.
 */
package com.lornelio.music.views;

import android.content.Context;

/**
 * One page of the discover banner: a remote image that fills the page (center crop, the drawee's
 * default), carrying its banner as the view's tag.
 */
public class TopicImageView extends RemoteDraweeView {

    public TopicImageView(Context context) {
        super(context);
    }
}
