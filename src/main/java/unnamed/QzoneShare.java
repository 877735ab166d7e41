/*
 * Registers the Qzone channel and, on dispatch, always calls the inherited shareMusic method.
 */
package unnamed;

import com.lornelio.music.models.ShareInfo;

public class QzoneShare extends QqShare {

    public QzoneShare() {
        channel = ShareInfo.ShareChannel.qzone;
    }

    @Override
    public void dispatch() {
        shareMusic();
    }
}
