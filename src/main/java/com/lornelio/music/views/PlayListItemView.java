/*
 * Shows one playlist cell, with a cover image and a title, and opens that playlist's page when
 * tapped. setData stores the playlist and fills the views. onClick builds a route URI from the
 * stored id. The click only works after bindClick has registered this view as its own listener.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lornelio.music.models.PlayList;

import unnamed.PlayListRoute;
import unnamed.UriRouter;

public class PlayListItemView extends RelativeLayout implements View.OnClickListener {
    protected TextView titleView;

    protected SquareImageView coverView;

    private PlayList playList;

    public PlayListItemView(Context context) {
        super(context, null);
    }

    public PlayListItemView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public PlayListItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Registers the whole cell as its own click target, so a tap anywhere on it reaches onClick.
     */
    protected void bindClick() {
        setOnClickListener(this);
    }

    /**
     * A null item is ignored, so the cell keeps its previous content and target. coverView and
     * titleView must already be bound.
     */
    public void setData(PlayList item) {
        if (item != null) {
            playList = item;
            coverView.setUri(Uri.parse(item.photoUrl));
            titleView.setText(item.title);
        }
    }

    /**
     * A tap before any setData does nothing. Otherwise the playlist id becomes the route's
     * argument.
     */
    @Override
    public void onClick(View view) {
        if (playList != null) {
            UriRouter.route(getContext(), PlayListRoute.buildUri(String.valueOf(playList.id)));
        }
    }
}
