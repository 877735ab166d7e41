/*
 * Maps ShareInfo.ShareType constants to case numbers. The static block sizes the array to the
 * number of constants and stores 1, 2 and 3 at the ordinals of qrcode, link and video; any other
 * constant keeps 0.
 */
package unnamed;

import com.lornelio.music.models.ShareInfo;

// Ordinal-to-case table for switches over ShareInfo.ShareType.
class ShareTypeSwitchMap2
{

    static final int $SwitchMap$com$enjoy$music$models$ShareInfo$ShareType[];

    static 
    {
        $SwitchMap$com$enjoy$music$models$ShareInfo$ShareType = new int[ShareInfo.ShareType.values().length];
        try
        {
            // Each assignment sits in its own try, so a constant missing at runtime
            // (NoSuchFieldError) leaves its slot at 0 and the others are still set.
            $SwitchMap$com$enjoy$music$models$ShareInfo$ShareType[ShareInfo.ShareType.qrcode.ordinal()] = 1;
        }
        catch (NoSuchFieldError nosuchfielderror) { }
        try
        {
            $SwitchMap$com$enjoy$music$models$ShareInfo$ShareType[ShareInfo.ShareType.link.ordinal()] = 2;
        }
        catch (NoSuchFieldError nosuchfielderror1) { }
        try
        {
            $SwitchMap$com$enjoy$music$models$ShareInfo$ShareType[ShareInfo.ShareType.video.ordinal()] = 3;
        }
        catch (NoSuchFieldError nosuchfielderror2) { }
    }
}
