/*
 * The constructor registers a media button receiver and a RemoteControlClient with AudioManager,
 * updatePlayback pushes the current song, button set and play state to that client, and release
 * undoes both registrations in reverse order; both stay registered until release is called.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.RemoteControlClient;

import com.lornelio.music.models.Song;
import com.lornelio.music.receivers.RemoteControlClientReceiver;

/**
 * Lock-screen and headset controls: media buttons go to RemoteControlClientReceiver, which turns
 * them into the player's broadcasts; the remote control client shows the song and its state.
 */
@SuppressWarnings("deprecation")
public class RemoteControlController {

    private final AudioManager audioManager;
    private final ComponentName buttonReceiver;
    private final RemoteControlClient client;

    public RemoteControlController(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        buttonReceiver = new ComponentName(context, RemoteControlClientReceiver.class);
        audioManager.registerMediaButtonEventReceiver(buttonReceiver);
        Intent buttonIntent = new Intent(Intent.ACTION_MEDIA_BUTTON).setComponent(buttonReceiver);
        // Media button intents from the client go to the same explicit component registered above.
        client = new RemoteControlClient(PendingIntent.getBroadcast(context, 0, buttonIntent, PendingIntent.FLAG_IMMUTABLE));
        audioManager.registerRemoteControlClient(client);
    }

    public void updatePlayback(Song song, int queueSize, boolean isPlaying) {
        // A null song leaves the client unchanged, still showing whatever was set last.
        if (song == null) {
            return;
        }
        int flags = RemoteControlClient.FLAG_KEY_MEDIA_PLAY_PAUSE | RemoteControlClient.FLAG_KEY_MEDIA_PLAY
                | RemoteControlClient.FLAG_KEY_MEDIA_PAUSE;
        // Next and previous are advertised only for more than one queued song; a queue of 1 gives
        // play and pause buttons only.
        if (queueSize > 1) {
            flags |= RemoteControlClient.FLAG_KEY_MEDIA_NEXT | RemoteControlClient.FLAG_KEY_MEDIA_PREVIOUS;
        }
        client.setTransportControlFlags(flags);
        client.setPlaybackState(isPlaying ? RemoteControlClient.PLAYSTATE_PLAYING : RemoteControlClient.PLAYSTATE_PAUSED);
        // editMetadata(true) drops all earlier metadata, so only title, artist and duration remain
        // after apply.
        client.editMetadata(true)
                .putString(MediaMetadataRetriever.METADATA_KEY_TITLE, song.songName)
                .putString(MediaMetadataRetriever.METADATA_KEY_ARTIST, song.singer)
                .putLong(MediaMetadataRetriever.METADATA_KEY_DURATION, (long) song.duration)
                .apply();
    }

    public void release() {
        audioManager.unregisterRemoteControlClient(client);
        audioManager.unregisterMediaButtonEventReceiver(buttonReceiver);
    }
}
