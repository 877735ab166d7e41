/*
 * Shows one video's detail page with its comment list and a comment input box. initViews builds
 * the adapter, the CommentSupport presenter and the EventBus registration, and resetAndLoad loads
 * the detail while loadData2 loads further comment pages. Results and delayed UI work come back
 * through callback and runnable classes, which reach this fragment's private state through the
 * public static accessors. Choosing a friend from the search screen arrives as an AtFriendEvent
 * that appends an @mention to the input and reopens the keyboard. The subclass fills videoId from
 * the arguments and binds the view fields before initViews can use them.
 */
package com.lornelio.music.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lornelio.music.R;
import com.lornelio.music.activities.SearchFriendActivity;
import com.lornelio.music.events.AtFriendEvent;
import com.lornelio.music.views.CustomHeaderView;

import java.util.TreeMap;

import unnamed.CommentActionListener;
import unnamed.CommentListCallback;
import unnamed.CommentSupport;
import unnamed.CommentSupport.CommentType;
import unnamed.ConfirmDialog;
import de.greenrobot.event.EventBus;
import unnamed.ApiFactory;
import unnamed.VideoDetailAdapter;
import unnamed.BaseFragment.PageType;
import unnamed.ShareableVideo;
import unnamed.SearchFriendRoute;
import unnamed.UiHandler;
import unnamed.UriRouter;
import unnamed.DisplayUtil;
import unnamed.UserInfo;
import unnamed.UserSession;
import unnamed.VideoDetailCallback;
import unnamed.VideoDetailMenuCallback;
import unnamed.VideoDetailKeyboardRunnable;
import unnamed.VideoDetailScrollRunnable;

public class VideoDetailFragment extends BaseRefreshFragment {

    private static final String tag = SongDetailFragment.class.getSimpleName();

    /**
     * Read from the "id" argument before onCreate and sent as "id" for the detail request and
     * "usid" for comment pages.
     */
    protected long videoId;

    protected CustomHeaderView headerView;

    protected EditText inputText;

    protected TextView sendView;

    /**
     * Created in initViews and handed out to callbacks through getPresenter.
     */
    private CommentSupport presenter;

    /**
     * Stays null until a VideoDetailCallback stores the loaded video through setVideo.
     */
    private ShareableVideo video;

    // Static accessors used by the callback and runnable classes
    public static ShareableVideo setVideo(VideoDetailFragment fragment, ShareableVideo video) {
        fragment.video = video;
        return video;
    }

    public static CommentSupport getPresenter(VideoDetailFragment fragment) {
        return fragment.presenter;
    }

    public static void showDeletedDialog(VideoDetailFragment fragment) {
        fragment.showDeletedDialog();
    }

    public static ShareableVideo getVideo(VideoDetailFragment fragment) {
        return fragment.video;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createMainView(R.layout.fragment_song_detail, inflater, container, savedInstanceState);
    }

    @Override
    public void initViews() {
        // The adapter is created before the presenter because the presenter is handed the same
        // adapter as its CommentActionListener. getString is only called while the fragment is
        // attached, and the title stays empty otherwise.
        pageType = PageType.videoDetail;
        headerView.setLeftBtnBackArrow();
        headerView.setContentTitleView(isAdded() ? getString(R.string.detail) : "");
        adapter = new VideoDetailAdapter(activityRef.get());
        recyclerView.setAdapter(adapter);
        presenter = new CommentSupport(activityRef.get(), inputText, sendView, recyclerView,
                CommentType.song, (CommentActionListener) adapter);
        // The isRegistered check keeps the fragment registered only once if initViews runs again,
        // and onDestroy removes it the same way.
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

    /**
     * Only the @ button is handled. It opens the friend search in At mode, and the chosen friend
     * comes back through onEvent.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_at:
                UriRouter.route(activityRef.get(), SearchFriendRoute.buildUri(SearchFriendActivity.SearchType.At));
                break;
        }
    }

    /**
     * EventBus delivers each AtFriendEvent to this method by its onEvent name. With the input "hi"
     * and the friend "Ann", the text becomes "hi@Ann " and the caret moves to position 7. The
     * keyboard is requested 200 ms later through a runnable that calls requestKeyboard.
     */
    public void onEvent(AtFriendEvent friendEvent) {
        UserInfo friend = friendEvent.friend;
        StringBuilder builder = new StringBuilder();
        builder.append(inputText.getText());
        builder.append("@");
        builder.append(friend.name);
        builder.append(" ");
        inputText.setText(builder.toString());
        inputText.setSelection(builder.length());
        UiHandler.post(VideoDetailKeyboardRunnable.create(this), 200);
    }

    /**
     * Focus is requested first so that the keyboard attaches to the input field.
     */
    private void showKeyboard() {
        inputText.requestFocus();
        DisplayUtil.showKeyboard((Context) activityRef.get(), inputText);
    }

    @Override
    public void onResume() {
        super.onResume();
        headerView.updatePlayIndicator();
    }

    /**
     * Focus is cleared and the keyboard hidden so the keyboard does not stay open over the next
     * screen.
     */
    @Override
    public void onPause() {
        super.onPause();
        inputText.clearFocus();
        DisplayUtil.hideKeyboard(activityRef.get());
    }

    /**
     * The base reset runs first, then the video detail is requested again. Comment pages are
     * loaded separately through loadData2.
     */
    @Override
    public void resetAndLoad() {
        super.resetAndLoad();
        loadVideoDetail();
    }

    @Override
    public void loadData2() {
        // An empty keyword means there is no next page key, so nothing is requested. Otherwise the
        // keyword is sent as "next_key" and CommentListCallback receives the page.
        if (TextUtils.isEmpty(keyword)) return;
        TreeMap<String, String> params = new TreeMap<>();
        params.put("usid", String.valueOf(videoId));
        params.put("next_key", keyword);
        params.put("uid", UserSession.getUserIdString());
        ApiFactory.createSongApi(params).getSongComments(params, new CommentListCallback(this));
    }

    /**
     * VideoDetailCallback handles the result and can call back through setVideo and
     * showDeletedDialog.
     */
    private void loadVideoDetail() {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("id", String.valueOf(videoId));
        params.put("uid", UserSession.getUserIdString());
        ApiFactory.createSongApi(params).getSongDetail(params, new VideoDetailCallback(this));
    }

    /**
     * The dialog cannot be cancelled, so the user has to press confirm, whose listener is built
     * from this fragment and the dialog. The dialog is only built and shown while the fragment is
     * attached, because getString needs that.
     */
    private void showDeletedDialog() {
        final ConfirmDialog dialog = new ConfirmDialog(activityRef.get());
        dialog.setCancelable(false);
        if (isAdded()) {
            dialog.setMessage(getString(R.string.photo_deleted))
                    .setPositiveText(getString(R.string.confirm))
                    .setPositiveListener(VideoDetailMenuCallback.create(this, dialog))
                    .show();
        }
    }

    /**
     * Dismisses the confirm dialog and then leaves the screen through the activity's back
     * handling.
     */
    private void exitAfterDelete(ConfirmDialog lastDialog, ConfirmDialog dialog) {
        lastDialog.dismiss();
        activityRef.get().onBackPressed();
    }

    /**
     * The scroll is posted 100 ms later through VideoDetailScrollRunnable, which calls
     * scrollListToLast.
     */
    public void scrollToLastDelayed() {
        UiHandler.post(VideoDetailScrollRunnable.create(this), 100);
    }

    /**
     * Puts the last adapter item at the top edge of the list with offset 0. Any exception, such as
     * a layout manager that is not a LinearLayoutManager, is printed and the list is left where it
     * was.
     */
    private void scrollToLast() {
        try {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(adapter.getItemCount() - 1, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void closeAfterDelete(VideoDetailFragment fragment, ConfirmDialog lastDialog, ConfirmDialog dialog) {
        fragment.exitAfterDelete(lastDialog, dialog);
    }

    public static void requestKeyboard(VideoDetailFragment fragment) {
        fragment.showKeyboard();
    }

    public static void scrollListToLast(VideoDetailFragment fragment) {
        fragment.scrollToLast();
    }

}
