/*
 * Assigns case numbers to ShareInfo.ShareChannel constants: weibo 1, wechat 2, wechat_moment 3, qq
 * 4.
 */
package unnamed;

import com.lornelio.music.models.ShareInfo;

// Ordinal lookup table for switches over ShareInfo.ShareChannel
public class ShareInfoSwitchMap {
    /**
     * Sized to the enum's value count; any constant not set below keeps the value 0.
     */
    public static final int[] $SwitchMap$com$enjoy$music$models$ShareInfo$SharePlatform = new int[ShareInfo.ShareChannel.values().length];

    static {
        // Each store is guarded separately, so a constant missing at run time leaves only its own
        // slot at 0 and does not stop class initialization.
        try {
            $SwitchMap$com$enjoy$music$models$ShareInfo$SharePlatform[ShareInfo.ShareChannel.weibo.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$enjoy$music$models$ShareInfo$SharePlatform[ShareInfo.ShareChannel.wechat.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$enjoy$music$models$ShareInfo$SharePlatform[ShareInfo.ShareChannel.wechat_moment.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$enjoy$music$models$ShareInfo$SharePlatform[ShareInfo.ShareChannel.qq.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
