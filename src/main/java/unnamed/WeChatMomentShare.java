/*
 * Handler for the wechat_moment channel; the inherited senders post to the timeline scene because
 * this channel is not wechat. Only QR-card and link shares are sent; photo, video and other types
 * do nothing.
 */
package unnamed;

import com.lornelio.music.models.ShareInfo;

public class WeChatMomentShare extends WeChatShare {
    public WeChatMomentShare() {
        channel = ShareInfo.ShareChannel.wechat_moment;
    }

    @Override
    public void dispatch() {
        ShareInfo.ShareType shareType = ShareInfo.getShareType(shareInfo);

        switch (shareType) {
            case qrcode: {
                shareQrcode();
                break;
            }

            case link: {
                shareLink();
                break;
            }

            default: {
                break;
            }
        }
    }
}
