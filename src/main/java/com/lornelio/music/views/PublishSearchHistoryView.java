/*
 * Displays one past search string and keeps the same string so a caller can read it back through
 * getData. The text field is bound by the injecting subclass, so setData must follow inflation.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class PublishSearchHistoryView extends RelativeLayout {

    private static final String TAG = PublishSearchHistoryView.class.getSimpleName();

    protected TextView searchText;

    private String data;

    public PublishSearchHistoryView(Context context) {
        super(context);
    }

    public PublishSearchHistoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PublishSearchHistoryView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public String getData() {
        return data;
    }

    /**
     * Stores the string before showing it, so getData returns exactly what was last set, null
     * included.
     */
    public void setData(String data) {
        this.data = data;
        searchText.setText(data);
    }
}
