/*
 * Shows one song with its comment thread and lets the user write comments and mention friends.
 * songId, read from arguments, drives two requests: fetchSongDetail for the song itself, issued on
 * each resetAndLoad, and loadData2 for comment pages keyed by next_key. initViews builds the
 * header, the adapter and a CommentSupport that joins the input box, send button, list and
 * adapter. It also registers with EventBus so that an AtFriendEvent adds a mention to the input,
 * and onDestroy undoes that registration.
 */
package com.lornelio.music.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lornelio.music.R;
import com.lornelio.music.activities.SearchFriendActivity;
import com.lornelio.music.events.AtFriendEvent;
import com.lornelio.music.models.Song;
import com.lornelio.music.views.CustomHeaderView;

import java.util.TreeMap;

import unnamed.ApiClient;
import unnamed.CommentSupport;
import unnamed.ConfirmDialog;
import de.greenrobot.event.EventBus;
import unnamed.BaseFragment;
import unnamed.SearchFriendRoute;
import unnamed.DisplayUtil;
import unnamed.SongCommentsCallback;
import unnamed.SongDetailAdapter;
import unnamed.SongDetailCallback;
import unnamed.UiHandler;
import unnamed.UriRouter;
import unnamed.UserInfo;
import unnamed.UserSession;

public class SongDetailFragment extends BaseSongListFragment {


    private static final String TAG = SongDetailFragment.class.getSimpleName();
    protected long songId;
    /**
     * Created in initViews, so getPresenter returns null until the views are set up.
     */
    private CommentSupport songPresenter;

    protected CustomHeaderView headerView;

    protected EditText inputText;

    protected TextView sendView;

    /**
     * Held for callers through getSong and setSong; this class does not read it itself.
     */
    private Song song;

    public Song getSong() {
        return song;
    }

    public void setSong(Song song) {
        this.song = song;
    }

    public CommentSupport getPresenter() {
        return songPresenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createMainView(R.layout.fragment_song_detail, inflater, container, savedInstanceState);
    }

    @Override
    public void initViews() {
        // The adapter is kept as a SongDetailAdapter for CommentSupport and also stored in the
        // base field adapter, which the list and the scroll code use.
        CustomHeaderView header = headerView;
        pageType = BaseFragment.PageType.songDetail;
        header.setLeftBtnBackArrow();
        // The title is shown only when isAdded() is true; otherwise it is left empty.
        header.setContentTitleView(isAdded() ? getString(R.string.detail) : "");

        SongDetailAdapter adapter0 = new SongDetailAdapter(getActivity());
        adapter0.setListener(songListListener);
        adapter = adapter0;
        recyclerView.setAdapter(adapter);

        // 评论功能
        songPresenter = new CommentSupport(activityRef.get(), inputText, sendView, recyclerView, CommentSupport.CommentType.song, adapter0);

        // The guard stops repeated initViews calls from registering twice. onDestroy() unregisters behind
        // the same guard.
        if (!EventBus.getDefault().isRegistered(this)) {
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

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the header's play indicator each time the page comes back to the foreground.
        headerView.updatePlayIndicator();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Dropping focus and hiding the keyboard keeps the soft keyboard from staying open when
        // the page leaves the screen.
        inputText.clearFocus();
        DisplayUtil.hideKeyboard(activityRef.get());
    }


    @Override
    public void resetAndLoad() {
        // The base reset runs first, then a new song-detail request is sent, so each reset also
        // refreshes the song itself.
        super.resetAndLoad();
        fetchSongDetail();
    }

    @Override
    public void loadData2() {

        // An empty cursor sends no request, so comment paging stops whenever keyword is empty.
        if (!TextUtils.isEmpty(keyword)) {

            TreeMap<String, String> params = new TreeMap<String, String>();
            params.put("usid", String.valueOf(songId));
            params.put("next_key", keyword);
            params.put("uid", UserSession.getUserIdString());


            ApiClient.createSongApi(params).getSongComments(params, new SongCommentsCallback(this));
        }
    }


    /**
     * 获取歌曲详情
     */
    public void fetchSongDetail() {
        // Only id and uid are sent, with no cursor, because this request fetches the song rather
        // than a page.
        TreeMap<String, String> args = new TreeMap<>();
        args.put("id", String.valueOf(songId));
        args.put("uid", UserSession.getUserIdString());


        ApiClient.createSongApi(args).getSongDetail(args, new SongDetailCallback(this));
    }

    /**
     * 歌曲已被删除时弹窗提示
     */
    public void showDeleteDialog() {
        final ConfirmDialog dialog = new ConfirmDialog(activityRef.get());
        // Not cancelable, so the only way out is confirm, which also leaves the page. The dialog
        // is built but shown only when isAdded() is true.
        dialog.setCancelable(false);
        if (isAdded()) {
            // The lambda passes the captured dialog as the first argument, so onDeleteConfirm
            // dismisses the same dialog it was built with.
            dialog.setMessage(getString(R.string.song_deleted))
                  .setConfirmText(getString(R.string.confirm))
                  .setConfirmListener(clicked -> onDeleteConfirm(dialog, clicked)).show();
        }
    }

    /**
     * 弹窗点击确定的回调
     */
    public void onDeleteConfirm(ConfirmDialog confirmDialog, ConfirmDialog dialog) {
        // Dismisses the dialog, then leaves the page through the host activity's back handling.
        confirmDialog.dismiss();
        activityRef.get().onBackPressed();
    }

    //-------------用户@朋友的逻辑-------

    public void onClick(View v) {
        // Only btn_at is handled; any other view id does nothing.
        switch (v.getId()) {
            // 用户@朋友
            case R.id.btn_at:
                // Opens the friend search in At mode.
                UriRouter.route(activityRef.get(), SearchFriendRoute.buildUri(SearchFriendActivity.SearchType.At));
                break;
        }
    }

    public void onEvent(AtFriendEvent event) {
        UserInfo userInfo = event.friend;
        StringBuilder builder = new StringBuilder();
        builder.append(inputText.getText());
        builder.append("@");
        builder.append(userInfo.name);
        builder.append(" ");
        inputText.setText(builder.toString());
        inputText.setSelection(builder.length());
        int delayMillis = 200;
        // The keyboard is raised 200 ms later, not at once.
        UiHandler.postDelayed(this::showKeyboard, delayMillis);
    }

    public void showKeyboard() {
        // Focus goes to the input first, so the keyboard opens for inputText.
        inputText.requestFocus();
        DisplayUtil.showKeyboard(activityRef.get(), inputText);
    }

    /**
     * 稍等片刻后滚动到最底下
     */
    public void scrollToBottomDelayed() {
        int delayMillis = 100;
        // Posts scrollToBottom to run 100 ms later rather than now.
        UiHandler.postDelayed(this::scrollToBottom, delayMillis);
    }

    /**
     * 滚动到最底下
     */
    public void scrollToBottom() {
        try {
            // Puts the last item (index count − 1) at offset 0. Any exception, such as a missing
            // or non-linear layout manager, is printed and the scroll is skipped.
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            layoutManager.scrollToPositionWithOffset(adapter.getItemCount() - 1, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
