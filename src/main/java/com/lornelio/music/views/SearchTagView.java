/*
 * A clickable row that shows a PhotoTag's name. A click routes through UriRouter to the tag's
 * jump_url. searchText and its click handling come from SearchTagView_.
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

public class SearchTagView extends RelativeLayout {

    private static final String TAG = PublishSearchHistoryView.class.getSimpleName();

    protected TextView searchText;

    private PhotoTag tag;

    public SearchTagView(Context context) {
        // The one- and two-argument constructors chain down to the three-argument form with null
        // attributes and defStyle 0.
        this(context, null);
    }

    public SearchTagView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchTagView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public PhotoTag getData() {
        return tag;
    }

    public void setData(PhotoTag tag) {
        this.tag = tag;
        searchText.setText(tag.name);
    }

    public void onTagClicked(View view) {
        // Reads the tag set by setData. If setData has not been called, tag is null and this
        // throws. The view argument is not used.
        UriRouter.route(getContext(), Uri.parse(tag.jump_url));
    }
}
