/*
 * Row for one song, used by the collect, search and playing-list screens. setData binds the cover,
 * name and singer, colors the text by play status and shows a spinner while loading. While the
 * view is attached it listens on EventBus and rebinds when a RefreshSongStateEvent carries the
 * same song id. Clicks depend on the hosting activity. The confirmation dialog in CollectActivity
 * ends in CollectService.cancelCollect. Child fields are set by a subclass, and song must be set
 * through setData before any events or clicks arrive.
 */
package com.lornelio.music.views;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lornelio.music.R;
import com.lornelio.music.activities.CollectActivity;
import com.lornelio.music.activities.PlayingListActivity;
import com.lornelio.music.activities.SearchSongActivity;
import com.lornelio.music.events.RefreshSongStateEvent;
import com.lornelio.music.fragments.BaseSongListFragment;
import com.lornelio.music.models.Song;

import unnamed.BigSongRoute;
import unnamed.CollectAdapter;
import unnamed.CollectItemDeleteAction;
import unnamed.CollectItemRemoveCallback;
import unnamed.CollectItemCancelCallback;
import unnamed.ConfirmDialog;
import de.greenrobot.event.EventBus;
import unnamed.CollectService;
import unnamed.SongPlayer;
import unnamed.UriRouter;

public class CollectItemView extends RelativeLayout {

    protected TextView singerView;

    protected TextView songNameView;

    protected RemoteDraweeView cover;

    protected ProgressBar progressBar;

    /**
     * May stay null; onItemClick checks for that.
     */
    private BaseSongListFragment.SongListListener listener;
    private Song song;

    /**
     * Read by the delete action through getCallback.
     */
    private CollectAdapter.ItemRemoveListener callback;

    public static CollectAdapter.ItemRemoveListener getCallback(CollectItemView view) {
        return view.callback;
    }

    public CollectItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CollectItemView(Context context) {
        super(context);
    }

    public CollectItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The check stops a re-attached view from being registered twice, which EventBus rejects
        // with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering on detach stops the bus from holding detached rows and rebinding them.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void onEvent(RefreshSongStateEvent evt) {
        // Matches on id, so a different Song object for the same song still refreshes this row;
        // this.song must already be set.
        if (evt.song != null && evt.song.id == song.id) {
            setData(evt.song);
        }
    }

    public void setData(Song song) {
        this.song = song;
        // The thumbnail is preferred, and photoUrl is the fallback.
        String coverUrl = song.thumbnailUrl != null ? song.thumbnailUrl : song.photoUrl;
        cover.setUri(Uri.parse(coverUrl));
        songNameView.setText(song.songName);
        singerView.setText(song.singer);
        // Every status except pause uses the highlight color for both texts. Example: loading
        // gives highlighted text and a visible spinner, while pause gives normal colors and no
        // spinner.
        if (song.playStatus != Song.PlayStatus.pause) {
            songNameView.setTextColor(getResources().getColor(R.color.home_share_tab_bg));
            singerView.setTextColor(getResources().getColor(R.color.home_share_tab_bg));
        } else {
            songNameView.setTextColor(getResources().getColor(R.color.tab_text_color));
            singerView.setTextColor(getResources().getColor(R.color.grey_text_color));
        }
        if (song.playStatus == Song.PlayStatus.loading) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    public void onItemClick() {
        // These are separate ifs, so after routing from search the listener branch below is still
        // evaluated.
        if (getContext() instanceof SearchSongActivity) {
            UriRouter.route(getContext(), BigSongRoute.buildUri(song.id));
        }
        if (listener != null) {
            if (getContext() instanceof CollectActivity) {
                // CollectActivity plays in the song preview mode, while PlayingListActivity passes
                // a null mode; both use order playback.
                listener.onSongPlay(song, SongPlayer.PreviewMode.song, SongPlayer.PlayOrder.order);
            } else if (getContext() instanceof PlayingListActivity) {
                listener.onSongPlay(song,null ,SongPlayer.PlayOrder.order);
            }
        }
    }

    public void showCancelCollectDialog() {
        // The dialog is shown only when the host is CollectActivity.
        if (getContext() instanceof CollectActivity) {
            final ConfirmDialog dialog = new ConfirmDialog(getContext());
            dialog.setMessage(getResources().getString(R.string.cancel_collect)).setPositiveText(getContext().getString(R.string.confirm)).setPositiveListener(CollectItemRemoveCallback.create(this, dialog))
                    .setNegativeText(getContext().getString(R.string.cancel)).setNegativeListener(CollectItemCancelCallback.create(dialog)).show();
        }
    }

    // Static entry points for the dialog callbacks
    public static void confirmRemove(CollectItemView view, ConfirmDialog dialog, ConfirmDialog clicked) {
        // The removal goes to CollectService with an action bound to this view, and the dialog is
        // dismissed straight away without waiting for the result.
        CollectService.cancelCollect(view.song, new CollectItemDeleteAction(view));
        dialog.dismiss();
    }

    public static void cancelDialog(ConfirmDialog dialog, ConfirmDialog clicked) {
        dialog.dismiss();
    }

    public void setCallback(CollectAdapter.ItemRemoveListener callback) {
        this.callback = callback;
    }

    public void setListener(BaseSongListFragment.SongListListener listener) {
        this.listener = listener;
    }
}
