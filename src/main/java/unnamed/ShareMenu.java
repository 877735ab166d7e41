/*
 * The protected fields are shared state a subclass sets before any click: activityRef and song are
 * read without null checks on copy_link, report, delete and share_to_enjoy, while menuWindow and
 * deleteListener may stay null. request captures song.id and deleteListener when it starts, so
 * later changes to those fields do not affect a reply already in flight.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lornelio.music.R;
import com.lornelio.music.activities.PublishActivity_;
import com.lornelio.music.events.DeleteSongEvent;
import com.lornelio.music.models.PublishSong;
import com.lornelio.music.models.ShareInfo;
import com.lornelio.music.models.Song;

import java.lang.ref.WeakReference;
import java.util.TreeMap;

import de.greenrobot.event.EventBus;
import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Base of the share sheets. A subclass builds the sheet, sets the fields below and registers this
 * as the click listener of its buttons; every button closes the sheet first. The five channels
 * send what the matching build method returns through ShareManager (a null share sends nothing).
 * copy_link copies the post's share link, report and delete send the post to the server, and
 * share_to_enjoy opens the publish screen with the song.
 */
public abstract class ShareMenu implements View.OnClickListener {

    public enum ActionType {
        report, delete, shareToEnjoy
    }

    /**
     * Told once the post was deleted on the server.
     */
    public interface OnDeleteListener {
        void onDelete();
    }

    protected PopupWindow menuWindow;
    protected WeakReference<Activity> activityRef;
    protected ShareableItem song;
    protected ActionType actionType;
    protected OnDeleteListener deleteListener;

    public abstract ShareInfo buildWeiboShare();

    public abstract ShareInfo buildQzoneShare();

    public abstract ShareInfo buildQqShare();

    public abstract ShareInfo buildWechatShare();

    public abstract ShareInfo buildWechatMomentShare();

    @Override
    public void onClick(View v) {
        // Dismissing first means the sheet closes even when the clicked id matches no case.
        dismissMenu();
        switch (v.getId()) {
            case R.id.share_weibo:
                send(buildWeiboShare());
                break;
            case R.id.share_wechat:
                send(buildWechatShare());
                break;
            case R.id.share_wechat_moment:
                send(buildWechatMomentShare());
                break;
            case R.id.share_qq:
                send(buildQqShare());
                break;
            case R.id.share_qzone:
                send(buildQzoneShare());
                break;
            case R.id.copy_link:
                // The copied link comes from shareUrl, which falls back to the Moments link and
                // then to an empty string.
                CommonUtil.copyToClipboard(activityRef.get(), shareUrl());
                break;
            case R.id.report:
                request(false);
                break;
            case R.id.delete:
                request(true);
                break;
            case R.id.share_to_enjoy:
                // Only Song items can be republished; for any other ShareableItem this button does
                // nothing beyond closing the sheet.
                if (song instanceof Song) {
                    Intent intent = PublishActivity_.intentBuilder(activityRef.get())
                            .song(PublishSong.getPublishSong((Song) song)).get();
                    activityRef.get().startActivity(intent);
                }
                break;
        }
    }

    /**
     * Does nothing when menuWindow was never set.
     */
    protected void dismissMenu() {
        if (menuWindow != null) {
            menuWindow.dismiss();
        }
    }

    private void send(ShareInfo shareInfo) {
        // A null share or a collected activity skips sending without any message.
        if (shareInfo != null && activityRef.get() != null) {
            ShareManager.getInstance().sendShare(activityRef.get(), shareInfo, null);
        }
    }

    /**
     * The link of the general share info, or of the Moments one, which photos and videos carry.
     */
    private String shareUrl() {
        // baseShareInfo wins only when it and its shareUrl are both non-null; a post with
        // baseShareInfo but no shareUrl falls through to wechatMomentShareInfo.
        if (song.baseShareInfo != null && song.baseShareInfo.shareUrl != null) {
            return song.baseShareInfo.shareUrl;
        }
        return song.wechatMomentShareInfo != null ? song.wechatMomentShareInfo.shareUrl : "";
    }

    /**
     * Reports or deletes the post. A deleted post is announced with DeleteSongEvent, so the feeds
     * drop it, and then the delete listener is told.
     */
    private void request(final boolean delete) {
        // id and the listener are copied into finals because the anonymous callback runs later and
        // needs the values as they were at request time.
        final long id = song.id;
        final OnDeleteListener listener = deleteListener;
        // Report and delete send the same two fields, uid and the post id as a decimal string.
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("uid", UserSession.getUserIdString());
        params.put("id", String.valueOf(id));
        Callback<JsonElement> callback = new Callback<JsonElement>() {
            @Override
            public void success(JsonElement body, Response response) {
                JsonObject json = body != null && body.isJsonObject() ? body.getAsJsonObject() : null;
                // Only a JSON object whose code is 2000 counts as success; a null body, a
                // non-object body or a missing code ends silently, as does failure.
                if (json == null || !json.has("code") || json.get("code").getAsInt() != 2000) {
                    return;
                }
                if (delete) {
                    // The event is posted before onDelete is called, and it is posted even when no
                    // listener is set.
                    EventBus.getDefault().post(new DeleteSongEvent(id));
                    if (listener != null) {
                        listener.onDelete();
                    }
                } else if (activityRef.get() != null) {
                    Toast.makeText(activityRef.get(), R.string.report_suc, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void failure(RetrofitError error) {
            }
        };
        if (delete) {
            // The same params map goes both to createSongApi and to the call itself.
            ApiFactory.createSongApi(params).deleteSong(params, callback);
        } else {
            ApiFactory.createSongApi(params).reportSong(params, callback);
        }
    }
}
