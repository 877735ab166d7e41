/*
 * Loads the system partition's build.prop into a Properties object and answers key lookups from
 * it. Each getInstance call builds a new instance and reads the file again. A failed load is
 * printed and leaves the table empty, so every lookup then returns its default.
 */
package unnamed;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public class BuildProp
{

    private final Properties properties = new Properties();

    private BuildProp()
        throws IOException
    {
        FileInputStream fileinputstream = null;
        try
        {
            fileinputstream = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"));
            properties.load(fileinputstream);
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
        finally
        {
            if (fileinputstream != null)
            {
                // Only an IOException thrown while closing the stream reaches the caller of
                // getInstance.
                fileinputstream.close();
            }
        }
    }

    public static BuildProp getInstance()
        throws IOException
    {
        return new BuildProp();
    }

    public String getProperty(String s, String s1)
    {
        return properties.getProperty(s, s1);
    }
}
