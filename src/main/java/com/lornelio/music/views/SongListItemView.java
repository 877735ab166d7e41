/*
 * Shows one ShareableItem as a list tile with a cover image and suggestion text; for Song items it
 * also shows a play button that follows half-minute preview events. A whole-tile tap routes to the
 * item's jumpUrl, and onItemClick starts the preview through the listener. A subclass binds the
 * views and calls initClickListener. EventBus registration follows attach and detach, and
 * detaching shows the paused state.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lornelio.music.EnjoyApplication;
import com.lornelio.music.R;
import com.lornelio.music.events.RefreshSongStateEvent;
import com.lornelio.music.fragments.BaseSongListFragment;
import com.lornelio.music.models.Song;

import unnamed.ShareableItem;
import unnamed.UriRouter;
import de.greenrobot.event.EventBus;
import unnamed.SongPlayer;

public class SongListItemView extends RelativeLayout implements View.OnClickListener {
    protected SquareImageView cover;

    protected ImageView playButton;

    protected TextView suggestText;

    /**
     * May be a Song or another ShareableItem; only Songs show and update the play button.
     */
    private ShareableItem item;
    private BaseSongListFragment.SongListListener songPlayerListener;

    public SongListItemView(Context context) {
        super(context, null);
    }

    public SongListItemView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public SongListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers only when not yet registered, so repeated attaches register once.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        // A detached tile shows paused, so it does not keep a playing or loading icon.
        updatePlayState(Song.PlayStatus.pause);
    }

    /**
     * The matching event's own song supplies the new state and is copied onto the held item; any
     * other event shows this tile as paused.
     */
    public void onEvent(RefreshSongStateEvent event) {
        if (event.song != null && event.previewMode == SongPlayer.PreviewMode.halfMinute && item != null && event.song.id == item.id) {
            ((Song)item).playStatus = event.song.playStatus;
            updatePlayState(event.song.playStatus);
        } else {
            updatePlayState(Song.PlayStatus.pause);
        }
    }

    protected void initClickListener() {
        setOnClickListener(this);
    }

    /**
     * A null item is ignored. For non-Song items the play button is hidden, and its icon state is
     * left as it was.
     */
    public void setData(ShareableItem item) {
        if (item != null) {
            this.item = item;
            cover.setUri(Uri.parse(this.item.photoUrl));
            suggestText.setText(this.item.suggest);

            if (this.item instanceof Song) {
                updatePlayState(((Song) this.item).playStatus);
                playButton.setVisibility(VISIBLE);
            } else {
                playButton.setVisibility(GONE);
            }
        }
    }

    public void onItemClick(View view) {
        // Plays only Song items; lastPlayedSongId is set before play, and listener failures are
        // caught.
        if (songPlayerListener != null && item instanceof Song) {
            try {
                EnjoyApplication.lastPlayedSongId = item.id;
                songPlayerListener.onSongPlay((Song)item, SongPlayer.PreviewMode.halfMinute, SongPlayer.PlayOrder.order);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void updatePlayState(Song.PlayStatus playStatus) {
        switch (playStatus) {
            case play:
                playButton.clearAnimation();
                playButton.setImageDrawable(getResources().getDrawable(R.drawable.feed_play));
                break;
            case pause:
                playButton.clearAnimation();
                playButton.setImageDrawable(getResources().getDrawable(R.drawable.feed_pause));
                break;
            case loading:
                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.play_loading_animation);
                playButton.startAnimation(animation);
                playButton.setImageDrawable(getResources().getDrawable(R.drawable.feed_loading));
                break;
        }
    }

    public void setSongPlayerListener(BaseSongListFragment.SongListListener listener) {
        this.songPlayerListener = listener;
    }

    /**
     * Any tile tap goes to the item's jumpUrl; the play button has its own listener.
     */
    @Override
    public void onClick(View v) {
        if (item != null) {
            UriRouter.route(getContext(), Uri.parse(item.jumpUrl));
        }
    }
}
