/*
 * Each bar builds its own text view, adds it to its container on show, and removes it either when
 * its own timeout fires or on cancelAll; a shared static list tracks which bars are still showing.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A one-line message bar shown at the top of a given container for a few seconds, then removed.
 * cancelAll removes every bar still showing.
 */
public class MessageBar {

    private static final int DURATION = 3000;
    /**
     * Bound to the main looper, so the timeout's hide runs on the main thread.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Shared by all bars; a bar is in it from show until hide.
     */
    private static final List<MessageBar> showing = new ArrayList<MessageBar>();

    private final TextView view;
    private final ViewGroup container;
    /**
     * One Runnable per bar, so the removeCallbacks call in hide cancels only this bar's timeout.
     */
    private final Runnable hideTask = this::hide;

    private MessageBar(Activity activity, String text, MessageStyle style, ViewGroup container) {
        this.container = container;
        // 10 dp in pixels; at density 2.0 this is 20 px.
        int padding = Math.round(10 * activity.getResources().getDisplayMetrics().density);
        view = new TextView(activity);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setGravity(Gravity.CENTER);
        view.setPadding(padding, padding, padding, padding);
        view.setBackgroundColor(style.backgroundColor);
    }

    public static MessageBar make(Activity activity, String text, MessageStyle style, ViewGroup container) {
        return new MessageBar(activity, text, style, container);
    }

    public void show() {
        // Call once per bar: a view that already has a parent throws when added again.
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        showing.add(this);
        // Hides the bar after 3000 ms unless hide or cancelAll runs first.
        handler.postDelayed(hideTask, DURATION);
    }

    public static void cancelAll() {
        // Iterates over a copy because hide removes each bar from showing.
        for (MessageBar bar : new ArrayList<MessageBar>(showing)) {
            bar.hide();
        }
    }

    private void hide() {
        handler.removeCallbacks(hideTask);
        container.removeView(view);
        showing.remove(this);
    }
}
