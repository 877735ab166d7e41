/*
 * Shows one local image as a small thumbnail. When the thumbnail is tapped, it posts a
 * PhotoGallerySelectEvent that carries the bound file on the default EventBus. thumbnail must be
 * assigned and initClickListener called before use.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.lornelio.music.R;
import com.lornelio.music.events.PhotoGallerySelectEvent;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import unnamed.LocalFile;
import de.greenrobot.event.EventBus;
import unnamed.BitmapDecoder;

public class PhotoGalleryItemView extends RelativeLayout implements View.OnClickListener {

	protected RemoteDraweeView thumbnail;

	private LocalFile data;
	private static final String TAG = LocalFile.class.getSimpleName();

	public PhotoGalleryItemView(Context context) {
		super(context, null);
	}

	public PhotoGalleryItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	protected void initClickListener() {
		thumbnail.setOnClickListener(this);
	}

	public void setData(LocalFile data) {
		this.data = data;
		try {
			// A URI equal to this string is matched as the camera entry and shows a bundled camera
			// icon instead of a file.
			if (data.uri.toString().equals("enjoy://camera")) {
				Uri uri = BitmapDecoder.getResourceUri(getContext().getApplicationContext(), R.drawable.icon_camera_in_layer_white);
				thumbnail.setUri(uri);
			} else {
				// Other files are decoded at about 125 by 125 pixels to keep thumbnails small; any
				// exception, such as a null uri, is printed and the thumbnail keeps its previous
				// image.
				ImageRequest request = ImageRequestBuilder.newBuilderWithSource(data.uri)
						.setResizeOptions(new ResizeOptions(125, 125))
						.build();
				thumbnail.setUri(request, null);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	@Override
	public void onClick(View v) {
		try {
			PhotoGallerySelectEvent event = new PhotoGallerySelectEvent();
			// The event carries the bound file, which is null if setData was never called.
			event.photo = data;
			EventBus.getDefault().post(event);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
