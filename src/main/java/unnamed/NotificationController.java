/*
 * Builds the playback notification from a song and the player's flags and posts it under one fixed
 * id, so each call to show replaces the one before. Every button and the tap and delete actions
 * are broadcast PendingIntents made by action and limited to this app's package. show stores its
 * context in a weak reference, and startForegroundDefault reads it later to take the notification
 * down. show must therefore run first; until then the reference is empty and
 * startForegroundDefault does nothing. When the context is a Service, its foreground state follows
 * isPlaying.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.lornelio.music.R;
import com.lornelio.music.models.Song;

import java.lang.ref.WeakReference;

/**
 * The playback notification. Its buttons send the broadcasts SongPlayer's control receiver acts
 * on (previous, pause or resume, next, collect, close; a tap opens the play screen). While a song
 * plays, the service runs in the foreground with it.
 */
public class NotificationController {

    /**
     * show and startForegroundDefault both use this id, so startForeground, notify and cancel all
     * act on the same single notification.
     */
    static final int NOTIFICATION_ID = 1001;
    /**
     * The channel is created once, on API 26 and up, with low importance.
     */
    static final String CHANNEL_ID = "playback";

    /**
     * Held weakly so that this object does not keep the service or activity alive. It starts
     * empty, so a startForegroundDefault call before any show returns at once.
     */
    private WeakReference<Context> contextRef = new WeakReference<Context>(null);

    /**
     * A null context or song returns before contextRef is replaced, so the previous notification
     * and context stay as they were.
     */
    public void show(Context context, Song song, boolean started, int queueSize, boolean isPlaying, boolean isCollected) {
        if (context == null || song == null) {
            return;
        }
        contextRef = new WeakReference<Context>(context);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26. The lookup skips creating the channel again on later
        // calls.
        if (Build.VERSION.SDK_INT >= 26 && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Playback", NotificationManager.IMPORTANCE_LOW));
        }

        // setOngoing(isPlaying) lets the user swipe the notification away only while paused, and
        // that swipe sends the same close broadcast as the Close button. setOnlyAlertOnce keeps
        // repeated updates from alerting again.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(song.songName)
                .setContentText(song.singer)
                .setContentIntent(action(context, "com.lornelio.music.open_playing_page"))
                .setDeleteIntent(action(context, "com.lornelio.music.close"))
                .setOngoing(isPlaying)
                .setOnlyAlertOnce(true)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        // Previous and Next appear only when the queue has more than one song. With queueSize 1
        // the actions are Play or Pause, Collect and Close (three); with queueSize 3 there are
        // five.
        if (queueSize > 1) {
            builder.addAction(android.R.drawable.ic_media_previous, "Previous", action(context, "com.lornelio.music.prev"));
        }
        // Before the player has started a song, the button resumes.
        if (started && isPlaying) {
            builder.addAction(android.R.drawable.ic_media_pause, "Pause", action(context, "com.lornelio.music.pause"));
        } else {
            builder.addAction(android.R.drawable.ic_media_play, "Play", action(context, "com.lornelio.music.resume"));
        }
        if (queueSize > 1) {
            builder.addAction(android.R.drawable.ic_media_next, "Next", action(context, "com.lornelio.music.next"));
        }
        // Only the icon and label change with isCollected; both states send the same collect
        // action.
        builder.addAction(isCollected ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off,
                isCollected ? "Collected" : "Collect", action(context, "com.lornelio.music.collect"));
        builder.addAction(android.R.drawable.ic_menu_close_clear_cancel, "Close", action(context, "com.lornelio.music.close"));
        Notification notification = builder.build();

        // A playing Service goes into the foreground with this notification. Otherwise
        // stopForeground(false) leaves the foreground but keeps the notification, and notify then
        // updates it in place.
        if (context instanceof Service && isPlaying) {
            ((Service) context).startForeground(NOTIFICATION_ID, notification);
        } else {
            if (context instanceof Service) {
                ((Service) context).stopForeground(false);
            }
            manager.notify(NOTIFICATION_ID, notification);
        }
    }

    /**
     * After "close": the service leaves the foreground and the notification goes away.
     */
    public void startForegroundDefault() {
        // This is the context from the most recent show call; the method returns if none was
        // stored or it has been collected.
        Context context = contextRef.get();
        if (context == null) {
            return;
        }
        // stopForeground(true) also removes the notification. cancel still runs for contexts that
        // are not a Service.
        if (context instanceof Service) {
            ((Service) context).stopForeground(true);
        }
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(NOTIFICATION_ID);
    }

    /**
     * action.hashCode() serves as the request code, so each action string gets its own
     * PendingIntent, and both uses of close share one. FLAG_UPDATE_CURRENT reuses an existing
     * match. setPackage keeps the broadcast inside this app.
     */
    private static PendingIntent action(Context context, String action) {
        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        return PendingIntent.getBroadcast(context, action.hashCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
