/*
 * Changes only measuring from RemoteDraweeView. The parent's measure logic sees a height spec
 * copied from the width spec, so the height follows the width whatever height the layout params
 * ask for.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Remote image view that is always as tall as it is wide.
 */
public class SquareImageView extends RemoteDraweeView {

    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is used for both sides.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
