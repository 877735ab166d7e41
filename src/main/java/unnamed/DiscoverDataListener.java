package unnamed;

import com.lornelio.music.fragments.DiscoverFragment;

import retrofit.RetrofitError;

public class DiscoverDataListener implements ApiCallback.ResultHandler {
    final DiscoverFragment fragment;

    public DiscoverDataListener(DiscoverFragment fragment) {
          this.fragment = fragment;
        }

    @Override
    public void onSuccess(JsonObject result, String key, boolean fromCache) {
          // Each section is handled only when its key, looked up in apiPaths, is present; a
          // missing section leaves that part of the page as it is.
          if(result.a(this.fragment.apiPaths.get("bannerApiKey"))) {
                JsonObject banners = result.b(this.fragment.apiPaths.get("bannerApiKey")).m();
                ((HomeAdapter)this.fragment.adapter).c();
                DiscoverFragment.onBannersLoaded(this.fragment, banners);
          }

          if(result.a(this.fragment.apiPaths.get("dailySuggestApiKey"))) {
                JsonObject dailySuggest = result.b(this.fragment.apiPaths.get("dailySuggestApiKey")).m();
                DiscoverFragment.onNextPageLoaded(this.fragment, dailySuggest);
          }

          if(result.a(this.fragment.apiPaths.get("suggestTagApiKey"))) {
                JsonObject suggestTags = result.b(this.fragment.apiPaths.get("suggestTagApiKey")).m();
                DiscoverFragment.onItemsLoaded(this.fragment, suggestTags);
          }

        }

    @Override
    public void onFailure(RetrofitError error) {
          // Only failure stops refreshing here; success does not call stopRefreshing.
          this.fragment.stopRefreshing();
        }
}
