/*
 * Shows one song's detail with its comment list. loadDetail fetches the song itself and loadData2
 * fetches comment pages keyed by keyword, both for songId. initViews builds a FullSongAdapter and
 * a CommentSupport that ties inputText and sendButton to the list, and registers for
 * AtFriendEvent, which appends an @mention to the input. onResume schedules a play-state sync 200
 * ms later; onPause drops focus, releases the adapter header and hides the keyboard. onClick
 * handles the back, collect, share, mention and collector-list taps, and collect and share act
 * only when song is set.
 */
package com.lornelio.music.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornelio.music.R;
import com.lornelio.music.activities.BaseActivity;
import com.lornelio.music.activities.RelationListActivity_;
import com.lornelio.music.activities.SearchFriendActivity;
import com.lornelio.music.events.AtFriendEvent;
import com.lornelio.music.models.Song;

import java.util.TreeMap;

import unnamed.SongListContract;
import unnamed.CommentActionListener;
import unnamed.UserInfo;
import unnamed.ApiFactory;
import unnamed.ShareMenu;
import unnamed.FullSongSharePopup;
import unnamed.UriRouter;
import unnamed.SearchFriendRoute;
import unnamed.DisplayUtil;
import unnamed.UserSession;
import de.greenrobot.event.EventBus;
import unnamed.UiHandler;
import unnamed.CollectService;
import unnamed.CommentSupport;
import unnamed.FullSongAdapter;
import unnamed.FullSongDetailKeyboardRunnable;
import unnamed.FullSongDetailSyncRunnable;
import unnamed.FullSongCommentsCallback;
import unnamed.FullSongDetailCallback;
import unnamed.FavoriteToggleListener;

/**
 * 歌曲详情
 */
public class FullSongDetailFragment extends BaseSongListFragment {

    private static final String TAG = FullSongDetailFragment.class.getSimpleName();
    /**
     * Read from the "id" argument; every request here sends it as "sid".
     */
    public long songId;
    public TextView songNameView;
    public TextView singerView;
    public ImageView collectButton;
    protected EditText inputText;
    protected TextView sendButton;
    /**
     * While this is null, syncPlayStatus does nothing and the collect and share taps are ignored.
     */
    public Song song;
    public CommentSupport songPresenter;
    private FullSongSharePopup shareHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createMainView(R.layout.fragment_full_song_detail, inflater, container, savedInstanceState);
    }

    @Override
    public void initViews() {
        // Fixed here; this page takes no page type argument.
        pageType = PageType.fullSongDetail;
        // The casts below require this adapter to be both a SongListContract and a
        // CommentActionListener.
        adapter = new FullSongAdapter(getActivity());
        ((SongListContract) adapter).setListener(songListListener);
        recyclerView.setAdapter(adapter);
        songPresenter = new CommentSupport(activityRef.get(), inputText, sendButton, recyclerView, CommentSupport.CommentType.fullSong,
                (CommentActionListener) adapter);
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void onEvent(AtFriendEvent event) {
        UserInfo friend = event.friend;
        StringBuilder sb = new StringBuilder();
        // Appends to the current text, e.g. "nice " with friend name "Ann" becomes "nice @Ann ",
        // and the cursor goes to its end at index 10.
        sb.append(inputText.getText())
                .append("@").append(friend.name).append(" ");
        inputText.setText(sb.toString());
        inputText.setSelection(sb.length());
        // The keyboard runnable is posted with a 200 ms delay instead of running at once.
        UiHandler.postDelayed(FullSongDetailKeyboardRunnable.create(this), 200);
    }

    public void showKeyboard() {
        inputText.requestFocus();
        DisplayUtil.showKeyboard((Context) activityRef.get(), inputText);
    }

    public void scheduleSyncPlayStatus() {
        UiHandler.postDelayed(FullSongDetailSyncRunnable.create(this), 200);
    }

    public void syncPlayStatus() {
        try {
            if (song != null) {
                // The adapter is updated only when this page has a song and the activity's helper
                // has a current song; any failure, such as an activity that is not a BaseActivity,
                // is printed and ignored.
                Song currentSong = ((BaseActivity) activityRef.get()).helper.getCurrentSong();
                if (currentSong != null) {
                    ((FullSongAdapter) adapter).updatePlayState(currentSong, currentSong.playStatus);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Deferred 200 ms through scheduleSyncPlayStatus rather than syncing directly.
        scheduleSyncPlayStatus();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Focus is cleared and the keyboard hidden so neither stays after the page is paused.
        inputText.clearFocus();
        pauseAdapter();
        DisplayUtil.hideKeyboard(activityRef.get());
    }

    private void pauseAdapter() {
        // Any exception from the cast or releaseHeader is printed and swallowed, so onPause still
        // reaches hideKeyboard.
        try {
            ((FullSongAdapter) adapter).releaseHeader();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void resetAndLoad() {
        // After the base reset, the song detail is fetched again along with the list.
        super.resetAndLoad();
        loadDetail();
    }

    @Override
    public void loadData2() {
        // TextUtils.isEmpty also covers null, so a null or empty keyword sends no comment request.
        if (!TextUtils.isEmpty(keyword)) {
            TreeMap<String, String> params = new TreeMap<>();
            params.put("sid", String.valueOf(songId));
            params.put("next_key", keyword);
            params.put("uid", UserSession.getUserIdString());
            ApiFactory.createSongApi(params).getBigSongComments(params, new FullSongCommentsCallback(this));
        }
    }

    private void loadDetail() {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("sid", String.valueOf(songId));
        params.put("uid", UserSession.getUserIdString());
        ApiFactory.createSongApi(params).getBigSongDetail(params, new FullSongDetailCallback(this));
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                ((Activity) getContext()).onBackPressed();
                break;
            case R.id.song_collect:
                // Proceeds only when checkLoginOrNavigate returns false and song is set; the
                // button flips to the opposite of song.isCollected before toggleCollect reports
                // back through its listener.
                if(!UserSession.checkLoginOrNavigate(getContext()) && song != null) {
                    collectButton.setSelected(!song.isCollected);
                    CollectService.toggleCollect(song, new FavoriteToggleListener(this));
                }
                break;
            case R.id.song_share:
                if (!UserSession.checkLoginOrNavigate(getContext()) && song != null) {
                    // The popup is made on the first share and reused after that.
                    if(shareHelper == null) {
                        shareHelper = new FullSongSharePopup();
                    }
                    shareHelper.show((Activity) getContext(), song, collectButton, ShareMenu.ActionType.shareToEnjoy,null);
                }
                break;
            case R.id.btn_at:
                UriRouter.route(activityRef.get(), SearchFriendRoute.buildUri(SearchFriendActivity.SearchType.At));
                break;
            case R.id.collect_tab:
                // song.id throws when song is null; the catch prints that, or any failure to start
                // the activity, and the tap does nothing else.
                try {
                    Intent intent = RelationListActivity_.intentBuilder(getContext()).pageType(PageType.collectUsers).sid(song.id).get();
                    getContext().startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    public void checkLoginOnFocus() {
        if (UserSession.checkLoginOrNavigate(activityRef.get())) {
        }
    }

}
