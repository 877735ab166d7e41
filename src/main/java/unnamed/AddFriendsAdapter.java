/*
 * Feeds a RecyclerView with one header row followed by one row per friend response.
 * getItemViewType marks position 0 as type 1 and every later position as type 2, and
 * onCreateViewHolder builds the matching view from the weakly held Context. onBindViewHolder hands
 * each friend row its data at an index shifted down by one. setFriends swaps the whole list and
 * triggers a full rebind, so no per-item change events are ever sent.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lornelio.music.views.AddFriendsHeaderView;
import com.lornelio.music.views.AddFriendsHeaderView_;
import com.lornelio.music.views.AddFriendsView;
import com.lornelio.music.views.AddFriendsView_;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class AddFriendsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<SongListResponse> friends = new ArrayList<>();
    public UserInfo currentUser = null;

    /**
     * Held weakly so the adapter does not keep the Context alive; views are built with whatever
     * get() returns at creation time, which is null once the Context has been collected.
     */
    private WeakReference<Context> contextRef;

    public AddFriendsAdapter(Context context) {
        contextRef = new WeakReference<>(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder vh = null;
        // The cases must agree with getItemViewType: 1 for the header, 2 for friend rows; any
        // other type yields a null holder.
        switch (viewType) {
            case 1: //header
                vh = new AddFriendsHeaderViewHolder(AddFriendsHeaderView_.build(contextRef.get()));
                break;
            case 2: // friend view
                vh = new AddFriendsViewHolder(AddFriendsView_.build(contextRef.get()));
                break;
            default:
                break;
        }

        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int pos) {
        // The header gets no data from this adapter and is left as built.
        if (viewHolder instanceof AddFriendsHeaderViewHolder) {
        }

        if (viewHolder instanceof AddFriendsViewHolder) {
            // position 0 is the header, so friends start one row later
            ((AddFriendsViewHolder) viewHolder).friendsView.setData(this.friends.get(pos - 1));
        }
    }

    /**
     * The list is kept by reference, not copied, and notifyDataSetChanged rebinds every visible
     * row, header included.
     */
    public void setFriends(List<SongListResponse> friends) {
        this.friends = friends;
        notifyDataSetChanged();
    }

    public boolean isHeaderPosition(int pos) {
        return pos == 0;
    }

    @Override
    public int getItemCount() {
        // One extra slot for the header, so an empty list still shows one row; with 3 friends the
        // count is 4 and position 3 binds friends.get(2).
        return this.friends.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return isHeaderPosition(position) ? 1 : 2;
    }

    public class AddFriendsViewHolder extends RecyclerView.ViewHolder {
        public AddFriendsView friendsView;

        public AddFriendsViewHolder(View itemView) {
            super(itemView);

            this.friendsView = (AddFriendsView) itemView;
        }
    }

    public class AddFriendsHeaderViewHolder extends RecyclerView.ViewHolder {
        public AddFriendsHeaderView headerView;

        public AddFriendsHeaderViewHolder(View itemView) {
            super(itemView);

            this.headerView = (AddFriendsHeaderView) itemView;
        }
    }
}
