/*
 * A list row that shows one search-history string. searchText is not assigned here; it is injected
 * by SearchHistoryView_ after inflation, so setData needs that to have happened first.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class SearchHistoryView extends RelativeLayout{

    private static final String TAG = PublishSearchHistoryView.class.getSimpleName();

    protected TextView searchText;

    private String data;

    public SearchHistoryView(Context context) {
        super(context);
    }

    public SearchHistoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchHistoryView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        // The raw string is kept so getData can return it without reading the TextView.
        this.data = data;
        searchText.setText(data);
    }
}
