/*
 * Runnable made through create() that captures a view and a Fresco ImageRequest so that
 * RemoteDraweeView.applyRequest can run later; create returns the concrete type rather than plain
 * Runnable.
 */
package unnamed;

import com.lornelio.music.views.RemoteDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;

public final class RemoteDraweeLoadRunnable implements Runnable {
  private final RemoteDraweeView remoteDraweeView;

  private final ImageRequest request;

  private RemoteDraweeLoadRunnable(RemoteDraweeView remoteDraweeView, ImageRequest request) {
    this.remoteDraweeView = remoteDraweeView;
    this.request = request;
  }

  public static RemoteDraweeLoadRunnable create(RemoteDraweeView remoteDraweeView, ImageRequest request) {
    return new RemoteDraweeLoadRunnable(remoteDraweeView, request);
  }

  @Override
  public void run() {
    RemoteDraweeView.applyRequest(remoteDraweeView, request);
  }
}
