/*
 * Handler for the wechat channel, whose messages go to the chat-session scene. dispatch picks the
 * inherited sender by share type: QR card, photo, video or link.
 */
package unnamed;

import com.lornelio.music.models.ShareInfo;

public class WeChatFriendShare extends WeChatShare {

    public WeChatFriendShare() {
        this.channel = ShareInfo.ShareChannel.wechat;
    }

    @Override
    public void dispatch() {
        ShareInfo.ShareType shareType = ShareInfo.getShareType(shareInfo);
        switch (shareType) {
            case qrcode: {
                shareQrcode();
                break;
            }

            case photo: {
                sharePhoto();
                break;
            }

            case video: {
                shareVideo();
                break;
            }

            case link: {
                shareLink();
                break;
            }

            // Any other share type ends here, sending nothing and showing no toast.
            default: {
                break;
            }
        }
    }
}
