/*
 * Dispatches a discover-page result by section. For each of four keys looked up in the fragment's
 * apiPaths map, a section present in the result is passed to the matching fragment method, in the
 * order banners, daily suggestions, suggested tags, categories. Sections absent from the result
 * are skipped, and failure only stops refreshing.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.lornelio.music.fragments.DiscoverFragment;

import retrofit.RetrofitError;

public class DiscoverDataListener implements ApiCallback.ResultHandler {
    final DiscoverFragment fragment;

    public DiscoverDataListener(DiscoverFragment fragment) {
          this.fragment = fragment;
        }

    @Override
    public void onSuccess(JsonObject result, String key, boolean fromCache) {
          if(result.has(this.fragment.apiPaths.get("bannerApiKey"))) {
                // The adapter is cleared only when banners are present, and before they are
                // loaded, so a result carrying banners rebuilds the list from empty.
                JsonObject banners = result.get(this.fragment.apiPaths.get("bannerApiKey")).getAsJsonObject();
                ((HomeAdapter)this.fragment.adapter).clearItems();
                DiscoverFragment.onBannersLoaded(this.fragment, banners);
          }

          if(result.has(this.fragment.apiPaths.get("dailySuggestApiKey"))) {
                JsonObject dailySuggest = result.get(this.fragment.apiPaths.get("dailySuggestApiKey")).getAsJsonObject();
                DiscoverFragment.onNextPageLoaded(this.fragment, dailySuggest);
          }

          if(result.has(this.fragment.apiPaths.get("suggestTagApiKey"))) {
                JsonObject suggestTags = result.get(this.fragment.apiPaths.get("suggestTagApiKey")).getAsJsonObject();
                DiscoverFragment.onItemsLoaded(this.fragment, suggestTags);
          }

          if(result.has(this.fragment.apiPaths.get("categoryApiKey"))) {
                JsonObject categories = result.get(this.fragment.apiPaths.get("categoryApiKey")).getAsJsonObject();
                DiscoverFragment.onCategoriesLoaded(this.fragment, categories);
          }

        }

    @Override
    public void onFailure(RetrofitError error) {
          // The success path here never stops refreshing itself; only failure does.
          this.fragment.stopRefreshing();
        }
}
