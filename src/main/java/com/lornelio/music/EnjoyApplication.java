/*
 * Sets up process-wide services when the app process starts and holds static state that other
 * classes read and write. onCreate stores the singleton, configures Fresco's image pipeline,
 * queues a channel task on UiHandler, marks a first launch when no user id is stored, and queues
 * main-process tasks only in the process named after the package. Error reporting with its
 * watchdog and the music service are not started here. Other code reaches them through the public
 * static wrappers, which forward to private instance methods.
 */
package com.lornelio.music;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.lornelio.music.core.MusicService;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.backends.okhttp.OkHttpNetworkFetcher;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.memory.PoolConfig;
import com.facebook.imagepipeline.memory.PoolFactory;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.okhttp.OkHttpClient;

import unnamed.ChannelInitTask;
import unnamed.AppNotRespondingError;
import unnamed.AppVersion;
import unnamed.BitmapCacheKeyFactory;
import unnamed.ChannelReader;
import unnamed.DeviceIdProvider;
import unnamed.ErrorReporter;
import unnamed.ErrorReporterInit;
import unnamed.AnrLogger;
import unnamed.MainProcessTasks;
import unnamed.MemoryCacheParamsSupplier;
import unnamed.PrefetchSupplier;
import unnamed.SongPlayer;
import unnamed.AnrWatchdog;
import unnamed.UiHandler;
import unnamed.UserSession;

public class EnjoyApplication extends Application {
    private static final String TAG = EnjoyApplication.class.getSimpleName();
    /**
     * Stays null until onCreate runs, so getInstance returns null for code that runs before the
     * Application is created.
     */
    private static EnjoyApplication instance = null;
    /**
     * These process-wide flags start at Java defaults (false or 0) unless set. In this class
     * onCreate assigns only isFirstLaunch; the rest are left for other classes.
     */
    public static boolean isMusicPlaying;
    public static boolean hasPlayQueue;
    public static boolean clickTipInflated = false;
    public static boolean isFirstLaunch;
    public static boolean isLoggedIn;
    public static boolean isInBackground;
    public static boolean splashShown = false;
    public static long lastPlayedSongId;
    public static long clickTipSongId = 0;

    public static EnjoyApplication getInstance() {
        return instance;
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Android calls onTerminate only in emulated process environments, so on real devices
        // UiHandler is not quit here.
        UiHandler.quit();
    }

    /**
     * Both stay null until other code assigns them; nothing in this class sets them.
     */
    public static SongPlayer.PreviewMode previewMode = null;
    public static SongPlayer.PlayOrder playOrder = null;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any init step so that code run during onCreate can already use getInstance.
        instance = this;
        initFresco(this);
        initTheme();
        initSettings();
        initTracker();
        // A stored user id of 0 means no user, so isFirstLaunch is true; any other id, such as 42,
        // gives false.
        isFirstLaunch = UserSession.getCurrentUserId() == 0L;
        initMainProcessTasks();
        LeakCanary.install(this);
    }

    /**
     * Fresco.initialize must run before any drawee view is used. It is called from onCreate before
     * any activity exists, with a pipeline that uses an OkHttp fetcher, memory-cache limits read
     * from ActivityManager, a custom cache key factory and a prefetch switch.
     */
    public void initFresco(Context context) {
        ImagePipelineConfig.Builder builder = ImagePipelineConfig.newBuilder(context);
        builder.setPoolFactory(new PoolFactory(PoolConfig.newBuilder().build()));
        builder.setNetworkFetcher(new OkHttpNetworkFetcher(new OkHttpClient()));
        builder.setBitmapMemoryCacheParamsSupplier(new MemoryCacheParamsSupplier(
                (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE)));
        builder.setCacheKeyFactory(new BitmapCacheKeyFactory());
        builder.setIsPrefetchEnabledSupplier(PrefetchSupplier.getInstance());
        Fresco.initialize(context, builder.build());
    }

    /**
     * Backs isPrefetchEnabled, which therefore always answers TRUE.
     */
    private static Boolean returnTrue() {
        return true;
    }

    private void initTracker() {
        try {
            // The task is only posted here and runs later on UiHandler. The catch covers creating
            // and posting it, not errors thrown while the task runs.
            UiHandler.post(ChannelInitTask.create(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reached only through initErrorReporting, never from onCreate.
     */
    private void initErrorReportingAndWatchdog() {
        ErrorReporterInit.init(this, new ErrorReporter());
        // The user id string "0" means no signed-in user, so identity fields are set only for a
        // real id.
        if (!"0".equals(UserSession.getUserIdString())) {
            ErrorReporter.setUserIdentifier(UserSession.getUserIdString());
            ErrorReporter.setUserName(UserSession.getUserName(this));
        }
        ErrorReporter.setString("utm_source", ChannelReader.getChannel(this));
        ErrorReporter.setString("device_id", DeviceIdProvider.getDeviceId(this));
        ErrorReporter.setString("git_sha", "d467076");
        ErrorReporter.setString("git_branch", "heads/enjoy_1.3.5");
        // AnrWatchdog is given 30 * 1000 = 30000. It starts only after all report keys are set.
        new AnrWatchdog(30 * 1000).setListener(AnrLogger.getInstance()).start();
    }

    private static void logAnr(AppNotRespondingError exception) {
        ErrorReporter.logException(exception);
    }

    private void initMainProcessTasks() {
        // Secondary processes of the app skip the main-process tasks entirely.
        if (!isMainProcess()) return;
        UiHandler.post(MainProcessTasks.create(this));
    }

    /**
     * Any failure to start the service is sent to ErrorReporter instead of propagating to the
     * caller.
     */
    private void startMusicService() {
        try {
            Log.d(TAG, "start service");
            startService(new Intent(this, MusicService.class));
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    private boolean isMainProcess() {
        String prName = AppVersion.getProcessName(this);
        // Only a process named exactly "com.lornelio.music" counts as main. Any other name, or null,
        // returns false.
        if (!"com.lornelio.music".equals(prName)) return false;
        return true;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void initTheme() {
    }

    private void initSettings() {
    }

    /**
     * Public entry point that other classes use to send an ANR error to the error reporter.
     */
    public static void reportAnr(AppNotRespondingError exception) {
        logAnr(exception);
    }

    /**
     * Lets other code start error reporting and the watchdog at a time of its choosing, after
     * onCreate.
     */
    public static void initErrorReporting(EnjoyApplication app) {
        app.initErrorReportingAndWatchdog();
    }

    public static Boolean isPrefetchEnabled() {
        return returnTrue();
    }

    public static void startMusicServiceFor(EnjoyApplication app) {
        app.startMusicService();
    }

}
