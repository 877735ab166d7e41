/*
 * Shows the header of a playlist screen, with its photo, title, description and collect toggle,
 * and handles the header's share, play and collect clicks. setData stores the playlist and fills
 * the child views, so the layout's views must already be bound before it is called. handleClick
 * sends each click to a share popup, the song list listener plus a delayed player launch, or
 * toggleCollect. toggleCollect updates the collect icon first, then sends a collect or uncollect
 * request whose reply goes to collectCallback. The static accessors let helper objects outside the
 * class read the playlist and open the player.
 */
package com.lornelio.music.views;

import com.google.gson.JsonElement;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lornelio.music.R;
import com.lornelio.music.fragments.BaseSongListFragment;
import com.lornelio.music.models.PlayList;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.TreeMap;

import retrofit.Callback;

import unnamed.ApiFactory;
import unnamed.PlayListCollectCallback;
import unnamed.PlayListHeaderImageListener;
import unnamed.PlayListHeaderRunnable;
import unnamed.PlayListSharePopup;
import unnamed.PlayRoute;
import unnamed.PrefsStore;
import unnamed.SongPlayer;
import unnamed.UiHandler;
import unnamed.UriRouter;
import unnamed.UserSession;

public class PlayListHeaderView extends RelativeLayout {
    public ImageView backgroundView;
    protected RemoteDraweeView photoView;
    protected TextView titleView;
    protected TextView descView;
    protected ImageView collectView;
    private PlayListSharePopup sharePopup;
    private PlayList playList;
    private BaseSongListFragment.SongListListener songPlayerListener;

    /**
     * One callback instance is created with this view and reused for every collect and uncollect
     * request, so replies to both calls end up in the same handler.
     */
    private Callback<JsonElement> collectCallback = new PlayListCollectCallback(this);

    /**
     * Static accessor that lets helpers outside this class read the current playlist without a
     * public getter.
     */
    public static PlayList getPlayList(PlayListHeaderView view) {
        return view.playList;
    }

    public PlayListHeaderView(Context context) {
        super(context);
    }

    public PlayListHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayListHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Ignores every click until setData has stored a playlist. Branches on the clicked view's id,
     * so it is only meaningful for views whose listeners call it.
     */
    public void handleClick(View view) {
        if (playList != null) {
            switch (view.getId()) {
                case R.id.share:
                    if (sharePopup == null) {
                        sharePopup = new PlayListSharePopup();
                    }
                    // The share popup is built on the first share click and then reused. The cast
                    // assumes the view's context is an Activity.
                    if (playList != null) {
                        sharePopup.show((Activity) getContext(), playList);
                    }
                    break;
                case R.id.play:
                    if (songPlayerListener != null) {
                        // Passing null as the song asks the listener to start from the list
                        // itself, in list order. The player screen is opened 200 ms later through
                        // a posted runnable, and only when a listener is set.
                        songPlayerListener.onSongPlay(null, SongPlayer.PreviewMode.song, SongPlayer.PlayOrder.order);
                        UiHandler.postDelayed(PlayListHeaderRunnable.create(this), 200);
                    }
                    break;
                case R.id.collect:
                    toggleCollect();
                    break;
                default:
                    break;
            }
        }
    }

    private void openPlayer() {
        UriRouter.route(getContext(), PlayRoute.buildUri());
    }

    public void setSongPlayerListener(BaseSongListFragment.SongListListener listener) {
        this.songPlayerListener = listener;
    }

    /**
     * The icon is flipped before the request is sent. playList.isCollected itself is not changed
     * here, so the branch below still reads the state from before the click. For example, if the
     * list was collected, the icon goes unselected and uncollect is called.
     */
    private void toggleCollect() {
        TreeMap<String, String> options = new TreeMap<String, String>();
        options.put("pid", String.valueOf(playList.id));
        options.put("uid", UserSession.getUserIdString());
        setCollectState(!playList.isCollected);

        if (playList.isCollected) {
            // Each hint toast appears at most once per install: after it shows, a "yes" flag under
            // its own key is stored, and later clicks skip it.
            if (!"yes".equals(PrefsStore.getString(getContext(), "SHOW_PLAY_LIST_UNCOLLCET"))) {
                Toast.makeText(getContext(), getResources().getString(R.string.play_list_uncollect), Toast.LENGTH_SHORT).show();
                PrefsStore.putString(getContext(), "SHOW_PLAY_LIST_UNCOLLCET", "yes");
            }

            ApiFactory.createPlaylistApi(options).uncollect(options, collectCallback);
        } else {
            if (!"yes".equals(PrefsStore.getString(getContext(), "SHOW_PLAY_LIST_COLLECT"))) {
                Toast.makeText(getContext(), getResources().getString(R.string.play_list_collect), Toast.LENGTH_SHORT).show();
                PrefsStore.putString(getContext(), "SHOW_PLAY_LIST_COLLECT", "yes");
            }

            ApiFactory.createPlaylistApi(options).collect(options, collectCallback);
        }
    }

    /**
     * A null item leaves the previous playlist and views as they are. photoView, titleView,
     * descView and collectView must be bound, or this throws.
     */
    public void setData(PlayList item) {
        if (item != null) {
            this.playList = item;
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(item.photoUrl)).build();
            photoView.setUri(request, new PlayListHeaderImageListener(this));
            titleView.setText(item.title);
            descView.setText(item.description);
            setCollectState(item.isCollected);
        }
    }

    private void setCollectState(boolean isCollect) {
        if (isCollect) {
            collectView.setSelected(true);
        } else {
            collectView.setSelected(false);
        }
    }

    /**
     * Static entry point to the private openPlayer, so code outside the class can open the player
     * screen.
     */
    public static void startPlayer(PlayListHeaderView view) {
        view.openPlayer();
    }
}
