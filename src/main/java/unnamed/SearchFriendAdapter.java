/*
 * Shows users found by a friend search, one relation item view per row. The RecyclerView callbacks
 * hand off to createHolder and bindHolder, and binding passes both the user at that position and
 * the current searchType. addUsers appends and setUsers replaces the list, and both redraw all
 * rows, while setSearchType only stores the value.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lornelio.music.activities.SearchFriendActivity;
import com.lornelio.music.views.RelationItemView;
import com.lornelio.music.views.RelationItemView_;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SearchFriendAdapter extends RecyclerView.Adapter {

    /**
     * Null until setSearchType is called; it is handed to each row as is.
     */
    public SearchFriendActivity.SearchType searchType;

    private List<UserInfo> users = new ArrayList<>();
    private WeakReference<Context> contextRef;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((RelationHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public SearchFriendAdapter(Context context){
        this.contextRef = new WeakReference<Context>(context);
    }

    public RelationHolder createHolder(ViewGroup parent, int viewType){
        // parent and viewType are ignored, so there is one kind of row.
        RelationItemView relationItemView = RelationItemView_.create(contextRef.get());
        return new RelationHolder(relationItemView);
    }

    public void bindHolder(RelationHolder holder, int position){
        RelationItemView relationItemView = holder.relationView;
        // The current search type is passed at bind time. After setSearchType, a row picks up the
        // change only when it is rebound.
        relationItemView.setData(users.get(position), searchType);
    }

    public void setSearchType(SearchFriendActivity.SearchType searchType) {
        this.searchType = searchType;
    }

    public void addUsers(List<UserInfo> users){
        // Appends in place; after setUsers, this adds into the list the caller passed.
        this.users.addAll(users);
        notifyDataSetChanged();
    }

    public void setUsers(List<UserInfo> users){
        // The list is kept, not copied.
        this.users = users;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    public class RelationHolder extends RecyclerView.ViewHolder {

        public RelationItemView relationView;

        public RelationHolder(View itemView) {
            super(itemView);
            this.relationView = (RelationItemView) itemView;
        }
    }
}
