/*
 * Keeps a queue of ShareInfo items and sends them one at a time through a static list of channel
 * handlers. getInstance creates the singleton on first use and fills the handler list once with
 * five handlers. sendFirst sends the head of the queue using the internal listener. That listener
 * drops the head on success or on error and then calls sendFirst again, so the queue drains in
 * order. It stops when the queue is empty or when the weakly held context is gone.
 */
package unnamed;

import android.content.Context;

import com.lornelio.music.models.ShareInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ShareManager {
    private static ShareManager instance;
    private static List<ShareHandler> shareHandlers = new ArrayList<>();

    private List<ShareInfo> shareInfos = new ArrayList<>();
    WeakReference<Context> context;

    public static ShareManager getInstance() {
        if (instance == null) {
            instance = new ShareManager();
        }

        if (shareHandlers.size() <= 0) {
            shareHandlers.add(new WeiboShare());
            shareHandlers.add(new WeChatFriendShare());
            shareHandlers.add(new WeChatMomentShare());
            shareHandlers.add(new QqFriendShare());
            shareHandlers.add(new QzoneShare());
        }

        return instance;
    }

    public void addShare(ShareInfo shareInfo) {
        shareInfos.add(shareInfo);
    }

    public void clearShares() {
        shareInfos.clear();
    }

    private void removeShare(int pos) {
        if (shareInfos.size() > pos) {
            shareInfos.remove(pos);
        }
    }

    public void sendFirst(Context context) {
        this.context = new WeakReference<>(context);
        if (shareInfos.size() > 0) sendShare(context, shareInfos.get(0), listener);
    }

    private ShareCallback listener = new ShareCallback() {
        @Override
        public void onSuccess() {
            ShareManager.this.removeShare(0);
            // If the context has been collected, the chain stops here and the remaining items stay
            // queued until sendFirst is called again.
            if (context.get() != null) {
                sendFirst(context.get());
            }
        }

        @Override
        public void onError(Exception e) {
            ShareManager.this.removeShare(0);
            if (context.get() != null) {
                sendFirst(context.get());
            }
        }
    };

    public interface ShareCallback {
        void onSuccess();
        void onError(Exception e);
    }

    public void sendShare(Context context, final ShareInfo shareInfo,
                          ShareCallback callback) {
        // The first handler whose channel equals the item's channel wins. If no handler matches,
        // nothing is started and the listener is never reached.
        for (ShareHandler shareHandler : shareHandlers) {
            if (shareHandler.channel == shareInfo.shareChannel) {
                shareHandler.start(context, shareInfo, callback);
                break;
            }
        }
    }
}
