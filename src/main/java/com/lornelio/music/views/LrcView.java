/*
 * Wraps a single text view that shows the text passed to setData; lrcText must be assigned before
 * setData is called.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class LrcView extends RelativeLayout {

    protected TextView lrcText;

    public LrcView(Context context) {
        super(context);
    }

    public LrcView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LrcView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(String content) {
        lrcText.setText(content);
    }
}
