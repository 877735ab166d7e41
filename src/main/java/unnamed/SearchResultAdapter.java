/*
 * Shows mixed search results, with tags, users and songs in one list. getItemViewType maps each
 * item's class to a type number, and onCreateViewHolder builds the matching view. onBindViewHolder
 * picks its branch by holder class and casts the item at that position to the class its type came
 * from. setItems replaces the list and addItems appends to it, and both redraw all rows.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lornelio.music.activities.SearchFriendActivity;
import com.lornelio.music.models.Song;
import com.lornelio.music.views.CollectItemView;
import com.lornelio.music.views.CollectItemView_;
import com.lornelio.music.views.RelationItemView;
import com.lornelio.music.views.RelationItemView_;
import com.lornelio.music.views.SearchTagView;
import com.lornelio.music.views.SearchTagView_;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = SearchResultAdapter.class.getSimpleName();

    private List<ListItemType> items = new ArrayList<>();
    private WeakReference<Context> contextRef;

    public SearchResultAdapter(Context context) {
        super();
        this.contextRef = new WeakReference<Context>(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        switch (viewType) {
            // Type 1 is given to a PhotoTag.
            case 1:

                SearchTagView searchTagView = SearchTagView_.create(contextRef.get());
                holder = new SearchTagHolder(searchTagView);

                break;

            // Type 2 is given to a UserInfo.
            case 2:

                RelationItemView relationItemView = RelationItemView_.create(contextRef.get());
                holder = new UserHolder(relationItemView);

                break;

            // Type 3 is given to a Song.
            case 3:

                CollectItemView collectItemView = CollectItemView_.create(contextRef.get());
                holder = new CollectHolder(collectItemView);

                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Each holder class is created only for the type of one item class, so each cast below
        // matches the item at this position.
        if (holder instanceof SearchTagHolder) {
            ((SearchTagHolder) holder).searchTagView.setData((PhotoTag) items.get(position));
        }

        // Every user row is shown with the Search type, whatever screen uses this adapter.
        if (holder instanceof UserHolder) {
            ((UserHolder) holder).relationItemView.setData((UserInfo) items.get(position), SearchFriendActivity.SearchType.Search);
        }

        if (holder instanceof CollectHolder) {

            CollectHolder collectHolder = (CollectHolder) holder;

            collectHolder.collectItemView.setData((Song) items.get(position));
        }
    }

    public void setItems(List<ListItemType> list) {
        // The list is kept, not copied, so a later addItems call appends into the caller's list.
        this.items = list;
        notifyDataSetChanged();
    }

    public void addItems(List<ListItemType> list){
        this.items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Checks run in order and the first match wins, so an item that is both a PhotoTag and a
        // UserInfo gets type 1.
        ListItemType listItemType = items.get(position);

        if (listItemType instanceof PhotoTag) {
            return 1;
        } else if (listItemType instanceof UserInfo) {
            return 2;
        } else if (listItemType instanceof Song) {
            return 3;
        }

        return 0;
    }

    public class SearchTagHolder extends RecyclerView.ViewHolder {

        public SearchTagView searchTagView;

        public SearchTagHolder(View itemView) {
            super(itemView);
            this.searchTagView = (SearchTagView) itemView;
        }
    }

    public class CollectHolder extends RecyclerView.ViewHolder {

        public CollectItemView collectItemView;

        public CollectHolder(View itemView) {
            super(itemView);
            this.collectItemView = (CollectItemView) itemView;
        }
    }

    public class UserHolder extends RecyclerView.ViewHolder {

        public RelationItemView relationItemView;

        public UserHolder(View itemView) {
            super(itemView);
            this.relationItemView = (RelationItemView) itemView;
        }
    }
}
