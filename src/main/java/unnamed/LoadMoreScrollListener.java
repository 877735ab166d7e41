package unnamed;

import android.support.v7.widget.RecyclerView;

import com.lornelio.music.fragments.BaseRefreshFragment;

/**
 * The {@code RecyclerView} scroll listener that triggers loading more items near the end of the list.
 */
public class LoadMoreScrollListener extends RecyclerView.OnScrollListener {

    /** The associated fragment object. */
    final BaseRefreshFragment fragment;

    public LoadMoreScrollListener (BaseRefreshFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        int pastVisibleItems = fragment.layoutManager.findLastVisibleItemPosition();
        int totalItems = fragment.layoutManager.getItemCount();

        // Checked on each scroll-state change; both flags must be false before another load
        // starts.
        if (!fragment.loading && !fragment.loadingMore) {
            // With totalItems 20, this fires once pastVisibleItems reaches 16.
            if ((totalItems - 5) < pastVisibleItems) {
                fragment.loadMore();
                // Set here so further state changes do not repeat the request.
                fragment.loading = true;
            }
        }

        super.onScrollStateChanged(recyclerView, newState);
    }
}
