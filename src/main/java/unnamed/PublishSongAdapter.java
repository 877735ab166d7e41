/*
 * Shows songs to publish, one search song view per row, with a single view type. setSongs swaps in
 * a new list and redraws every row, and binding reads the song at the row's position.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lornelio.music.models.PublishSong;
import com.lornelio.music.views.SearchSongView;
import com.lornelio.music.views.SearchSongView_;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class PublishSongAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = PublishSongAdapter.class.getSimpleName();

    private List<PublishSong> songs = new ArrayList<>();

    private WeakReference<Context> contextRef;

    public PublishSongAdapter(Context context) {
        super();
        this.contextRef = new WeakReference<Context>(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // viewType is ignored because every row uses the same view. contextRef.get() returns null
        // once the context has been collected.
        SearchSongView searchSongView = SearchSongView_.create(contextRef.get());
        RecyclerView.ViewHolder holder = new SearchSongHolder(searchSongView);

        return holder;
    }

    /**
     * onCreateViewHolder builds only SearchSongHolder, so the cast in this method matches every
     * holder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ((SearchSongHolder) holder).searchSongView.setData(songs.get(position));
    }

    public void setSongs(List<PublishSong> list) {
        // The list is kept as given, not copied.
        this.songs = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    public class SearchSongHolder extends RecyclerView.ViewHolder {

        public SearchSongView searchSongView;

        public SearchSongHolder(View itemView) {
            super(itemView);
            this.searchSongView = (SearchSongView) itemView;
        }
    }
}
