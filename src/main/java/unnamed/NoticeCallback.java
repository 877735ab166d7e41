/*
 * Turns a paged notices response into Notice objects and hands them to NoticeTabFragment's
 * adapter. A first page (keyword "0") replaces the list and asks UnreadPoller to fetch unread
 * counts; later pages are appended. The callback also sets next_key and the load-more state.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lornelio.music.fragments.NoticeTabFragment;
import com.lornelio.music.gsonadapters.NoticeTypeAdapters;

import java.util.List;

import retrofit.RetrofitError;

public class NoticeCallback implements ApiCallback.ResultHandler{

    final NoticeTabFragment fragment;

    public NoticeCallback(NoticeTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JsonObject result, String keyword, boolean loadMore) {
        // No check is made for "notices" here, unlike the "songs"/"items" checks in the hot feed
        // callback.
        JsonArray notices = result.get("notices").getAsJsonArray();
        // A fresh Gson with NoticeTypeAdapters is built on each response, so every Notice in the
        // array is read through that adapter.
        Gson gn = new GsonBuilder()
                .registerTypeAdapter(Notice.class, new NoticeTypeAdapters())
                .create();
        List<Notice> noticeObjects = gn.fromJson(notices, new NoticeListTypeToken(this).getType());
        if ("0".equals(keyword)) {
            ((NoticeAdapter)fragment.adapter).setNotices(noticeObjects);
            // The unread count is refreshed only after a first-page load, never after appended
            // pages.
            UnreadPoller.getInstance(fragment.activityRef.get()).fetchUnread();
        } else {
            ((NoticeAdapter)fragment.adapter).addNotices(noticeObjects);
        }
        // An empty page sets loadingMore to true.
        if (noticeObjects.size() == 0) {
            fragment.loadingMore = true;
        }
        // next_key is stored as the keyword for the next request, and refreshing stops only when
        // this was not a load-more call.
        fragment.keyword = result.get("next_key").getAsString();
        if(!loadMore) {
            fragment.stopRefreshing();
        }
    }

    @Override
    public void onFailure(RetrofitError error) {
        // Refreshing is stopped only when the error is non-null.
        if(error != null) {
            fragment.stopRefreshing();
        }
    }
}
