/*
 * Gives every job test a fresh replacement server and app state, and helpers to start, route and
 * inspect screens. Before each test the server starts, the endpoint property points at it, the
 * task list is set, the user is logged out and static singletons are cleared. After each test the
 * server stops. The helpers run the main looper while background requests finish: settle waits for
 * the server to go quiet, and waitFor polls a condition. The text and view finders walk the view
 * tree depth first and skip views that are not VISIBLE.
 */
package com.lornelio.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import de.greenrobot.event.EventBus;
import backend.Store;
import com.lornelio.music.core.MusicService;
import unnamed.QqShare;
import unnamed.UnreadPoller;
import unnamed.UriRouter;
import unnamed.UserInfo;
import unnamed.UserSession;
import unnamed.WeChatShare;

/**
 * What every job test needs: the replacement server on a free loopback port with the app's
 * endpoint setting pointed at it, a way to follow the app from screen to screen as a device
 * would, and ways to wait for the server's answers and read what a screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {

    /**
     * This test's server, started in startServer and stopped in stopServer.
     */
    protected BackendServer server;
    /**
     * Static, so that the static settle() can ask the running server whether it is still busy.
     */
    private static BackendServer current;

    @Before
    public void startServer() throws Exception {
        server = BackendServer.start(0);
        current = server;
        System.setProperty("enjoy.api.endpoint", server.url());
        describeTask(app());
        // Every test starts with no user logged in, until it calls login.
        UserSession.logout(app());
        // Runs after the endpoint and logout, so the objects built again later see the new state.
        newProcess();
    }

    /**
     * Each test is a new start of the app: what the last one's process kept (the event bus with
     * its screens registered, the share SDK objects) goes with it.
     */
    private static void newProcess() throws ReflectiveOperationException {
        forget(EventBus.class, "defaultInstance");
        forget(WeChatShare.class, "api");
        forget(QqShare.class, "tencent");
        // UnreadPoller.getInstance builds a new poller once this is null.
        forget(UnreadPoller.class, "instance");
    }

    private static void forget(Class<?> type, String staticField) throws ReflectiveOperationException {
        // A renamed field makes getDeclaredField throw, and the test fails in setup.
        Field field = type.getDeclaredField(staticField);
        // Needed because these fields are private.
        field.setAccessible(true);
        // The null receiver is allowed because the field is static.
        field.set(null, null);
    }

    /**
     * The device's part: the system lists the app's task, with the main screen in it, to
     * ActivityManager.getRunningTasks.
     */
    static void describeTask(Context context) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(context, "com.lornelio.music.activities.MainActivity_");
        task.numActivities = 1;
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // The task list is replaced by this one task each time, not added to.
        shadowOf(manager).setTasks(Collections.singletonList(task));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected Store store() {
        return server.store();
    }

    protected EnjoyApplication app() {
        return (EnjoyApplication) RuntimeEnvironment.getApplication();
    }

    /** Logs in as a user of the server's catalogue, as the login callback does. */
    protected UserInfo login(String name) {
        // A name the server's store does not know fails the test with that name in the message.
        Store.User user = store().userNamed(name);
        assertNotNull("no user " + name, user);
        UserInfo info = new UserInfo();
        info.id = user.id;
        info.name = user.name;
        // Only the id and name are filled in before the user is saved as logged in.
        UserSession.saveLoginUser(app(), info);
        return info;
    }

    /** Starts an activity from an intent and lets it load. */
    protected <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup() drives the activity to resumed and visible, then settle() waits for its first
        // requests.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /**
     * Routes a deep link as the app does and starts the screen it opens; like a link opened from
     * outside the app, it starts in a new task.
     */
    protected Activity route(String uri) {
        UriRouter.route(new ContextWrapper(app()) {
            @Override
            public void startActivity(Intent intent) {
                // Every intent the router starts gets FLAG_ACTIVITY_NEW_TASK, and that flag is
                // kept in the intent next() picks up.
                super.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        }, Uri.parse(uri));
        return next();
    }

    /** Starts the activity that the app asked for last, as the system would. */
    protected Activity next() {
        // Fails the test when the app asked for no activity start since the last one was taken.
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertNotNull("no activity was started", intent);
        try {
            // asSubclass throws if the named class is not an Activity.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            return launch(type, intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected <T extends Activity> T next(Class<T> expected) {
        Activity activity = next();
        // The class must match exactly; a parent class of the started activity fails.
        assertEquals(expected, activity.getClass());
        return expected.cast(activity);
    }

    /** Runs the main looper until the app's requests to the server have been answered. */
    protected static void settle() {
        // Quiet for 15 rounds of 30 ms in a row: no request being answered; at most 15 s.
        for (int i = 0, quiet = 0; quiet < 15 && i < 500; i++) {
            // idle runs only what is due now on the main looper; delayed posts wait.
            shadowOf(Looper.getMainLooper()).idle();
            // Any busy round sets quiet back to 0: busy at round 10 means rounds 11 to 25 must all
            // be quiet. With no server, every round counts as quiet.
            quiet = current != null && current.busy() ? 0 : quiet + 1;
            sleep(30);
        }
        // Runs what the last round's answers posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void waitFor(String what, BooleanSupplier condition) {
        // At most 400 rounds of 25 ms, about 10 s, before the test fails with the given
        // description.
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // Checked right after each idle, so a condition that holds at once returns without
            // sleeping.
            if (condition.getAsBoolean()) {
                return;
            }
            sleep(25);
        }
        fail("timed out waiting for " + what);
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // The interrupt flag is set again instead of thrown, so later sleeps return at once
            // and the loops run without waiting.
            Thread.currentThread().interrupt();
        }
    }

    /** The texts of the shown TextViews under a view, in layout order. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    protected static List<String> texts(Activity activity) {
        // The decor view covers the whole window, dialogs and title included.
        return texts(activity.getWindow().getDecorView());
    }

    protected static boolean shows(Activity activity, String text) {
        for (String t : texts(activity)) {
            // Matches by substring: "Play" is found in "Playlist".
            if (t.contains(text)) {
                return true;
            }
        }
        return false;
    }

    private static void collect(View view, List<String> out) {
        // GONE and INVISIBLE views are skipped with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Stored as String, so styled text is compared without its spans.
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /**
     * The device's part of playing music: the system creates the service that the manifest
     * declares for the app's bind intent and hands its binder to each bindService, and the media
     * player can play every data source (30 s of sound each).
     */
    protected MusicService musicService() {
        // The same component and action that the app's bind intent uses, so resolveService finds
        // the manifest entry.
        Intent intent = new Intent(app(), MusicService.class).setAction("com.lornelio.music.Music");
        ResolveInfo info = app().getPackageManager().resolveService(intent, 0);
        assertNotNull("no MusicService in the manifest", info);
        // The service is created but not started; its binder is what every bindService to it
        // receives.
        MusicService service = Robolectric.buildService(MusicService.class, intent).create().get();
        // Registers that binder under the manifest's component name.
        shadowOf(app()).setComponentNameAndServiceForBindService(
                new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name), service.onBind(intent));
        // Every data source is 30000 ms long and prepares with no delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30000, 0));
        return service;
    }

    /** Opens a deep link as a link tapped outside the app does: the router's intent, started. */
    protected Activity open(String uri) {
        // Builds the router's intent without calling startActivity, so no NEW_TASK flag is added,
        // unlike route.
        Intent intent = UriRouter.resolveIntent(app(), Uri.parse(uri));
        try {
            // Launched directly, so nothing is left waiting for next().
            return launch(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The shown views of a type under a view, in layout order. */
    protected static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (root.getVisibility() == View.VISIBLE) {
            // The root itself is included when it has the type, and matches nested inside other
            // matches are kept too.
            if (type.isInstance(root)) {
                out.add(type.cast(root));
            }
            if (root instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                    out.addAll(views(((ViewGroup) root).getChildAt(i), type));
                }
            }
        }
        return out;
    }

    /** A request that another device sends to the server, as form fields; returns the answer. */
    protected String request(String path, String... fields) {
        // Fields come in name, value pairs: request("/x", "uid", "7") sends uid=7; an odd count
        // throws.
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < fields.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(fields[i]).append('=')
                    .append(java.net.URLEncoder.encode(fields[i + 1], java.nio.charset.StandardCharsets.UTF_8));
        }
        try {
            java.net.HttpURLConnection http = (java.net.HttpURLConnection) new java.net.URL(server.url() + path).openConnection();
            // Writing output turns the request into a POST.
            http.setDoOutput(true);
            http.getOutputStream().write(form.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
            // HttpURLConnection throws on an error status, which here fails the test.
            return new String(http.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The shown view whose row holds the given text: the text view's clickable ancestor. */
    protected static View withText(View root, String text) {
        // The whole text must be equal, unlike the substring match in shows.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            View v = root;
            // Climbs to the first clickable or long-clickable view, stopping at the top of the
            // tree; a clickable text view is returned itself.
            while (!v.isClickable() && !v.isLongClickable() && v.getParent() instanceof View) {
                v = (View) v.getParent();
            }
            return v;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                // Children are searched in order and the first match wins.
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
