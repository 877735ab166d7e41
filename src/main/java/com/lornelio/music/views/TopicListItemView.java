/*
 * Shows one topic in a list with its thumbnail and title; setData stores the SubjectInfo, and a
 * click anywhere on the item routes to that topic's page, built from its id.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.SubjectInfo;
import unnamed.TopicRoute;
import unnamed.UriRouter;

public class TopicListItemView extends RelativeLayout implements View.OnClickListener {

	protected TextView name;
	protected RemoteDraweeView cover;

	private SubjectInfo data;

	public TopicListItemView(Context context) {
		super(context);
	}

	public TopicListItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TopicListItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	protected void setupClickListener() {
		// Makes the whole item its own click target; the subclass calls this after binding.
		setOnClickListener(this);
	}

	public void setData(SubjectInfo data) {
		this.data = data;
		cover.setUri(Uri.parse(data.thumbUrl));
		name.setText(data.title);
	}

	@Override
	public void onClick(View v) {
		// data is read here, so setData must have run before the item can be clicked.
		UriRouter.route(getContext(), TopicRoute.buildUri(data.id));
	}
}
