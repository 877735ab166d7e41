/*
 * Every entry point leads into logException, which logs to Logcat, finds the log file if needed
 * and appends a header line followed by the stack trace. The key map, the file reference and the
 * writes all share the class lock, so entries from different threads do not interleave. Until
 * start has run or the application instance exists, a report reaches Logcat only.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.lornelio.music.EnjoyApplication;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.Date;
import java.util.Map;
import java.util.TreeMap;

/**
 * Keeps error reports on the device: each report is written to Logcat and appended, with the keys
 * set so far, to error_reports.log in the app's files directory. Nothing is sent anywhere.
 */
public class ErrorReporter {

    private static final String TAG = "ErrorReporter";
    /**
     * A TreeMap prints its keys sorted, for example {user_id=7, user_name=ann}; setting the same
     * key again replaces its value.
     */
    private static final Map<String, String> keys = new TreeMap<String, String>();
    private static File logFile;

    /**
     * Called by ErrorReporterInit; reports made before go to the application's files directory.
     */
    void start(Context context) {
        // Locks the class explicitly because start is an instance method, while the static methods
        // lock ErrorReporter.class.
        synchronized (ErrorReporter.class) {
            logFile = new File(context.getFilesDir(), "error_reports.log");
        }
    }

    public static synchronized void setString(String key, String value) {
        keys.put(key, value);
    }

    public static void setUserIdentifier(String id) {
        setString("user_id", id);
    }

    public static void setUserName(String name) {
        setString("user_name", name);
    }

    public static void report(Throwable e) {
        logException(e);
    }

    public static synchronized void logException(Throwable e) {
        Log.e(TAG, "reported error", e);
        if (logFile == null && EnjoyApplication.getInstance() != null) {
            logFile = new File(EnjoyApplication.getInstance().getFilesDir(), "error_reports.log");
        }
        if (logFile == null) {
            return;
        }
        PrintWriter out = null;
        try {
            // Opened in append mode, so the file grows across reports and runs; nothing here ever
            // shortens it.
            out = new PrintWriter(new FileWriter(logFile, true));
            out.println("--- " + new Date() + " " + keys);
            e.printStackTrace(out);
        } catch (Exception ioe) {
            Log.w(TAG, "cannot write " + logFile, ioe);
        } finally {
            if (out != null) {
                out.close();
            }
        }
    }
}
