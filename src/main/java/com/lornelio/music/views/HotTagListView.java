/*
 * Horizontal strip of hot tags. Once the RecyclerView is bound, setupRecyclerView attaches a
 * HotTagAdapter, a horizontal LinearLayoutManager and a divider decoration, and setData passes the
 * tag list to that adapter.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.lornelio.music.R;

import java.util.List;

import unnamed.HorizontalDividerDecoration;
import unnamed.HotTagAdapter;
import unnamed.PhotoTag;

/**
 * 热门广场标签列表
 */
public class HotTagListView extends LinearLayout {

    protected RecyclerView recyclerView;

    private HotTagAdapter adapter;

    public HotTagListView(Context context) {
        super(context);
    }

    public HotTagListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HotTagListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Must run after recyclerView is assigned; another call would replace the adapter and add a
     * second decoration.
     */
    protected void setupRecyclerView() {
        adapter = new HotTagAdapter(getContext());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.addItemDecoration(new HorizontalDividerDecoration(getContext(), 0, R.drawable.horizontal_decoration_5_dp));
    }


    public void setData(List<PhotoTag> hotTags) {
        // adapter is null until setupRecyclerView has run, so this must come after inflation.
        adapter.setHotTags(hotTags);
    }
}
