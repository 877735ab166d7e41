/*
 * Base class for one share channel. start keeps the context weakly, stores the share info and the
 * callback, and then calls the subclass dispatch, which reads those fields.
 */
package unnamed;

import android.content.Context;

import com.lornelio.music.models.ShareInfo;

import java.lang.ref.WeakReference;

public abstract class ShareHandler {
    public ShareInfo.ShareChannel channel;
    public ShareInfo shareInfo;
    public ShareManager.ShareCallback callback;
    public WeakReference<Context> context;

    public void start(Context context, ShareInfo shareInfo, ShareManager.ShareCallback callback) {
        this.context = new WeakReference<>(context);
        this.shareInfo = shareInfo;
        this.callback = callback;

        dispatch();
    }

     public abstract void dispatch();
}
