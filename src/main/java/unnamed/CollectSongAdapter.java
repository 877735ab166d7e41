/*
 * Shows a list of songs in a RecyclerView, with one collect item view per row. onCreateViewHolder
 * and onBindViewHolder hand off to createHolder and bindHolder, which build the view from the held
 * context and fill it from the songs list. setSongs replaces that list and redraws every row.
 * getItems returns the same list object, and setListener stores a listener that each later bind
 * hands to its row.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lornelio.music.fragments.BaseSongListFragment;
import com.lornelio.music.models.Song;
import com.lornelio.music.views.CollectItemView;
import com.lornelio.music.views.CollectItemView_;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class CollectSongAdapter extends RecyclerView.Adapter implements SongListContract{

    private BaseSongListFragment.SongListListener listener;

    private List<ShareableItem> songs = new ArrayList<>();
    /**
     * Held weakly so the adapter does not keep the context alive; get() returns null once the
     * context has been collected.
     */
    private WeakReference<Context> contextRef;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((CollectHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public CollectSongAdapter(Context context){
        this.contextRef = new WeakReference<Context>(context);
    }

    public CollectHolder createHolder(ViewGroup parent, int viewType){
        // parent and viewType are not used, so every row gets the same kind of view.
        CollectItemView collectItemView = CollectItemView_.create(contextRef.get());
        return new CollectHolder(collectItemView);
    }

    public void bindHolder(CollectHolder holder, int position){
        CollectItemView collectItemView = holder.collectItemView;
        // The list is typed as ShareableItem, so each item must be a Song at runtime or this cast
        // throws ClassCastException.
        collectItemView.setData((Song)songs.get(position));
        // The tag records the adapter position at bind time, so a recycled view carries the
        // position it was last bound to.
        collectItemView.setTag(position);
        collectItemView.setListener(this.listener);
    }

    public void setSongs(List<ShareableItem> songs){
        // The passed list is kept as is, not copied, so later changes to it by the caller show
        // only after a notify call.
        this.songs = songs;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    @Override
    public List<ShareableItem> getItems() {
        // This is the live backing list, not a copy.
        return songs;
    }

    @Override
    public void setListener(BaseSongListFragment.SongListListener listener) {
        this.listener = listener;
    }

    public class CollectHolder extends RecyclerView.ViewHolder {

        public CollectItemView collectItemView;

        public CollectHolder(View itemView) {
            super(itemView);
            this.collectItemView = (CollectItemView) itemView;
        }
    }
}
