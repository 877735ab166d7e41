/*
 * Starts shuffled playback of a song list and then schedules work on the UI handler. The click
 * wiring lives in the injecting subclass. playRandom relies on the listener given through
 * setListener, and openPlayer routes to the player screen.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.lornelio.music.fragments.BaseSongListFragment;

import unnamed.PlayRoute;
import unnamed.RandomPlayRunnable;
import unnamed.SongPlayer;
import unnamed.UiHandler;
import unnamed.UriRouter;

/**
 * Component in charge of random instant play
 */
public class RandomPlayView extends LinearLayout {

    private BaseSongListFragment.SongListListener listener;

    public RandomPlayView(Context context) {
        super(context);
    }

    public RandomPlayView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
    }

    public RandomPlayView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    /**
     * Nothing is played or scheduled while no listener is set. With one, it requests playback with
     * no specific song, in song preview mode and random order, then posts a runnable built from
     * this view 200 ms later.
     */
    public void playRandom() {
        if (listener != null) {
            listener.onSongPlay(null, SongPlayer.PreviewMode.song, SongPlayer.PlayOrder.random);
            UiHandler.postDelayed(RandomPlayRunnable.create(this), 200);
        }
    }

    private void openPlayer() {
        UriRouter.route(getContext(), PlayRoute.buildUri());
    }

    public void setListener(BaseSongListFragment.SongListListener listener) {
        this.listener = listener;
    }

    /**
     * Static bridge to the private openPlayer for callers outside this class.
     */
    public static void openPlayerFor(RandomPlayView view) {
        view.openPlayer();
    }
}
