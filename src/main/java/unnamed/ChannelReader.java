/*
 * Finds the distribution channel name by scanning the installed APK's zip entries, and caches it
 * in a static field. The first call opens the archive at the application's sourceDir, takes the
 * first entry whose name has the channel prefix and derives the channel from it. Later calls
 * return the cached value, including "unknown".
 */
package unnamed;

import android.content.Context;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelReader
{

    /**
     * Null means not yet computed; once set, the value is never cleared.
     */
    private static String channel = null;

    // The channel is the part after the first '_' of a META-INF/enjoychannel entry in the APK.
    public static String getChannel(Context context)
    {
        if (channel == null)
        {
            String sourceDir = context.getApplicationInfo().sourceDir;
            ZipFile zipfile = null;
            String s = "";
            try
            {
                zipfile = new ZipFile(sourceDir);
                Enumeration<? extends ZipEntry> entries = zipfile.entries();
                while (entries.hasMoreElements())
                {
                    String name = entries.nextElement().getName();
                    if (name.startsWith("META-INF/enjoychannel"))
                    {
                        s = name;
                        break;
                    }
                }
            }
            catch (IOException ioexception)
            {
                ioexception.printStackTrace();
                s = "";
            }
            finally
            {
                if (zipfile != null)
                {
                    try
                    {
                        zipfile.close();
                    }
                    catch (IOException ioexception1)
                    {
                        ioexception1.printStackTrace();
                    }
                }
            }
            // Example: "META-INF/enjoychannel_xyz_1" splits with parts[0] "META-INF/enjoychannel",
            // so the substring after it and one '_' is "xyz_1". With no matching entry s is "",
            // which splits into one part and gives "unknown"; an entry with no '_' also gives
            // "unknown".
            String parts[] = s.split("_");
            if (parts == null || parts.length < 2)
            {
                channel = "unknown";
            } else
            {
                channel = s.substring(parts[0].length() + 1);
            }
        }
        return channel;
    }
}
