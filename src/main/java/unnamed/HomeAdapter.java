package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lornelio.music.fragments.BaseSongListFragment;
import com.lornelio.music.views.DiscoverBannerView;
import com.lornelio.music.views.DiscoverBannerView_;
import com.lornelio.music.views.DiscoverCategoryView;
import com.lornelio.music.views.DiscoverCategoryView_;
import com.lornelio.music.views.HotTagListView;
import com.lornelio.music.views.HotTagListView_;
import com.lornelio.music.views.SongListItemView;
import com.lornelio.music.views.SongListItemView_;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Discover Fragment Adapter(including banners and hot tags)
 *
 */
public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements SongListContract {

    private static final String TAG = HomeAdapter.class.getSimpleName();

    /**
     * Listener for Items
     */
    private BaseSongListFragment.SongListListener songPlayerListener;

    /**
     * Context Reference
     */
    private WeakReference<Context> contextRef;

    /**
     * Data Items
     */
    public List<ShareableItem> items = new ArrayList<ShareableItem>();
    public List<ActivityBanner> banners = new ArrayList<ActivityBanner>();
    public List<PhotoTag> hotTags = new ArrayList<PhotoTag>();
    public List<Category> categories = new ArrayList<Category>();

    /**
     * Constructor
     * @param context Context Instance
     */
    public HomeAdapter(Context context) {
        contextRef = new WeakReference<>(context);
    }

    /**
     * On Create View Holder
     * @param viewGroup ViewGroup
     * @param i View Type
     * @return New View Holder
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // Types 1 and 2 are the banner and hot-tag rows at positions 0 and 1. Type 4 is a
        // category cell and type 3 a song row.
        RecyclerView.ViewHolder holder = null;
        switch (i) {
            case 1:
                holder = new BannerViewHolder(DiscoverBannerView_.build(contextRef.get()));
                break;
            case 2:
                holder = new HotTagListViewHolder(HotTagListView_.create(contextRef.get()));
                break;
            case 3:
                holder = new SongItemViewHolder(SongListItemView_.build(contextRef.get()));
                break;
            case 4:
                holder = new CategoryViewHolder(DiscoverCategoryView_.build(contextRef.get()));
                break;
        }

        return holder;
    }

    /**
     * On Bind View Holder
     * @param holder View Holder
     * @param i View Position
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {

        if (holder instanceof BannerViewHolder) {
            DiscoverBannerView view = ((BannerViewHolder)holder).bannerView;
            // A single row gets the whole banners list; there is not one row per banner.
            view.setData(banners);
        }

        if (holder instanceof HotTagListViewHolder) {
            HotTagListView view = ((HotTagListViewHolder)holder).hotTagListView;
            // Likewise, every hot tag is shown inside one row.
            view.setData(hotTags);
        }

        if (holder instanceof SongItemViewHolder) {
            SongListItemView view = ((SongItemViewHolder)holder).songItemView;
            // Two fixed header rows and the category cells come first: with no categories,
            // position 2 shows items.get(0).
            view.setData(items.get(i - 2 - categories.size()));
            view.setSongPlayerListener(songPlayerListener);
        }

        if (holder instanceof CategoryViewHolder) {
            ((CategoryViewHolder) holder).categoryView.setData(categories.get(i - 2));
        }

    }

    /**
     * Song Items
     * @return Song List
     */
    @Override
    public List<ShareableItem> getItems() {
        return items;
    }

    /**
     * Set Song List OnItemClick Listener
     * @param listener Song List Listener Interface
     */
    @Override
    public void setListener(BaseSongListFragment.SongListListener listener) {
        songPlayerListener = listener;
    }

    /**
     * Clear Items
     */
    public void clearItems() {
        // Clears the list in place and, like the setters, tells the list of the change.
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Set Banners
     * @param list List of Banners
     */
    public void setBanners(List<ActivityBanner> list) {
        // The list is stored without copying, so the caller and the banner view share it.
        banners = list;
        notifyDataSetChanged();
    }

    /**
     * Add Items
     * @param list List of Song Items
     */
    public void addItems(List<ShareableItem> list) {
        items.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Set Hot Tags
     * @param list List of Hot Tags
     */
    public void setHotTags(List<PhotoTag> list) {
        hotTags = list;
        notifyDataSetChanged();
    }

    /**
     * Set Categories, shown as cells after the hot tags and before the songs
     * @param list List of Categories
     */
    public void setCategories(List<Category> list) {
        categories = list;
        notifyDataSetChanged();
    }

    /**
     * Is HEADER Position
     * @param position Position
     * @return Option Boolean
     */
    public boolean isHeaderPosition(int position) {
        // Matches the positions getItemViewType maps to types 1 and 2.
        return position == 0 || position == 1;
    }

    /**
     * Get Item Count
     * @return Item Count
     */
    @Override
    public int getItemCount() {
        // The banner and hot-tag rows are always counted, even when their lists are empty: no
        // items still gives 2 rows, and 10 items give 12, plus one row per category.
        return items.size() + categories.size() + 2;
    }

    /**
     * Get Item View Type
     * @param position View Position
     * @return View Type
     */
    @Override
    public int getItemViewType(int position) {

        // Positions from 2 on are category cells, then song rows.
        int viewType = 3;
        if (position == 0) {
            viewType = 1;
        } else if (position == 1) {
            viewType = 2;
        } else if (position < 2 + categories.size()) {
            viewType = 4;
        }

        return viewType;
    }

    /**
     * View Holder for banner
     */
    public class BannerViewHolder extends RecyclerView.ViewHolder {

        /**
         * Banner View
         */
        public DiscoverBannerView bannerView;

        /**
         * Constructor
         * @param view View
         */
        public BannerViewHolder(View view) {
            super(view);
            bannerView = (DiscoverBannerView) view;
        }
    }

    /**
     * View Holder for tags
     */
    public class HotTagListViewHolder extends RecyclerView.ViewHolder {

        /**
         * Hot Tag List View
         */
        public HotTagListView hotTagListView;

        /**
         * Constructor
         * @param view View
         */
        public HotTagListViewHolder(View view) {
            super(view);
            hotTagListView = (HotTagListView) view;
        }
    }

    /**
     * View Holder for categories
     */
    public class CategoryViewHolder extends RecyclerView.ViewHolder {

        public DiscoverCategoryView categoryView;

        public CategoryViewHolder(View view) {
            super(view);
            categoryView = (DiscoverCategoryView) view;
        }
    }

    /**
     * View Holder for song items
     */
    public class SongItemViewHolder extends RecyclerView.ViewHolder {

        /**
         * Song Item View
         */
        public SongListItemView songItemView;

        /**
         * Constructor
         * @param view View
         */
        public SongItemViewHolder(View view) {
            super(view);
            songItemView = (SongListItemView) view;
        }
    }

}
