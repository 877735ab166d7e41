package com.lornelio.music.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;

import unnamed.RemoteDraweeBitmapSubscriber;
import unnamed.RemoteDraweeControllerListener;
import unnamed.RemoteDraweeLoadRunnable;
import unnamed.UiHandler;

public class RemoteDraweeView extends SimpleDraweeView {

    private static final String TAG = RemoteDraweeView.class.getSimpleName();

    /**
     * Created once per view with a reference to it, and attached to every controller either build
     * path makes.
     */
    private ControllerListener controllerListener = new RemoteDraweeControllerListener(this);

    private Uri uri;

    /**
     * Replaced on each setUri call that gets past its early return; setUri(Uri) sets it to null.
     */
    private ImageCallback callback;

    public RemoteDraweeView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
    }

    public RemoteDraweeView(Context context) {
        super(context);
    }

    public RemoteDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RemoteDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Receives a decoded bitmap or a failure notice; in the request path it is passed straight to
     * the bitmap subscriber.
     */
    public interface ImageCallback {
        void onSuccess(Bitmap bitmap);
        void onFailure();
    }

    public Uri getUri() {
        return this.uri;
    }

    public void setUri(Uri uri) {
        // Delegates with a null callback, so any earlier callback on this view is cleared.
        setUri(uri, null);
    }

    public void setUri(ImageRequest imageRequest, ImageCallback callback) {
        // A null request returns before any state changes, keeping the previous callback and
        // controller.
        if (imageRequest == null) {
            return;
        }

        this.callback = callback;
        RemoteDraweeLoadRunnable runnable = RemoteDraweeLoadRunnable.create(this, imageRequest);
        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        DataSource<CloseableReference<CloseableImage>> dataSource = imagePipeline.fetchDecodedImage(imageRequest, this.getContext());
        RemoteDraweeBitmapSubscriber subscriber = new RemoteDraweeBitmapSubscriber(this, callback);
        // CallerThreadExecutor runs the subscriber on whatever thread the data source delivers its
        // result on, so the subscriber must move UI work elsewhere itself.
        dataSource.subscribe(subscriber, CallerThreadExecutor.getInstance());
        // The runnable is posted rather than run, so its work happens on the UI handler's thread
        // after this method returns.
        UiHandler.post(runnable);
    }

    /**
     * setOldController lets Fresco reuse the current controller; any build failure is printed and
     * swallowed, leaving the previous controller in place.
     */
    private void buildController(ImageRequest request) {
        try {
            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setOldController(this.getController())
                    .setControllerListener(controllerListener)
                    .setAutoPlayAnimations(true)
                    .setImageRequest(request)
                    .build();
            setController(controller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static access point to the private buildController for code that holds only a view
     * reference.
     */
    public static void applyRequest(RemoteDraweeView draweeView, ImageRequest request) {
        draweeView.buildController(request);
    }

    public void setUri(Uri uri, ImageCallback callback) {
        // Null or empty input returns with no change to uri, callback or controller.
        if (uri == null || TextUtils.isEmpty(uri.toString())) {
            return;
        }

        this.callback = callback;
        String uriString = uri.toString();
        Context context = getContext();

        // Convert android.resource:// URIs into the res:// form used by Fresco
        if (uriString.startsWith("android.resource://")) {
            if (uri.getPath().startsWith("/drawable")) {
                int len = "drawable/".length();
                int index = uriString.lastIndexOf("drawable/") + len;
                String resIndex = uriString.substring(index);
                int xindex = context.getResources().getIdentifier(resIndex, "drawable", context.getPackageName());
                uri = Uri.parse("res://" + uri.getHost() + "/" + xindex);
            } else {
                int len = "://".length();
                int index = uriString.indexOf("://") + len;
                uriString = uriString.substring(index, uriString.length());
                uri = Uri.parse("res://" + uriString);
            }
        }

        this.uri = Uri.parse(uri.toString());
        try {
            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setOldController(this.getController())
                    .setControllerListener(controllerListener)
                    .setAutoPlayAnimations(true)
                    .setUri(this.uri)
                    .build();
            setController(controller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
