/*
 * Fills a topic page header from a SubjectInfo, setting the cover image, title and description; it
 * ignores null and relies on a subclass to bind the three view fields first.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.SubjectInfo;

public class TopicHeaderView extends RelativeLayout {

	protected RemoteDraweeView cover;
	protected TextView title;
	protected TextView desc;

	public TopicHeaderView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public TopicHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TopicHeaderView(Context context) {
		super(context);
	}

	public void setData(SubjectInfo info) {
		if (info != null) {
			// Nothing is cleared when info is null, so the previous content stays visible.
			cover.setUri(Uri.parse(info.photoUrl));
			title.setText(info.title);
			desc.setText(info.desc);
		}
	}
}
