/*
 * One instance per detail screen ties an input field, a send button and a list to one target post.
 * The constructor wires the button to send and gives the adapter the listener, so a tap on a
 * comment calls reply, which sets or clears replyTo, and a long press calls confirmDelete. send
 * and delete fill a sorted parameter map through targetParams and pick the catalogue or user-post
 * endpoint from fullSong. On a code 2000 reply, they adjust the target's commentNum before telling
 * actionListener.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lornelio.music.R;
import com.lornelio.music.gsonadapters.CommentTypeAdapters;
import com.lornelio.music.models.Song;

import java.lang.ref.WeakReference;
import java.util.TreeMap;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The comment box of a detail screen. It adds comments, replies (tap a comment) and @mentions
 * (the "@name" typed in the text) to a user's song, photo or video (song/addComment), or to a
 * catalogue song (CommentType.fullSong, bigSong/addComment), and deletes one with a long press when it
 * is the user's own comment or on the user's own post. The list hears of it through the adapter's
 * CommentActionListener: a new comment comes first, a deleted one goes.
 */
public class CommentSupport {

    /**
     * song: a user's post (song, photo or video); fullSong: a catalogue song.
     */
    public enum CommentType {
        song,
        fullSong
    }

    /**
     * Taps on a comment in the list.
     */
    public interface CommentListener {
        /**
         * A null user is accepted: reply then starts a plain comment.
         */
        void onCommentClick(UserInfo user, Integer position);

        void onCommentLongClick(Comment comment);
    }

    private final WeakReference<Activity> activityRef;
    private final EditText inputText;
    private final TextView sendButton;
    private final RecyclerView recyclerView;
    private final CommentActionListener actionListener;
    /**
     * Fixed at construction from the CommentType; it selects the bigSong endpoints, the sid
     * parameter, and whether the post's owner may delete others' comments.
     */
    private final boolean fullSong;

    /** The post whose comments these are: one of song, feedOwner (a photo) or header (a video). */
    public Song song;
    public ShareablePhoto feedOwner;
    public ShareableVideo header;

    /** The user a reply goes to, or null for a plain comment. */
    private UserInfo replyTo;

    /**
     * Routes taps on list items into reply and long presses into confirmDelete.
     */
    public final CommentListener listener = new CommentListener() {
        @Override
        public void onCommentClick(UserInfo user, Integer position) {
            reply(user);
        }

        @Override
        public void onCommentLongClick(Comment comment) {
            confirmDelete(comment);
        }
    };

    public CommentSupport(Activity activity, EditText inputText, TextView sendButton, RecyclerView recyclerView,
                          CommentType type, CommentActionListener actionListener) {
        this.activityRef = new WeakReference<Activity>(activity);
        this.inputText = inputText;
        this.sendButton = sendButton;
        this.recyclerView = recyclerView;
        this.fullSong = type == CommentType.fullSong;
        this.actionListener = actionListener;
        // Registered before any target is set, so the button works at once; send returns early
        // while target() is null.
        sendButton.setOnClickListener(v -> send());
        // The list's comment views report taps to this box.
        if (actionListener instanceof SongDetailAdapter) {
            ((SongDetailAdapter) actionListener).setCommentCallback(listener);
        } else if (actionListener instanceof FullSongAdapter) {
            ((FullSongAdapter) actionListener).setCommentCallback(listener);
        } else if (actionListener instanceof FeedAdapter) {
            ((FeedAdapter) actionListener).setCommentCallback(listener);
        } else if (actionListener instanceof VideoDetailAdapter) {
            ((VideoDetailAdapter) actionListener).setCommentCallback(listener);
        }
    }

    public void setSong(Song song) {
        this.song = song;
    }

    public void bindSong(Song song) {
        setSong(song);
    }

    public void setPhoto(ShareablePhoto photo) {
        this.feedOwner = photo;
    }

    public void bind(ShareableVideo video) {
        this.header = video;
    }

    /**
     * Checks song, then feedOwner, then header, and returns null when none is set. For example,
     * with both song and feedOwner set, the song is the target.
     */
    private ShareableItem target() {
        if (song != null) return song;
        if (feedOwner != null) return feedOwner;
        return header;
    }

    private void targetParams(TreeMap<String, String> params) {
        params.put("uid", UserSession.getUserIdString());
        // A catalogue song is sent as its songId under sid, always read from the song field, so a
        // fullSong box needs setSong before any send or delete; other posts send the target's id
        // under id.
        if (fullSong) {
            params.put("sid", String.valueOf(song.songId));
        } else {
            params.put("id", String.valueOf(target().id));
        }
    }

    /**
     * Replies go to another user; tapping one's own comment starts a plain comment again.
     */
    void reply(UserInfo user) {
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        // Besides replyTo, the hint shows the state: either the plain comment hint, or the reply
        // label followed by a space, @ and the user's name.
        if (user == null || UserSession.isCurrentUser(user)) {
            replyTo = null;
            inputText.setHint(R.string.comment);
        } else {
            replyTo = user;
            inputText.setHint(activity.getString(R.string.reply) + " @" + user.name);
        }
        // Also runs for the reply(null) call after a successful send, which is why send hides the
        // keyboard straight after calling it.
        inputText.requestFocus();
        DisplayUtil.showKeyboard(activity, inputText);
    }

    void send() {
        final Activity activity = activityRef.get();
        // Trimmed, so input of only whitespace counts as empty and nothing is sent.
        final String content = inputText.getText().toString().trim();
        // A true result from checkLoginOrNavigate also stops the send; it is evaluated only after
        // the other checks pass.
        if (activity == null || TextUtils.isEmpty(content) || target() == null
                || UserSession.checkLoginOrNavigate(activity)) {
            return;
        }
        TreeMap<String, String> params = new TreeMap<String, String>();
        targetParams(params);
        params.put("content", content);
        // replyTo is copied now, so a tap on another comment while the request is out changes
        // neither who this reply goes to nor the fallback name.
        final UserInfo to = replyTo;
        if (to != null) {
            params.put("touid", String.valueOf(to.id));
        }
        // Stays disabled until either callback enables it again, so a second tap cannot send the
        // same text twice.
        sendButton.setEnabled(false);
        Callback<JsonElement> callback = new Callback<JsonElement>() {
            @Override
            public void success(JsonElement body, Response response) {
                sendButton.setEnabled(true);
                JsonObject json = body.getAsJsonObject();
                // A code other than 2000 leaves the text and the reply target in place for another
                // try; the button is already enabled again.
                if (json.get("code").getAsInt() != 2000) {
                    return;
                }
                Comment comment = null;
                // The server's comment is used when data.comment exists; otherwise a local one is
                // built from what was sent, with addTime in seconds, e.g. 12345678 ms gives 12345.
                if (json.has("data") && json.get("data").isJsonObject() && json.getAsJsonObject("data").has("comment")) {
                    comment = new GsonBuilder().registerTypeAdapter(Comment.class, new CommentTypeAdapters()).create()
                            .fromJson(json.getAsJsonObject("data").get("comment"), Comment.class);
                }
                if (comment == null) {
                    comment = new Comment();
                    comment.content = content;
                    comment.addTime = System.currentTimeMillis() / 1000L;
                    comment.replyUserName = to != null ? to.name : null;
                    comment.user = new UserInfo();
                    comment.user.id = UserSession.getCurrentUserId();
                    comment.user.name = UserSession.getUserName(activity);
                }
                // Input is cleared only on success, and reply(null) restores the plain hint and
                // drops replyTo.
                inputText.setText("");
                reply(null);
                ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(inputText.getWindowToken(), 0);
                // Counter first, then the adapter is told and the list scrolls to position 0,
                // where a new comment is placed.
                changeCommentNum(1);
                actionListener.onCommentReply(comment);
                recyclerView.scrollToPosition(0);
            }

            @Override
            public void failure(RetrofitError error) {
                sendButton.setEnabled(true);
            }
        };
        SongApi api = ApiFactory.createSongApi(params);
        if (fullSong) {
            api.addBigSongComment(params, callback);
        } else {
            api.addSongComment(params, callback);
        }
    }

    /**
     * Your own comments are always deletable; on a user's post its owner may delete any comment,
     * but on a catalogue song only the author may.
     */
    private boolean canDelete(Comment comment) {
        ShareableItem owner = target();
        return (comment.user != null && UserSession.isCurrentUser(comment.user))
                || (!fullSong && owner != null && UserSession.isCurrentUser(owner.user));
    }

    void confirmDelete(final Comment comment) {
        Activity activity = activityRef.get();
        // A long press on a comment the user may not delete is ignored, and no dialog is shown.
        if (activity == null || comment == null || !canDelete(comment)) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(comment.content)
                .setPositiveButton(R.string.confirm, (dialog, which) -> delete(comment))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    void delete(final Comment comment) {
        TreeMap<String, String> params = new TreeMap<String, String>();
        targetParams(params);
        // The comment's id goes under cid, with the same target parameters that send uses.
        params.put("cid", String.valueOf(comment.id));
        Callback<JsonElement> callback = new Callback<JsonElement>() {
            @Override
            public void success(JsonElement body, Response response) {
                // Only a 2000 reply lowers the count and removes the comment from the list; any
                // other reply or a network failure changes nothing.
                if (body.getAsJsonObject().get("code").getAsInt() == 2000) {
                    changeCommentNum(-1);
                    actionListener.onCommentDelete(comment);
                }
            }

            @Override
            public void failure(RetrofitError error) {
            }
        };
        SongApi api = ApiFactory.createSongApi(params);
        if (fullSong) {
            api.deleteBigSongComment(params, callback);
        } else {
            api.deleteSongComment(params, callback);
        }
    }

    /**
     * Updates the same post that target() picks and clamps at zero, e.g. a count of 0 with delta
     * -1 stays 0.
     */
    private void changeCommentNum(int delta) {
        if (song != null) {
            song.commentNum = Math.max(0, song.commentNum + delta);
        } else if (feedOwner != null) {
            feedOwner.commentNum = Math.max(0, feedOwner.commentNum + delta);
        } else if (header != null) {
            header.commentNum = Math.max(0, header.commentNum + delta);
        }
    }
}
