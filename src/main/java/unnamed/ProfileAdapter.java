/*
 * Shows a user profile as a header row followed by that user's items. Position 0 is the header,
 * bound with profile and the current item count, and positions from 1 onward map to items at
 * position minus one. setProfile, setItems and addItems change the data and redraw everything.
 * removeItemById removes one item and notifies only that row. setOnItemClickListener stores a
 * listener that is handed to each item view when it is bound.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lornelio.music.fragments.ProfileFragment;
import com.lornelio.music.views.ProfileHeaderView;
import com.lornelio.music.views.ProfileHeaderView_;
import com.lornelio.music.views.ProfilePhotoItemView;
import com.lornelio.music.views.ProfilePhotoItemView_;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ProfileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final static int ITEM_TYPE_HEADER = 1;
    /**
     * getItemViewType returns only 1 and 3, and these are the two cases onCreateViewHolder builds.
     */
    public final static int ITEM_TYPE_PHOTO = 3;
    private WeakReference<Context> contextRef;
    private ProfileFragment.UserClickListener onItemClickListener;
    public List<ShareableItem> items = new ArrayList<>();
    /**
     * Null until setProfile is called; it is passed to the header as is.
     */
    public UserInfo profile = null;

    public ProfileAdapter(Context context){
        super();
        this.contextRef = new WeakReference<Context>(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        switch (viewType){
            case ITEM_TYPE_HEADER:

                ProfileHeaderView profileHeaderView = ProfileHeaderView_.build(contextRef.get());
                holder = new ProfileHeaderHolder(profileHeaderView);

                break;

            case ITEM_TYPE_PHOTO:

                ProfilePhotoItemView photoItemView = ProfilePhotoItemView_.create(contextRef.get());
                holder = new PhotoHolder(photoItemView);

                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ProfileHeaderHolder){
            ProfileHeaderHolder summaryHolder = (ProfileHeaderHolder) holder;
            // The header gets the current item count, so with 12 items it receives 12. A new count
            // shows only when the header is rebound.
            summaryHolder.headerView.setData(profile, items.size());
        }

        if (holder instanceof PhotoHolder){
            PhotoHolder photoHolder = (PhotoHolder) holder;
            // Subtract one to skip the header, so position 1 reads items.get(0).
            photoHolder.photoItemView.setData(items.get(position - 1));
            photoHolder.photoItemView.setOnItemClickListener(onItemClickListener);
        }
    }

    public void setProfile(UserInfo user){
        this.profile = user;
        notifyDataSetChanged();
    }

    public void setItems(List<ShareableItem> items){
        // The list is kept, not copied, so addItems and removeItemById later change the caller's
        // list.
        this.items = items;
        notifyDataSetChanged();
    }

    public void addItems(List<ShareableItem> items){
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Returns the live backing list.
     */
    public List<ShareableItem> getItems(){
        return this.items;
    }

    public boolean isHeaderPosition(int position){
        return position == 0;
    }

    @Override
    public int getItemCount() {
        // Plus one for the header, so an empty profile still shows one row.
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position))
            return ITEM_TYPE_HEADER;
        return ITEM_TYPE_PHOTO;
    }

    public void removeItemById(long id){
        // A linear scan by id that stops at the first match, so only one item is removed even if
        // several share the id.
        for (int i = 0; i < items.size(); i++){
            if (items.get(i).id == id){
                items.remove(items.get(i));
                // The adapter position is the list index plus one because of the header, so index
                // 0 is row 1.
                notifyItemRemoved(i + 1);
                break;
            }
        }
    }

    public void setOnItemClickListener(ProfileFragment.UserClickListener listener){
        this.onItemClickListener = listener;
    }

    public class PhotoHolder extends RecyclerView.ViewHolder {
        public ProfilePhotoItemView photoItemView;

        public PhotoHolder(View itemView) {
            super(itemView);
            this.photoItemView = (ProfilePhotoItemView) itemView;
        }
    }

    public class ProfileHeaderHolder extends RecyclerView.ViewHolder {

        public ProfileHeaderView headerView;

        public ProfileHeaderHolder(View itemView) {
            super(itemView);
            this.headerView = (ProfileHeaderView) itemView;
        }
    }
}
