package unnamed;

import java.io.IOException;

public final class MiuiUtil
{

    /**
     * Returns null when the property is absent, and "" only when reading build.prop throws
     * IOException.
     */
    public static String getMiuiVersionName()
    {
        Object obj = "";
        String s;
        try
        {
            s = BuildProp.getInstance().getProperty("ro.miui.ui.version.name", null);
        }
        catch (IOException ioexception)
        {
            return ((String) (obj));
        }
        obj = s;
        return ((String) (obj));
    }
}
