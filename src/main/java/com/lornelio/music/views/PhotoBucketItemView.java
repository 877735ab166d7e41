/*
 * Shows one media folder as a name-and-count label with a thumbnail, and keeps the folder so
 * getData can return it.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.MediaFolder;

public class PhotoBucketItemView extends RelativeLayout {
	protected TextView nameText;

	protected RemoteDraweeView thumbnail;

	private MediaFolder bucket;

	public PhotoBucketItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MediaFolder getData() {
		return bucket;
	}

	public void setData(MediaFolder data) {
		bucket = data;
		// A folder named Camera with count 12 shows as "Camera (12)"; a null thumbnailUri leaves
		// the current image unchanged.
		nameText.setText(String.format("%s (%s)", bucket.name, bucket.count));
		if (bucket.thumbnailUri != null) {
			thumbnail.setUri(bucket.thumbnailUri);
		}
	}
}
