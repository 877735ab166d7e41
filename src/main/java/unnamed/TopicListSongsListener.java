/*
 * Receives paged topic results for a TopicListFragment. Each call gets a JSON object holding songs
 * and next_key, the page key it was fetched with, and a loading-more flag. The songs array is
 * parsed into SubjectInfo items and set or appended in the TopicListAdapter.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lornelio.music.fragments.TopicListFragment;

import java.util.List;

import retrofit.RetrofitError;

public class TopicListSongsListener implements ApiCallback.ResultHandler {
final TopicListFragment fragment;
    public TopicListSongsListener(TopicListFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onSuccess(JsonObject json, String pageKey, boolean isLoadingMore) {
        JsonArray jsonArray = json.get("songs").getAsJsonArray();
        List<SubjectInfo> topics = new Gson().fromJson(jsonArray, new TopicSongsTypeToken(this).getType());
        // Tests the pageKey argument, not the fragment's keyword, so the keyword update below may
        // come before or after this test.
        if("0".equals(pageKey)){
            ((TopicListAdapter)fragment.adapter).setTopics(topics);
        }else{
            ((TopicListAdapter)fragment.adapter).addTopics(topics);
        }
        fragment.keyword = json.get("next_key").getAsString();
        if(topics.size() == 0){
            fragment.loadingMore = true;
        }
        if(!isLoadingMore) fragment.stopRefreshing();
    }

    @Override
    public void onFailure(RetrofitError error) {
        // A null error is ignored.
        if(error != null){
            fragment.stopRefreshing();
        }
    }
}
