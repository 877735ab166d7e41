/*
 * Displays one PhotoTag as a clickable label in the add-tag flow and forwards clicks to a
 * TagActionListener. setData stores the tag and sets the text. The click handler attached by
 * AddTagItemView_ calls dispatchTagClick, which hands the stored tag to the listener set through
 * setTagClickListener.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lornelio.music.R;
import com.lornelio.music.fragments.AddTagFragment;

import unnamed.PhotoTag;

/**
 * 一个歌曲标签显示view， 位于添加标签页面的flow
 */
public class AddTagItemView extends RelativeLayout {

	private static final String TAG = AddTagItemView.class.getSimpleName();
	protected TextView tagText;
	private AddTagFragment.TagActionListener tagClickListener;
	private PhotoTag tagData;

	public AddTagItemView(Context context) {
		super(context);
	}

	public AddTagItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public AddTagItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 通知监听器此tag被点击了
	 */
	public void dispatchTagClick() {
		// Without a listener the click is ignored; before setData has run, the listener receives
		// null.
		if (tagClickListener != null) {
			tagClickListener.onTagSelected(tagData);
		}
	}

	/**
	 * 设置tag点击监听，以便tag点击以后通知程序做相应操作
	 */
	public void setTagClickListener(AddTagFragment.TagActionListener tagClickListener) {
		this.tagClickListener = tagClickListener;
	}

	/**
	 * 为子view赋值
	 * 
	 * @param data
	 *            tag数据
	 * @param arg1
	 *            tag在flow中的位置，0：按默认格式显示；>0：直接显示名称
	 */
	public void setData(PhotoTag data, int arg1) {

		this.tagData = data;
		if (!TextUtils.isEmpty(data.name)) {
			// Position 0 fills the name into the default_add_tag template, and any other position
			// shows the bare name. Example: the name rock at position 0 shows the formatted
			// template, and at position 2 it shows rock. An empty or null name hides the label.
			tagText.setText(arg1 == 0 ? String.format(this.getResources().getString(R.string.default_add_tag), data.name) : data.name);
			tagText.setVisibility(View.VISIBLE);
		} else {
			tagText.setVisibility(View.GONE);
		}

	}

}
