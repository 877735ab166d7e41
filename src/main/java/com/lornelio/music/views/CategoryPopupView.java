/*
 * Vertical list of subcategory rows used in a popup. setData inflates one view_category_list_item
 * per SubCategory, shows its name, tags the row with that SubCategory and gives every row the same
 * click listener. That listener class reaches the callback through the static getCallback, so
 * setCallback must run before the rows are clicked.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornelio.music.R;
import com.lornelio.music.fragments.CategoryDetailFragment;

import java.util.List;

import unnamed.CategoryPopupItemClick;
import unnamed.Category;
import unnamed.DisplayUtil;

public class CategoryPopupView extends LinearLayout {

    private CategoryDetailFragment.CategoryCallback callback;
    /**
     * A single listener instance serves every row; each row's tag carries its SubCategory.
     */
    private View.OnClickListener itemClickListener = new CategoryPopupItemClick(this);

    public CategoryPopupView(Context context) {
        this(context, null);
    }

    public CategoryPopupView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CategoryPopupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
    }

    public void setData(List<Category.SubCategory> dataList) {
        // A null or empty list returns early and leaves any existing rows as they are.
        if (dataList == null || dataList.size() == 0) {
            return;
        }
        // One 53dp LayoutParams object is shared by all rows.
        LinearLayout.LayoutParams itemViewLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                DisplayUtil.dpToPx(getContext(), 53.0F));
        // Rows are appended to any children already present; nothing is removed first.
        for (int i = 0; i < dataList.size(); i++) {
            // Inflating with a null root drops the layout's own root params, which is why
            // itemViewLP is applied below.
            View itemView = (View) LayoutInflater.from(getContext()).inflate(R.layout.view_category_list_item, null);
            TextView titleName = (TextView) itemView.findViewById(R.id.title_name);
            titleName.setText(dataList.get(i).name);
            itemView.setOnClickListener(itemClickListener);
            itemView.setTag(dataList.get(i));
            itemView.setLayoutParams(itemViewLP);
            addView(itemView);
        }
    }

    /**
     * Static accessor for the click listener class.
     */
    public static CategoryDetailFragment.CategoryCallback getCallback(CategoryPopupView view) {
        return view.callback;
    }

    public void setCallback(CategoryDetailFragment.CategoryCallback callback) {
        this.callback = callback;
    }
}
