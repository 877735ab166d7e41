/*
 * Gathers static helpers used across the app: file copying and reading, clipboard and toast
 * messages, date and relative-time text, app storage paths, a persisted device id, package checks
 * and numeric range mapping. Several methods reach resources and the locale through
 * EnjoyApplication.getInstance(), so the application instance must exist before they run.
 * formatRelativeTime shares the cached currentYear field, and getDeviceId2 keeps deviceId both in
 * memory and in preferences through PrefsStore. Many failures are printed or reported and turned
 * into an empty or null result instead of being thrown.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.lornelio.music.EnjoyApplication;
import com.lornelio.music.R;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

public class CommonUtil
{

    /**
     * Year text cached by formatRelativeTime; it stays empty until a call first reaches the year
     * comparison.
     */
    public static String currentYear = "";
    /**
     * In-memory copy of the id from getDeviceId2; null until the first call.
     */
    public static String deviceId;

    public CommonUtil()
    {
    }

    public static String encodeFileName(String s)
    {
        return StringConverter.convert(s);
    }

    public static void copyFile(File file, File file1)
        throws IOException
    {
        // FileOutputStream creates or truncates the target, and bytes then move in 4096-byte
        // chunks until read returns -1.
        FileInputStream fileinputstream = new FileInputStream(file);
        BufferedInputStream bufferedinputstream = new BufferedInputStream(fileinputstream);
        FileOutputStream fileoutputstream = new FileOutputStream(file1);
        BufferedOutputStream bufferedoutputstream = new BufferedOutputStream(fileoutputstream);
        byte abyte0[] = new byte[4096];
        while (true)
        {
            int i = bufferedinputstream.read(abyte0);
            if (i == -1)
            {
                break;
            }
            bufferedoutputstream.write(abyte0, 0, i);
        }
        // Flush first so bytes still held in the buffer reach the file before the streams are
        // closed.
        bufferedoutputstream.flush();
        bufferedinputstream.close();
        bufferedoutputstream.close();
        fileoutputstream.close();
        fileinputstream.close();
    }

    public static void copyToClipboard(Context context, String s)
    {
        try
        {
            ((ClipboardManager)context.getSystemService("clipboard")).setText(s);
            // Duration 0 is Toast.LENGTH_SHORT.
            Toast.makeText(context, context.getString(R.string.copy_suc), 0).show();
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }

    public static String formatDate(long millis, DateFormat format)
    {
        String text = "";
        // Any exception from the formatter yields "" instead of propagating.
        try
        {
            text = format.format(new Date(millis));
        }
        catch (Exception exception)
        {
        }
        return text;
    }

    public static String formatDate(long millis, String pattern, Locale locale)
    {
        String text = "";
        try
        {
            // An invalid pattern makes SimpleDateFormat throw, which yields "".
            text = new SimpleDateFormat(pattern, locale).format(new Date(millis));
        }
        catch (Exception exception)
        {
        }
        return text;
    }

    /**
     * timeMillis and nowMillis are milliseconds; the gap is measured in whole seconds, nowMillis
     * minus timeMillis.
     */
    public static String formatRelativeTime(long timeMillis, long nowMillis)
    {
        String formats[];
        Locale locale;
        long seconds;
        // The array must hold at least five entries: 0 is used as is, 1 to 3 are format strings
        // that take a count of minutes, hours or days, and 4 is a date pattern.
        formats = EnjoyApplication.getInstance().getResources().getStringArray(R.array.datetime_format);
        locale = getLocale();
        // Each time is truncated to whole seconds before subtracting, so timeMillis 1999 and
        // nowMillis 2000 give a gap of 1 second.
        seconds = nowMillis / 1000L - timeMillis / 1000L;
        if (seconds < 0L)
        {
            // A time later than nowMillis is shown as a date with pattern 4.
            return formatDate(timeMillis, formats[4], locale);
        }
        // Bounds are inclusive: a gap of exactly 60 seconds still uses formats[0], and 3600 gives
        // "60" through formats[1].
        if (seconds <= 60L)
        {
            return formats[0];
        }
        if (seconds <= 3600L)
        {
            // Example: a gap of 150 seconds gives 150 / 60 = 2 minutes, with integer division
            // dropping the rest.
            return String.format(formats[1], new Object[] {
                Long.valueOf(seconds / 60L)
            });
        }
        if (seconds <= 86400L)
        {
            // Example: 7200 seconds gives 2 hours; 86400 itself gives 24.
            return String.format(formats[2], new Object[] {
                Long.valueOf(seconds / 60L / 60L)
            });
        }
        // Days are whole days, so 172800 seconds gives 2. Past this bound the result is a date
        // rather than a count.
        if (seconds <= 0x93a80L)
        {
            return String.format(formats[3], new Object[] {
                Long.valueOf(seconds / 24L / 60L / 60L)
            });
        }
        // The year is taken from nowMillis on the first call that gets this far, and then kept for
        // the process.
        if (TextUtils.isEmpty(currentYear))
        {
            currentYear = formatDate(nowMillis, "yyyy", locale);
        }
        // The time's year is compared as text with the cached year, both formatted in the same
        // locale.
        String year = formatDate(timeMillis, "yyyy", locale);
        if (currentYear.equals(year))
        {
            return formatDate(timeMillis, formats[4], locale);
        } else
        {
            // Other years use the locale's medium date style.
            return formatDate(timeMillis, DateFormat.getDateInstance(DateFormat.MEDIUM, locale));
        }
    }

    public static String formatTimeAgo(long seconds)
    {
        // The argument is in seconds, not milliseconds.
        return formatRelativeTime(1000L * seconds, System.currentTimeMillis());
    }

    public static int getAppIconResId()
    {
        // AppVersion.isLollipopOrLater chooses between the two launcher drawables.
        return AppVersion.isLollipopOrLater() ? R.drawable.lollipop_icon : R.drawable.ic_launcher;
    }

    public static String getAppDirectory(String s)
    {
        // Example: "lyric" gives the external storage root followed by "/enjoy/lyric/"; the
        // directory is not created here.
        return (new StringBuilder()).append(Environment.getExternalStorageDirectory()).append("/enjoy/").append(s).append("/").toString();
    }

    public static String getCacheDirectory(Context context, String s)
    {
        String path;
        // supportsExternalStorage always returns true, so this reduces to whether external storage
        // is mounted; otherwise the internal cache directory is used.
        if ("mounted".equals(Environment.getExternalStorageState()) || !supportsExternalStorage())
        {
            path = context.getExternalCacheDir().getPath();
        } else
        {
            path = context.getCacheDir().getPath();
        }
        // The result always ends with a separator, so callers can append file names directly.
        return (new StringBuilder()).append(path).append(File.separator).append(s).append(File.separator).toString();
    }

    // Cached in memory and in preferences once generated.
    public static String getDeviceId2(Context context)
    {
        // Lookup order is memory, then preferences, then a newly built id, which is stored so
        // later runs return the same value.
        if (deviceId != null)
        {
            return deviceId;
        }
        deviceId = PrefsStore.getString(context, "xiami_device_id");
        if (TextUtils.isEmpty(deviceId))
        {
            // Appending to "" turns a null android id into the text "null", which then goes
            // through the name-based branch.
            String s = (new StringBuilder()).append("").append(Settings.Secure.getString(context.getContentResolver(), "android_id")).toString();
            try
            {
                // Any android id other than this listed value is hashed into a name-based UUID, so
                // the same id always gives the same result.
                if (!"9774d56d682e549c".equals(s))
                {
                    deviceId = UUID.nameUUIDFromBytes(s.getBytes("utf8")).toString();
                } else
                {
                    // For the listed value the telephony device id is hashed instead, and a random
                    // UUID is the last resort when that is null.
                    s = ((TelephonyManager)context.getSystemService("phone")).getDeviceId();
                    if (s != null)
                    {
                        deviceId = UUID.nameUUIDFromBytes(s.getBytes("utf8")).toString();
                    } else
                    {
                        deviceId = UUID.randomUUID().toString();
                    }
                }
                PrefsStore.putString(context, "xiami_device_id", deviceId);
            }
            catch (UnsupportedEncodingException unsupportedencodingexception)
            {
                // The checked encoding exception is rethrown unchecked, so callers need no try
                // block.
                throw new RuntimeException(unsupportedencodingexception);
            }
        }
        return deviceId;
    }

    public static String getFilesDirectory(Context context, String s)
    {
        String path;
        // Same storage choice as getCacheDirectory; getExternalFilesDir(null) gives the app's
        // external files root.
        if ("mounted".equals(Environment.getExternalStorageState()) || !supportsExternalStorage())
        {
            path = context.getExternalFilesDir(null).getPath();
        } else
        {
            path = context.getFilesDir().getPath();
        }
        return (new StringBuilder()).append(path).append(File.separator).append(s).append(File.separator).toString();
    }

    public static Locale getLocale()
    {
        // Locale of the application's current configuration, also used by formatRelativeTime.
        return EnjoyApplication.getInstance().getResources().getConfiguration().locale;
    }

    public static boolean isGifFile(String s)
    {
        // Case-insensitive substring test, so "a.GIF" and "x.gif.png" both match; null gives
        // false.
        return s != null && s.toLowerCase().contains(".gif");
    }

    public static boolean isPackageInstalled(Context context, String s)
    {
        PackageInfo packageinfo = null;
        try
        {
            // Flags 0 request no extra package data. A missing package throws
            // NameNotFoundException, which leaves packageinfo null, so the method returns false.
            packageinfo = context.getPackageManager().getPackageInfo(s, 0);
        }
        catch (PackageManager.NameNotFoundException namenotfoundexception)
        {
        }
        return packageinfo != null;
    }

    public static boolean isWeChatInstalled()
    {
        // Checks the fixed package id shown, using the application context.
        return isPackageInstalled(EnjoyApplication.getInstance(), "com.tencent.mm");
    }

    public static byte[] readFileToBytes(String s)
    {
        // Stays null when the file is missing or reading fails; an empty file yields a zero-length
        // array.
        byte abyte0[] = null;
        File file = new File(s);
        InputStream fileinputstream = null;
        ByteArrayOutputStream bytearrayoutputstream = null;
        try
        {
            byte abyte1[] = new byte[1024];
            fileinputstream = new FileInputStream(file);
            bytearrayoutputstream = new ByteArrayOutputStream();
            while (true)
            {
                // Reading stops on 0 or -1, and the bytes build up in memory, so the whole file
                // must fit in the heap.
                int i = fileinputstream.read(abyte1);
                if (i <= 0)
                {
                    break;
                }
                bytearrayoutputstream.write(abyte1, 0, i);
            }
            abyte0 = bytearrayoutputstream.toByteArray();
        }
        catch (FileNotFoundException filenotfoundexception)
        {
            filenotfoundexception.printStackTrace();
        }
        catch (IOException ioexception)
        {
            ioexception.printStackTrace();
        }
        finally
        {
            // Both streams are closed in finally; a failure while closing is only printed.
            if (fileinputstream != null)
            {
                try
                {
                    fileinputstream.close();
                }
                catch (IOException ioexception1)
                {
                    ioexception1.printStackTrace();
                }
            }
            if (bytearrayoutputstream != null)
            {
                try
                {
                    bytearrayoutputstream.close();
                }
                catch (IOException ioexception2)
                {
                    ioexception2.printStackTrace();
                }
            }
        }
        return abyte0;
    }

    public static String readFileToString(String s)
    {
        StringBuilder stringbuilder = new StringBuilder();
        File file = new File(s);
        // A directory yields "" without opening anything.
        if (file.isDirectory())
        {
            return stringbuilder.toString();
        }
        try
        {
            InputStream fileinputstream = new FileInputStream(file);
            if (fileinputstream != null)
            {
                // Decodes with the platform default charset.
                InputStreamReader inputstreamreader = new InputStreamReader(fileinputstream);
                BufferedReader bufferedreader = new BufferedReader(inputstreamreader);
                while (true)
                {
                    String line = bufferedreader.readLine();
                    if (line == null)
                    {
                        break;
                    }
                    // Every line gets "\n", so "\r\n" endings become "\n", and a final newline is
                    // added even when the file has none.
                    stringbuilder.append(line);
                    stringbuilder.append("\n");
                }
                fileinputstream.close();
            }
        }
        catch (FileNotFoundException filenotfoundexception)
        {
            // Errors are reported, and whatever was read so far is returned.
            ErrorReporter.report(filenotfoundexception);
        }
        catch (IOException ioexception)
        {
            ErrorReporter.report(ioexception);
        }
        return stringbuilder.toString();
    }

    public static void showToast(int i)
    {
        showToast(EnjoyApplication.getInstance().getString(i));
    }

    public static void showToast(String s)
    {
        // Uses the application context, so it works without an activity; duration 0 is short.
        Toast.makeText(EnjoyApplication.getInstance(), s, 0).show();
    }

    @TargetApi(9)
    public static boolean supportsExternalStorage()
    {
        // Always true; the storage-path methods above depend on this value.
        return true;
    }

    /**
     * Maps value linearly from [fromLow, fromHigh] to [toLow, toHigh]: mapRange(5, 0, 10, 100, 200)
     * is 150. If fromLow equals fromHigh, the division gives infinity or NaN.
     */
    public static double mapRange(double value, double fromLow, double fromHigh, double toLow, double toHigh)
    {
        return (value - fromLow) / (fromHigh - fromLow) * (toHigh - toLow) + toLow;
    }

    public static double clamp(double value, double min, double max)
    {
        // When min > max, the result is always max.
        return Math.min(Math.max(value, min), max);
    }

}
