/*
 * Shows a mixed list of title rows and song rows. getItemViewType maps each item to a type number,
 * with a Song giving 2 and a TitleItem giving 1. onCreateViewHolder builds the matching view for
 * that number, and onBindViewHolder picks its branch by holder class and fills the view from the
 * item at the same position. addItems appends and clearItems empties, and each redraws the whole
 * list. isTitleAt reports whether a position holds anything other than a Song.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lornelio.music.models.Song;
import com.lornelio.music.views.DiscoverTitleView;
import com.lornelio.music.views.DiscoverTitleView_;
import com.lornelio.music.views.SongListItemView;
import com.lornelio.music.views.SongListItemView_;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class DiscoverAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = HomeAdapter.class.getSimpleName();

    /**
     * Public and mutable; changes made to it directly are shown only after a notify call.
     */
    public List<ListItemType> items = new ArrayList<>();

    private WeakReference<Context> contextRef;

    public DiscoverAdapter(Context context){
        super();
        this.contextRef = new WeakReference<Context>(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        switch (viewType){
            // Type 1 is what getItemViewType returns for a TitleItem.
            case 1:

                DiscoverTitleView discoverTitleView = DiscoverTitleView_.build(contextRef.get());
                holder = new TitleHolder(discoverTitleView);

                break;

            case 2:

                // Type 2 is what getItemViewType returns for a Song.
                SongListItemView songListItemView = SongListItemView_.build(contextRef.get());
                holder = new SongHolder(songListItemView);

                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // A SongHolder is created only for type 2, which only a Song gets, so the cast to Song
        // matches the item at this position.
        if (holder instanceof SongHolder){
            ((SongHolder) holder).songView.setData((Song)items.get(position));
        }

        // The title view takes the item as a plain ListItemType, so no cast is needed here.
        if (holder instanceof TitleHolder){
            ((TitleHolder)holder).titleView.setData(items.get(position));
        }
    }

    public void addItems(List<ListItemType> items){
        // Appends to the current list instead of replacing it, so repeated calls build up the
        // list; the whole list is redrawn, not just the new range.
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void clearItems(){
        // The list is told of the change here, so it redraws from the emptied list.
        this.items.clear();
        notifyDataSetChanged();
    }

    /**
     * Any item that is not a Song counts as a title. For example, a TitleItem gives true and a
     * Song gives false. The position must be from 0 to size minus 1, or items.get throws
     * IndexOutOfBoundsException.
     */
    public boolean isTitleAt(int position){
        ListItemType item = items.get(position);
        if (item instanceof Song){
            return false;
        }

        return true;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        ListItemType item = items.get(position);

        // Song is checked first, so an item that is both a Song and a TitleItem gets type 2.
        if (item instanceof Song){
            return 2;
        }

        if (item instanceof TitleItem){
            return 1;
        }

        return 0;
    }

    public class TitleHolder extends RecyclerView.ViewHolder {

        public DiscoverTitleView titleView;

        public TitleHolder(View itemView) {
            super(itemView);
            this.titleView = (DiscoverTitleView) itemView;
        }
    }

    public class SongHolder extends RecyclerView.ViewHolder {

        public SongListItemView songView;

        public SongHolder(View itemView) {
            super(itemView);
            this.songView = (SongListItemView) itemView;
        }
    }
}
