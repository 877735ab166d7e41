/*
 * Clickable category label: setData shows the item's name and colors it by its selected flag, and
 * a click hands the bound item to the select listener.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornelio.music.R;
import com.lornelio.music.fragments.HotFragment;

import unnamed.SelectableItem;

/**
 * 分类组件
 */
public class HotHeaderView extends LinearLayout implements View.OnClickListener {

    protected TextView name;

    private SelectableItem category;
    private HotFragment.OnSelectListener listener;

    public HotHeaderView(Context context) {
        super(context, null);
    }

    public HotHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public HotHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    /**
     * Makes the whole view the click target; it runs once the name view is bound.
     */
    protected void bindClick() {
        setOnClickListener(this);
    }

    public void setData(SelectableItem category) {
        this.category = category;
        name.setText(category.name);
        // Selected items use follow_text_color; all others use tab_text_select_color.
        name.setTextColor(category.isSelected ? getResources().getColor(R.color.follow_text_color) : getResources().getColor(R.color.tab_text_select_color));
    }

    public void setListener(HotFragment.OnSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Clicks before a listener is set are ignored; the item passed is null if setData has not
        // run.
        if(listener != null) {
            listener.onSelect(category);
        }
    }
}
