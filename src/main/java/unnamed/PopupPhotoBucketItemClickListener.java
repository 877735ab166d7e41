/*
 * Item click listener for the photo bucket popup: it looks up the bucket at the clicked position
 * in the view's adapter and passes it to onBucketSelected of the view's listener; the row id is
 * not used.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.lornelio.music.views.PopupPhotoBucketsView;

public class PopupPhotoBucketItemClickListener implements AdapterView.OnItemClickListener {

	final PopupPhotoBucketsView popupPhotoBucketsView;

	public PopupPhotoBucketItemClickListener(PopupPhotoBucketsView popupPhotoBucketsView) {
		this.popupPhotoBucketsView = popupPhotoBucketsView;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		PopupPhotoBucketsView.getListener(popupPhotoBucketsView).onBucketSelected(PopupPhotoBucketsView.getAdapter(popupPhotoBucketsView).getBucket(position));
	}
}
