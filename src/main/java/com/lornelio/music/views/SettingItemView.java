/*
 * A settings row with a name label and an info label. The title is read from the view's XML
 * attributes at construction and applied by bindTitle once SettingItemView_ has injected the
 * labels.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lornelio.music.R;

public class SettingItemView extends RelativeLayout{
    private String title;

    protected TextView infoView;

    protected TextView nameView;

    protected void bindTitle() {
        // A null or empty title leaves the name label with whatever text the layout gives it.
        if (title != null && !TextUtils.isEmpty(title)) {
            nameView.setText(title);
        }
    }

    public SettingItemView(Context context) {
        this(context, null);
    }

    public SettingItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SettingItemView);
        // Reads index 0 of the SettingItemView styleable. With null attrs, as in code-created
        // views, this yields null.
        title = array.getString(0);
        // Returns the TypedArray to the framework once the value has been copied out.
        array.recycle();
    }

    public void setInfoView(String info) {
        infoView.setText(info);
    }

    public void setNameView(String name) {
        nameView.setText(name);
    }
}
