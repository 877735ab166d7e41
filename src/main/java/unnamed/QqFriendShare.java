/*
 * QQ friend share: the constructor fixes the channel to qq, and dispatch picks a QqShare send
 * method from the share type of the shareInfo set on this object.
 */
package unnamed;

import com.lornelio.music.models.ShareInfo;

public class QqFriendShare extends QqShare {

    public QqFriendShare() {
        channel = ShareInfo.ShareChannel.qq;
    }

    @Override
    public void dispatch() {
        ShareInfo.ShareType shareType = ShareInfo.getShareType(shareInfo);

        // QQ handles only link and photo. Photo is the last case, so the missing break falls
        // through to nothing, and other types are ignored.
        switch (shareType) {
            case link: {
                shareMusic();
                break;
            }

            case photo: {
                shareImage();
            }

        }
    }
}
