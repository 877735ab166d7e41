package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lornelio.music.EnjoyApplication;
import com.lornelio.music.fragments.BaseSongListFragment;
import com.lornelio.music.models.Song;
import com.lornelio.music.views.CommentView;
import com.lornelio.music.views.CommentView_;
import com.lornelio.music.views.FullSongHeaderView;
import com.lornelio.music.views.FullSongHeaderView_;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Full Song Detail Adapter
 *
 */
public class FullSongAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements SongListContract, CommentActionListener {

    private static final String TAG = FullSongAdapter.class.getSimpleName();

    /**
     * Context Reference
     */
    private WeakReference<Context> contextRef;

    /**
     * Data Items
     */
    public List<Comment> comments = new ArrayList<Comment>();

    /**
     * Song
     */
    public Song song = null;

    /**
     * Listener for Song List Callback
     */
    private BaseSongListFragment.SongListListener songPlayerListener;

    private CommentSupport.CommentListener commentCallback;

    /**
     * Keeps the most recently bound header, so that releaseHeader can stop its progress updates
     * after binding is over.
     */
    private FullSongHeaderView headerView;

    /**
     * Constructor
     * @param context Context Instance
     */
    public FullSongAdapter(Context context) {
        contextRef = new WeakReference<>(context);
    }

    /**
     * On Create View Holder
     * @param viewGroup View Group
     * @param i View Type
     * @return New View Holder
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        RecyclerView.ViewHolder holder = null;
        switch (i) {
            case 1:
                // Type 1 is the header at position 0, and type 2 is a comment row.
                holder = new HeaderViewHolder(FullSongHeaderView_.create(contextRef.get()));
                break;
            case 2:
                holder = new CommentViewHolder(CommentView_.build(contextRef.get()));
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

        if (holder instanceof HeaderViewHolder) {
            // Each bind replaces the stored header, so releaseHeader only reaches the last one
            // bound.
            headerView = ((HeaderViewHolder)holder).headerView;
            headerView.setData(song);
            headerView.setSongPlayerListener(songPlayerListener);
        }

        if (holder instanceof CommentViewHolder) {
            CommentView view = ((CommentViewHolder)holder).commentView;
            // Position 0 is the header, so comment rows are offset by one: position 1 shows
            // comments.get(0).
            view.setData(comments.get(i - 1));
            // The tag is the adapter position, not the comment index, so comments.get(0) is tagged
            // 1.
            view.setTag(i);
            view.setCommentCallback(commentCallback);
        }

    }

    /**
     * Set Song
     * @param data Song
     */
    public void setSong(Song data) {
        this.song = data;
        notifyDataSetChanged();
    }

    /**
     * Update Play State
     * @param current Current Song
     * @param state Play State
     */
    public void updatePlayState(Song current, Song.PlayStatus state) {
        // Only acts when a song is loaded and the preview mode is song. Otherwise nothing changes
        // and notifyDataSetChanged() is not called.
        if (song != null && EnjoyApplication.previewMode == SongPlayer.PreviewMode.song) {
            // current must not be null here, because its songId is read. When the ids match, this
            // song copies the progress and takes the new state. Any other song playing resets this
            // one to progress 0 and pause.
            if (current.songId == song.songId) {
                song.progress = current.progress;
                song.playStatus = state;
            } else {
                song.progress = 0f;
                song.playStatus = Song.PlayStatus.pause;
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Add Comments
     * @param list List of Comments
     */
    public void addComments(List<Comment> list) {
        comments.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * CommentSupport Action Interface Method - on like
     * @param data Comment
     */
    @Override
    public void onCommentLike(Comment data) {
        // A like replaces the equal comment in the list, or appends it if none is shown.
        int index = comments.indexOf(data);
        if (index >= 0) {
            comments.set(index, data);
        } else {
            comments.add(data);
        }
        notifyDataSetChanged();
    }

    /**
     * CommentSupport Action Interface Method - on reply
     * @param data Comment
     */
    @Override
    public void onCommentReply(Comment data) {
        // A reply goes to the head of the list and shows first below the header.
        comments.add(0, data);
        notifyDataSetChanged();
    }

    /**
     * Set Comments
     * @param list List of Comments
     */
    public void setComments(List<Comment> list) {
        // The list is stored as is, so addComments and the comment actions modify the caller's
        // list.
        comments = list;
        notifyDataSetChanged();
    }

    /**
     * CommentSupport Action Interface Method - on delete
     * @param data Comment
     */
    @Override
    public void onCommentDelete(Comment data) {
        // Removes the first comment equal to the argument. If none matches, the list is unchanged
        // but notifyDataSetChanged() still runs.
        comments.remove(data);
        notifyDataSetChanged();
    }

    /**
     * Release header
     */
    public void releaseHeader() {
        // Does nothing if no header has been bound yet.
        if (headerView != null) {
            headerView.stopProgressUpdates();
        }
    }


    /**
     * Is HEADER Position
     * @param position int
     * @return Option Boolean
     */
    public boolean isHeaderPosition(int position) {
        return position == 0;
    }

    /**
     * Get Item Count
     * @return Item Count
     */
    @Override
    public int getItemCount() {
        // The header row is always counted, so with no comments there is still one row.
        return comments.size() + 1;
    }

    /**
     * Get Item View Type
     * @param position View Position
     * @return View Type
     */
    @Override
    public int getItemViewType(int position) {

        int viewType = 2;
        if (position == 0) {
            viewType = 1;
        }
        return viewType;
    }

    @Override
    public List<ShareableItem> getItems() {
        // Builds a new one-element list holding only the song, even when song is null. Changes to
        // it do not reach the adapter.
        List<ShareableItem> list = new ArrayList<>();
        list.add(song);
        return list;
    }

    @Override
    public void setListener(BaseSongListFragment.SongListListener songPlayerListener) {
        this.songPlayerListener = songPlayerListener;
    }

    /**
     * View Holder for Header view
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        /**
         * Header View
         */
        public FullSongHeaderView headerView;

        /**
         * Constructor
         * @param view View
         */
        public HeaderViewHolder(View view) {
            super(view);
            headerView = (FullSongHeaderView) view;
        }
    }

    /**
     * View Holder for Comment View
     */
    public class CommentViewHolder extends RecyclerView.ViewHolder {

        /**
         * Comment Detail View
         */
        public CommentView commentView;

        /**
         * Constructor
         * @param view View
         */
        public CommentViewHolder(View view) {
            super(view);
            commentView = (CommentView) view;
        }
    }

    public void setCommentCallback(CommentSupport.CommentListener commentCallback) {
        this.commentCallback = commentCallback;
    }
}
