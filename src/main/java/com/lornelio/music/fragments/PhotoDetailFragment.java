/*
 * Shows one photo and its comments in a list, with an input bar for writing a comment.
 * resetAndLoad lets the base reset and load comments, then requests the photo's details; both
 * requests go to the song API with photoId. Callbacks and delayed runnables reach back into the
 * fragment through the static accessors. Choosing a friend on the search screen arrives as an
 * AtFriendEvent, which appends an @mention to the input and focuses it shortly after. The fragment
 * stays on the EventBus from initViews until onDestroy.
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
import com.lornelio.music.views.CustomHeaderView;

import java.util.TreeMap;

import unnamed.ApiFactory;
import unnamed.BaseFragment;
import unnamed.CommentActionListener;
import unnamed.CommentSupport;
import unnamed.ConfirmDialog;
import unnamed.DisplayUtil;
import de.greenrobot.event.EventBus;
import unnamed.FeedAdapter;
import unnamed.PhotoCommentsCallback;
import unnamed.PhotoDetailDataCallback;
import unnamed.PhotoDetailFocusRunnable;
import unnamed.PhotoDetailScrollRunnable;
import unnamed.PhotoDeletedCallback;
import unnamed.SearchFriendRoute;
import unnamed.ShareablePhoto;
import unnamed.UiHandler;
import unnamed.UriRouter;
import unnamed.UserInfo;
import unnamed.UserSession;

public class PhotoDetailFragment extends BaseRefreshFragment {

    private static final String TAG = SongDetailFragment.class.getSimpleName();

    /**
     * Read from the arguments. It is sent as usid for comments and as id for the detail request.
     */
    protected long photoId;

    protected CustomHeaderView headerView;
    protected EditText inputText;
    protected TextView sendButton;

    /**
     * Set by the detail callback through setPhoto and read back through getPhoto.
     */
    private ShareablePhoto photo;
    /**
     * Created in initViews, so it is null until the views exist.
     */
    private CommentSupport commentController;

    // Accessors used by the callback and runnable classes.
    public static ShareablePhoto setPhoto(PhotoDetailFragment fragment, ShareablePhoto photo) {
        fragment.photo = photo;
        return photo;
    }

    public static CommentSupport getCommentController(PhotoDetailFragment fragment) {
        return fragment.commentController;
    }

    public static void callShowDeletedDialog(PhotoDetailFragment fragment) {
        fragment.showDeletedDialog();
    }

    public static ShareablePhoto getPhoto(PhotoDetailFragment fragment) {
        return fragment.photo;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createMainView(R.layout.fragment_song_detail, inflater, container, savedInstanceState);
    }

    @Override
    public void initViews() {
        // Fixed page type for this screen.
        pageType = BaseFragment.PageType.photoDetail;
        headerView.setLeftBtnBackArrow();
        // getString needs the fragment to be attached, so the title falls back to an empty string
        // otherwise.
        headerView.setContentTitleView(isAdded() ? getString(R.string.detail)
                : "");

        adapter = new FeedAdapter(activityRef.get());
        recyclerView.setAdapter(adapter);
        // The adapter is cast to CommentActionListener, so FeedAdapter must implement it. Comments
        // use the song comment type.
        commentController = new CommentSupport(activityRef.get(), inputText, sendButton, recyclerView,
                CommentSupport.CommentType.song, (CommentActionListener) adapter);
        // Registered only once the views exist, because onEvent writes to inputText. The check
        // avoids a second registration when views are rebuilt.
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

    public void onAtClick(View v) {
        switch (v.getId()) {
        case R.id.btn_at:
            // Opens the friend search in At mode. The chosen friend comes back as an
            // AtFriendEvent.
            UriRouter.route(activityRef.get(),
                    SearchFriendRoute.buildUri(SearchFriendActivity.SearchType.At));
            break;
        default:
            break;
        }
    }

    public void onEvent(AtFriendEvent event) {
        UserInfo user = event.friend;
        StringBuilder text = new StringBuilder();
        text.append(inputText.getText());
        // For example, input "hi " and a friend named x give "hi @x ", with a trailing space ready
        // for more text.
        text.append("@").append(user.name).append(" ");
        inputText.setText(text.toString());
        // Puts the cursor after the appended mention.
        inputText.setSelection(text.length());
        // After 200ms the runnable calls focusInput, which focuses the input and shows the
        // keyboard.
        UiHandler.postDelayed(PhotoDetailFocusRunnable.create(this), 200);
    }

    private void focusInput() {
        inputText.requestFocus();
        DisplayUtil.showKeyboard(activityRef.get(), inputText);
    }

    @Override
    public void onResume() {
        super.onResume();
        headerView.updatePlayIndicator();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing focus and hiding the keyboard stop the keyboard from staying open once the
        // screen is left.
        inputText.clearFocus();
        DisplayUtil.hideKeyboard(activityRef.get());
    }

    @Override
    public void resetAndLoad() {
        // The base resets the list and loads comments; the photo detail is fetched separately
        // afterwards.
        super.resetAndLoad();
        loadPhotoDetail();
    }

    @Override
    public void loadData2() {
        // With a null or empty paging key, no comment request is made.
        if (!TextUtils.isEmpty(keyword)) {
            TreeMap<String, String> params = new TreeMap<>();
            params.put("usid", String.valueOf(photoId));
            params.put("next_key", keyword);
            params.put("uid", UserSession.getUserIdString());
            ApiFactory.createSongApi(params).getSongComments(params, new PhotoCommentsCallback(this));
        }
    }

    private void loadPhotoDetail() {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("id", String.valueOf(photoId));
        params.put("uid", UserSession.getUserIdString());
        // The detail result reaches the fragment through PhotoDetailDataCallback, which can store
        // the photo or show the deleted dialog through the accessors.
        ApiFactory.createSongApi(params).getSongDetail(params, new PhotoDetailDataCallback(this));
    }

    private void showDeletedDialog() {
        final ConfirmDialog dialog = new ConfirmDialog(activityRef.get());
        // The dialog cannot be cancelled, so confirming, which leaves the screen, is the only way
        // out.
        dialog.setCancelable(false);
        // The dialog is built either way but shown only while the fragment is attached, since
        // getString needs that.
        if (isAdded()) {
            dialog.setMessage(getString(R.string.photo_deleted)).setConfirmText(getString(R.string.confirm))
                    .setConfirmListener(PhotoDeletedCallback.create(this, dialog)).show();
        }
    }

    private void dismissAndLeave(ConfirmDialog dialog, ConfirmDialog cd) {
        dialog.dismiss();
        // Leaves the screen by acting as if the back button had been pressed on the hosting
        // activity.
        activityRef.get().onBackPressed();
    }

    public void scrollToBottomDelayed() {
        // The scroll runs after 100ms, letting newly added items reach the list first.
        UiHandler.postDelayed(PhotoDetailScrollRunnable.create(this), 100);
    }

    private void scrollToBottom() {
        try {
            LinearLayoutManager lm = (LinearLayoutManager)recyclerView.getLayoutManager();
            // Any exception is printed and ignored, for example a layout manager that is not a
            // LinearLayoutManager.
            lm.scrollToPositionWithOffset(adapter.getItemCount() - 1, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void callDismissAndLeave(PhotoDetailFragment fragment, ConfirmDialog dialog, ConfirmDialog cd) {
        fragment.dismissAndLeave(dialog, cd);
    }

    public static void callFocusInput(PhotoDetailFragment fragment) {
        fragment.focusInput();
    }

    public static void callScrollToBottom(PhotoDetailFragment fragment) {
        fragment.scrollToBottom();
    }
}
