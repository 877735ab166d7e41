/*
 * RecyclerView adapter for a playlist: one header row followed by song rows. Position 0 alone is
 * the header type, and the item count is the song count plus one. Holders wrap views built from
 * the weakly held context. setSongs, addSongs and setPlayList change the data and call
 * notifyDataSetChanged. setListener only stores the listener, which bind later passes to the
 * header and to every song row. getItems exposes the same list that backs the rows.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lornelio.music.fragments.BaseSongListFragment;
import com.lornelio.music.models.PlayList;
import com.lornelio.music.models.Song;
import com.lornelio.music.views.PlayListHeaderView;
import com.lornelio.music.views.PlayListHeaderView_;
import com.lornelio.music.views.SongFeedView;
import com.lornelio.music.views.SongFeedView_;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Playlist screen. The header at position 0 shows playList, and songs fill positions 1 and up.
 */
public class PlayListDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
    implements SongListContract {

    private static final String TAG = PlayListDetailAdapter.class.getSimpleName();

    /**
     * getItemViewType returns only these two values, and onCreateViewHolder switches on them.
     */
    public final static int ITEM_TYPE_HEADER = 1;
    public final static int ITEM_TYPE_SONG = 2;

    /**
     * The context is read each time a holder is built, not once at construction.
     */
    private WeakReference<Context> contextRef;

    private BaseSongListFragment.SongListListener songPlayerListener;

    /**
     * Null until setPlayList is called; the header is bound with whatever value it holds at that
     * moment.
     */
    public PlayList playList;
    /**
     * Each entry is cast to Song at bind time, so each must be a Song or binding throws
     * ClassCastException.
     */
    public List<ShareableItem> songs = new ArrayList<>();

    public PlayListDetailAdapter(Context context) {
        super();
        this.contextRef = new WeakReference<Context>(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any view type other than the two constants, which getItemViewType never
        // produces.
        RecyclerView.ViewHolder holder = null;

        switch (viewType){
            case ITEM_TYPE_HEADER:

                PlayListHeaderView playListHeaderView = PlayListHeaderView_.build(contextRef.get());
                holder = new PlayListHeaderHolder(playListHeaderView);

                break;

            case ITEM_TYPE_SONG:

                SongFeedView songFeedView = SongFeedView_.build(contextRef.get());
                holder = new SongHolder(songFeedView);

                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header binds playList, null until setPlayList, and gets the same listener as the
        // song rows.
        if (holder instanceof PlayListHeaderHolder){
            ((PlayListHeaderHolder) holder).playListHeaderView.setData(playList);
            ((PlayListHeaderHolder) holder).playListHeaderView.setSongPlayerListener(songPlayerListener);
        }

        if (holder instanceof SongHolder){

            SongFeedView songFeedView = ((SongHolder)holder).songFeedView;
            // Subtract one for the header: position 1 maps to songs index 0.
            songFeedView.setData((Song)songs.get(position - 1));
            // The tag is the index into songs, not the adapter position. Position 1 is tagged 0,
            // unlike FeedAdapter, which tags the position.
            songFeedView.setTag(position - 1);
            // The listener is read at bind time, so after setListener the change reaches a row
            // only when it is rebound.
            songFeedView.setSongPlayerListener(songPlayerListener );
        }
    }

    public void setSongs(List<ShareableItem> items){
        // Keeps the caller's list without a copy. addSongs later appends into it.
        this.songs = items;
        notifyDataSetChanged();
    }

    public void setPlayList(PlayList playList){
        // notifyDataSetChanged rebinds every row, not just the header.
        this.playList = playList;
        notifyDataSetChanged();
    }

    public void addSongs(List<ShareableItem> items){
        // Appends to whatever list setSongs stored, which may be the caller's own list, and that
        // list must accept additions; the default ArrayList does.
        this.songs.addAll(items);
        notifyDataSetChanged();
    }

    public boolean isHeaderPosition(int position){
        // Only position 0 is the header, whatever the size of songs.
        return position == 0;
    }

    @Override
    public int getItemCount() {
        // Plus one for the header, so an empty playlist still shows the header.
        return songs.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With three songs, getItemCount is 4: position 0 is the header and positions 1 to 3 are
        // songs at indexes 0 to 2.
        if (isHeaderPosition(position))
            return ITEM_TYPE_HEADER;

        return ITEM_TYPE_SONG;
    }

    @Override
    public List<ShareableItem> getItems() {
        // Returns the live list, so changes made through it show on the next notify.
        return songs;
    }

    @Override
    public void setListener(BaseSongListFragment.SongListListener listener) {
        // No notify call here.
        this.songPlayerListener = listener;
    }

    public class PlayListHeaderHolder extends RecyclerView.ViewHolder {

        public PlayListHeaderView playListHeaderView;

        public PlayListHeaderHolder(View itemView) {
            super(itemView);
            // The cast holds because onCreateViewHolder only builds this holder around a
            // PlayListHeaderView.
            this.playListHeaderView = (PlayListHeaderView) itemView;
        }
    }

    public class SongHolder extends RecyclerView.ViewHolder {

        public SongFeedView songFeedView;

        public SongHolder(View itemView) {
            super(itemView);
            // The cast holds because onCreateViewHolder only builds this holder around a
            // SongFeedView.
            this.songFeedView = (SongFeedView) itemView;
        }
    }
}
