/*
 * Fresco bitmap data subscriber that relays the pipeline's outcome to an ImageCallback: a new
 * bitmap goes to onSuccess, a failure to onFailure, and a null callback drops both.
 */
package unnamed;

import android.graphics.Bitmap;

import com.lornelio.music.views.RemoteDraweeView;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;

public class RemoteDraweeBitmapSubscriber extends BaseBitmapDataSubscriber {

	final RemoteDraweeView remoteDraweeView;
	final RemoteDraweeView.ImageCallback listener;

	public RemoteDraweeBitmapSubscriber(RemoteDraweeView view, RemoteDraweeView.ImageCallback listener) {
		this.remoteDraweeView = view;
		this.listener = listener;
	}

	@Override
	public void onNewResultImpl(Bitmap bitmap) {
		if (listener != null) {
			listener.onSuccess(bitmap);
		}
	}

	@Override
	public void onFailureImpl(DataSource dataSource) {
		if (listener != null) {
			listener.onFailure();
		}
	}
}
