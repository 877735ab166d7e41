package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lornelio.music.fragments.BaseSongListFragment;
import com.lornelio.music.models.Song;
import com.lornelio.music.views.CollectItemView;
import com.lornelio.music.views.CollectItemView_;
import com.lornelio.music.views.RandomPlayView;
import com.lornelio.music.views.RandomPlayView_;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * My Song Adapter
 *
 */
public class CollectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements SongListContract {

    private static final String TAG = CollectAdapter.class.getSimpleName();

    /**
     * Data Items List
     */
    private List<ShareableItem> items = new ArrayList<ShareableItem>();

    /**
     * Callback to remove an item from the list
     */
    public ItemRemoveListener removeListener = RemoveListenerAdapter.create(this);

    /**
     * Context Reference
     */
    private WeakReference<Context> contextRef;

    /**
     * Listener for Song List Callback
     */
    private BaseSongListFragment.SongListListener songPlayerListener;

    /**
     * Constructor
     * @param context Context Instance
     */
    public CollectAdapter(Context context) {
        contextRef = new WeakReference<>(context);
    }

    /**
     * Takes an index into items, not an adapter position, which is one higher because of the
     * random-play row. Out-of-range values, negative ones included, are ignored and
     * notifyDataSetChanged() is not called.
     */
    final void removeAt(int position) {
        if (items.size() > position && position >= 0) {
            items.remove(position);
            notifyDataSetChanged();
        }
    }

    /**
     * On Create View Holder
     * @param viewGroup View Group
     * @param i View Type
     * @return New View Holder
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // Type 1 is the random-play row at position 0, and type 2 is a collected song.
        RecyclerView.ViewHolder holder = null;
        switch (i) {
            case 1:
                holder = new RandomPlayViewHolder(RandomPlayView_.create(contextRef.get()));
                break;
            case 2:
                holder = new CollectItemViewHolder(CollectItemView_.create(contextRef.get()));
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

        if (holder instanceof CollectItemViewHolder) {
            CollectItemView view = ((CollectItemViewHolder)holder).collectItemView;
            // Position 0 is the random-play row, so song rows are offset by one: position 3 reads
            // items.get(2). The tag carries that item index as well.
            Song data = (Song)items.get(i - 1);
            view.setData(data);
            view.setTag(i - 1);
            view.setListener(songPlayerListener);
            // The remove callback reaches removeAt through RemoveListenerAdapter.
            view.setCallback(removeListener);
        }

        if (holder instanceof RandomPlayViewHolder) {
            RandomPlayView view = ((RandomPlayViewHolder) holder).randomPlayView;
            // The random-play row binds only the listener. It takes no item data.
            view.setListener(songPlayerListener);
        }

    }

    /**
     * Append Song Items
     * @param list List of Songs
     */
    public void appendItems(List<ShareableItem> list) {
        items.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Set Song Items
     * @param itemList List of Song Items
     */
    public void setItems(List<ShareableItem> itemList) {
        // The list is stored as is, so appendItems and removeAt change the caller's list too.
        this.items = itemList;
        notifyDataSetChanged();
    }

    /**
     * Get Item Count
     * @return Item Count
     */
    @Override
    public int getItemCount() {
        // The random-play row only appears when there is at least one item: 0 items give 0 rows,
        // and 5 items give 6.
        return items.size() > 0 ? items.size() + 1 : 0;
    }

    /**
     * Get Song Items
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
     * Get Item View Type
     * @param position View Position
     * @return View Type
     */
    @Override
    public int getItemViewType(int position) {
        int viewType = 2;
        // The size check keeps an empty list from ever yielding type 1. With a count of 0 the list
        // asks for no positions anyway.
        if (position == 0 && items.size() > 0) {
            viewType = 1;
        }
        return viewType;
    }

    /**
     * View Holder for favorite playlist
     */
    public class CollectItemViewHolder extends RecyclerView.ViewHolder {

        /**
         * Collect List Item View
         */
        public CollectItemView collectItemView;

        /**
         * Constructor
         * @param view View
         */
        public CollectItemViewHolder(View view) {
            super(view);
            collectItemView = (CollectItemView) view;
        }
    }

    /**
     * View Holder for random play
     */
    public class RandomPlayViewHolder extends RecyclerView.ViewHolder {

        /**
         * Random Play View
         */
        public RandomPlayView randomPlayView;

        /**
         * Constructor
         * @param view View
         */
        public RandomPlayViewHolder(View view) {
            super(view);
            randomPlayView = (RandomPlayView) view;
        }
    }

    /**
     * Listener Interface for Song List Removal
     */
    public interface ItemRemoveListener {
        void onItemRemove(int position);
    }
}
