/*
 * Polls the server for unread notice and feed counts on the main thread, once a minute, from the
 * first start() until stop(). One shared instance holds the application context and a
 * self-rescheduling Runnable: each run fetches and, while running is set, posts itself again.
 * fetchUnread reads the user id and the stored timeline, sends them, and turns a good answer into
 * EventBus events; failures post nothing and wait for the next round.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lornelio.music.events.UnreadFeedEvent;
import com.lornelio.music.events.UnreadNoticeEvent;

import java.util.TreeMap;

import de.greenrobot.event.EventBus;
import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Asks the unread-notice endpoint, while MainActivity is resumed, how many notices are unread and
 * how many follow-feed posts are newer than the last one seen (pref "timeline"); the answer's
 * count and feed_count are posted as UnreadNoticeEvent and UnreadFeedEvent (feed_count only once a
 * follow page has been seen). Guests are not polled.
 */
public class UnreadPoller {

    /**
     * 60 × 1000 ms, so a tick runs one minute after the last one started.
     */
    static final int INTERVAL_MS = 60 * 1000;

    private static UnreadPoller instance;

    private final Context context;
    /**
     * Main-looper handler: start, stop and every tick run on the main thread, so running needs no
     * lock.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean running;
    /**
     * Reposts itself after each fetch; stop() clears running, so a tick already under way does not
     * schedule another.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // The first tick runs as soon as start() posts it, so the count is asked at once
            // rather than after a minute.
            fetchUnread();
            if (running) {
                handler.postDelayed(this, INTERVAL_MS);
            }
        }
    };

    private UnreadPoller(Context context) {
        // Keeps the application context, so the single instance never holds on to the activity
        // that first asked for it.
        this.context = context.getApplicationContext();
    }

    /**
     * Only the first caller's context is used; later calls return the same poller whatever context
     * they pass.
     */
    public static synchronized UnreadPoller getInstance(Context context) {
        if (instance == null) {
            instance = new UnreadPoller(context);
        }
        return instance;
    }

    public void start() {
        // Guards against a second chain of ticks when start() is called twice without stop().
        if (!running) {
            running = true;
            handler.post(tick);
        }
    }

    public void stop() {
        running = false;
        // Removes a tick still waiting in the queue, so no further fetch happens after stop()
        // returns.
        handler.removeCallbacks(tick);
    }

    public void fetchUnread() {
        // A user id of 0 means no one is logged in, so guests send nothing.
        if (UserSession.getCurrentUserId() == 0L) {
            return;
        }
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("uid", UserSession.getUserIdString());
        // With no stored value, "0" is sent, and the check in success then holds back the feed
        // count.
        final String timeline = PrefsStore.getString(context, "timeline", "0");
        params.put("timeline", timeline);
        // The request is asynchronous; fetchUnread returns before any answer arrives.
        ApiFactory.buildAdapter().create(NoticeApi.class).fetchNewNotices(params, new Callback<JsonElement>() {
            @Override
            public void success(JsonElement body, Response response) {
                // The body is taken as a JSON object; only answers with code 2000 and a data
                // member are read further, and others post nothing.
                JsonObject json = body.getAsJsonObject();
                if (json.has("code") && json.get("code").getAsInt() == 2000 && json.has("data")) {
                    JsonObject data = json.getAsJsonObject("data");
                    if (data.has("count")) {
                        EventBus.getDefault().post(new UnreadNoticeEvent(data.get("count").getAsInt()));
                    }
                    // Until a follow page has been seen (timeline "0"), no post counts as new.
                    if (data.has("feed_count") && !"0".equals(timeline)) {
                        EventBus.getDefault().post(new UnreadFeedEvent(data.get("feed_count").getAsInt()));
                    }
                }
            }

            // Errors are ignored; the next tick simply asks again.
            @Override
            public void failure(RetrofitError error) {
            }
        });
    }
}
