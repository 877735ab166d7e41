/*
 * Tile for one Category that shows its cover image and name. The subclass binds cover and name
 * after inflation and calls initClick, which attaches a DiscoverCategoryClick built with this
 * view.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.Category;
import unnamed.DiscoverCategoryClick;

public class DiscoverCategoryView extends RelativeLayout {

    protected RemoteDraweeView cover;

    protected TextView name;

    private Category data;

    public static Category getData(DiscoverCategoryView view) {
        return view.data;
    }

    public DiscoverCategoryView(Context context) {
        super(context);
    }

    public DiscoverCategoryView(Context context, AttributeSet attr)    {
        super(context, attr);
    }

    public DiscoverCategoryView(Context context, AttributeSet attr, int defStyle)    {
        super(context, attr, defStyle);
    }

    /**
     * Needs cover and name bound and a non-null category; the category is kept so that getData can
     * return it to other classes.
     */
    public void setData(Category data) {
        this.data = data;
        this.cover.setUri(Uri.parse(data.photoUri));
        this.name.setText(data.name);
    }

    protected void initClick() {
        setOnClickListener(clickListener);
    }

    /**
     * Created once per view during field initialization and reused by initClick.
     */
    private View.OnClickListener clickListener = new DiscoverCategoryClick(this);

}
