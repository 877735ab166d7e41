/*
 * Drives the app through its first screens against the replacement server and records each one.
 * The test starts the server, sets the endpoint property and the task list, and then launches the
 * manifest's launcher activity. It follows each activity the app starts next, up to five, letting
 * the main looper and the server settle before printing and screenshotting. The server is stopped
 * even when a screen fails.
 */
package com.lornelio.music;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import backend.BackendServer;

/**
 * The device's part of starting the app, and no more: starts the replacement server, points the
 * app's endpoint setting at it, fires the launcher intent from the manifest, lets the main looper
 * run, and for each screen the app reaches prints its activity and visible texts and saves a
 * screenshot under target/screens. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {

    @Test
    public void start() throws Exception {
        // Without -Dport the value is 0, the same port argument AppTestSupport passes.
        BackendServer server = BackendServer.start(Integer.getInteger("port", 0));
        // Set before any activity is built.
        System.setProperty("enjoy.api.endpoint", server.url());
        try {
            Application app = RuntimeEnvironment.getApplication();
            // Lists the app's task to ActivityManager before the first screen starts.
            AppTestSupport.describeTask(app);
            // Null when the manifest has no launcher activity, and then no screen is shown.
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            // Stops after five screens, or when no further activity has been started.
            for (int screen = 0; intent != null && screen < 5; screen++) {
                Activity activity = Robolectric.buildActivity(
                        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class),
                        intent).setup().get();
                settle();
                show(activity);
                // Takes the oldest activity start the app has asked for; each call removes the one
                // it returns.
                intent = shadowOf(app).getNextStartedActivity();
                if (intent == null) {
                    // Moves the main looper's clock on 1.5 s, so an activity started from a
                    // delayed post is still picked up.
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
                    settle();
                    intent = shadowOf(app).getNextStartedActivity();
                }
            }
        } finally {
            // Stops the server whether the screens passed or threw.
            server.stop();
        }
    }

    /** Lets the main looper and the app's background requests to the server finish. */
    static void settle() throws InterruptedException {
        // 60 rounds of 50 ms give about 3 s of real time for background threads, and the looper
        // runs what they post in between.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // One last pass runs what was posted during the final sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        String name = activity.getClass().getSimpleName();
        System.out.println("== " + name);
        print(root);
        // A window that has not been laid out has width or height 0, so a 480 × 800 bitmap is used
        // instead.
        int w = root.getWidth() > 0 ? root.getWidth() : 480, h = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Robolectric draws no frames: the first draw starts the images' fade-in, the display's
        // clock then runs past it, and the next frame is the screenshot.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // mkdirs does nothing when the folder already exists.
        dir.mkdirs();
        // A screen of the same activity class overwrites the earlier file, since the name comes
        // from the simple class name.
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   screenshot: target/screens/" + name + ".png");
    }

    private static void print(View view) {
        // isShown is false when this view or any ancestor is not visible, so the whole hidden
        // branch is skipped.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are not printed.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Children are visited depth first in child order, so texts print in layout order.
                print(group.getChildAt(i));
            }
        }
    }
}
