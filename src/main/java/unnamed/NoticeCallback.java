package unnamed;

import com.lornelio.music.fragments.NoticeTabFragment;
import com.lornelio.music.gsonadapters.NoticeTypeAdapters;

import java.util.List;

import retrofit.RetrofitError;

public class NoticeCallback implements PageLoader.ResultHandler{

    final NoticeTabFragment fragment;

    public NoticeCallback(NoticeTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(asc result, String keyword, boolean loadMore) {
        arw notices = result.b("notices").n();
        // Registers NoticeTypeAdapters so that every Notice element goes through it.
        aro gn = new aru()
                .a(Notice.class, new NoticeTypeAdapters())
                .a();
        List<Notice> noticeObjects = gn.a(notices, new NoticeListTypeToken(this).getType());
        // Keyword "0" means the first page: replace the list and fetch unread. Later pages only
        // append.
        if ("0".equals(keyword)) {
            ((NoticeAdapter)fragment.adapter).setNotices(noticeObjects);
            UnreadPoller.getInstance(fragment.activityRef.get()).fetchUnread();
        } else {
            ((NoticeAdapter)fragment.adapter).addNotices(noticeObjects);
        }
        if (noticeObjects.size() == 0) {
            // An empty page sets loadingMore; nothing here clears it.
            fragment.loadingMore = true;
        }
        fragment.keyword = result.b("next_key").c();
        // Only a non-load-more request stops refreshing. A null error never does.
        if(!loadMore) {
            fragment.stopRefreshing();
        }
    }

    @Override
    public void onFailure(RetrofitError error) {
        if(error != null) {
            fragment.stopRefreshing();
        }
    }
}
