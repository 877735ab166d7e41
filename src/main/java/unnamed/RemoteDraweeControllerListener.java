/*
 * Fresco controller listener for RemoteDraweeView that casts the untyped image info to ImageInfo
 * and forwards final and intermediate image events to its own handle methods; failures are
 * dropped.
 */
package unnamed;

import android.graphics.drawable.Animatable;

import com.lornelio.music.views.RemoteDraweeView;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;

public class RemoteDraweeControllerListener extends BaseControllerListener {

	final RemoteDraweeView remoteDraweeView;

	public RemoteDraweeControllerListener(RemoteDraweeView view) {
		this.remoteDraweeView = view;
	}

	@Override
	public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
		// The cast throws ClassCastException if the info object is not an ImageInfo.
		handleFinalImage(id, (ImageInfo) imageInfo, animatable);
	}

	@Override
	public void onFailure(String id, Throwable throwable) {
	}

	@Override
	public void onIntermediateImageSet(String id, Object imageInfo) {
		// Intermediate images go through the same cast before reaching handleIntermediateImage.
		handleIntermediateImage(id, (ImageInfo) imageInfo);
	}

	//=========================================================
	// Inner methods
	//=========================================================

	public void handleFinalImage(String id, ImageInfo imageInfo, Animatable animatable) {

	}

	public void handleIntermediateImage(String id, ImageInfo imageInfo) {

	}
}
