/*
 * Android service that owns one SongPlayer and exposes it to bound clients through a
 * MusicServiceStub binder. The player is created in onCreate and released in onDestroy, and the
 * static getMusicPlayer gives other classes access to it. When the app's task is removed, the
 * service pauses playback, leaves foreground and ends the process.
 */
package com.lornelio.music.core;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import unnamed.ErrorLogger;
import unnamed.IMusicService;
import unnamed.MusicServiceStub;
import unnamed.SongPlayer;

public class MusicService extends Service {
    private static final String TAG = MusicService.class.getSimpleName();
    /**
     * Built when the service object is constructed, before onCreate, so the stub exists while
     * musicPlayer is still null.
     */
    private final IMusicService.Stub binder = new MusicServiceStub(this);
    private SongPlayer musicPlayer;

    public static SongPlayer getMusicPlayer(MusicService service) {
        return service.musicPlayer;
    }


    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        Log.e(TAG, " onCreate ");
        super.onCreate();

        musicPlayer = new SongPlayer(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, " onStartCommand");
        // START_STICKY asks the system to recreate the service after killing it.
        return START_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        Log.d(TAG, "onTaskRemoved");
        stopForeground(true);
        if (musicPlayer != null) {
            musicPlayer.pause();
        }
        try {
            startForeground(0, new Notification());
        } catch (Exception e) {
            ErrorLogger.report(e);
            e.printStackTrace();
        }
        try {
            System.exit(0);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        Log.e(TAG, " onDestroy ");
        stopForeground(true);
        // Assumes onCreate has already set musicPlayer.
        musicPlayer.release();
        super.onDestroy();
    }
}
