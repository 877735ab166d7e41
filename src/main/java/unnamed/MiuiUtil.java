/*
 * Reads one system version property through BuildProp: null when the key is absent, and "" only
 * when loading throws IOException.
 */
package unnamed;

import java.io.IOException;

public final class MiuiUtil
{

    public static String getMiuiVersionName()
    {
        try
        {
            return BuildProp.getInstance().getProperty("ro.miui.ui.version.name", null);
        }
        catch (IOException ioexception)
        {
            return "";
        }
    }
}
