/*
 * Section header in a discover list that shows a title chosen by the item's type. Only the
 * recommended-songs header is clickable, and a click routes to RecommendSongRoute's URI.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lornelio.music.R;

import unnamed.ListItemType;
import unnamed.RecommendSongRoute;
import unnamed.RecommendSongsItem;
import unnamed.SectionTitle;
import unnamed.SelectedPlayListItem;
import unnamed.UriRouter;

public class DiscoverTitleView extends RelativeLayout implements View.OnClickListener {

    protected TextView title;

    public DiscoverTitleView(Context context)
    {
        super(context);
    }

    public DiscoverTitleView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public DiscoverTitleView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
    }

    public void setData(ListItemType item) {
        // Clears any listener left from a previous item first, so only a RecommendSongsItem leaves
        // the view clickable. An item that matches none of the three types keeps the previous
        // title text.
        setOnClickListener(null);
        if (item instanceof RecommendSongsItem) {
            title.setText(getResources().getString(R.string.recommend_songs_title));
            setOnClickListener(this);
        }
        if (item instanceof SectionTitle) {
            title.setText(((SectionTitle) item).value);
        }
        if (item instanceof SelectedPlayListItem) {
            title.setText(getResources().getString(R.string.selected_play_list));
        }
    }


    @Override
    public void onClick(View view) {
        // The clicked view is not checked, because this view registers itself only for the
        // recommended-songs header.
        UriRouter.route(getContext(), RecommendSongRoute.buildUri());
    }
}
