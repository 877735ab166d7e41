package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lornelio.music.fragments.BaseSongListFragment;
import com.lornelio.music.models.Song;
import com.lornelio.music.views.CommentView;
import com.lornelio.music.views.CommentView_;
import com.lornelio.music.views.SongFeedView;
import com.lornelio.music.views.SongFeedView_;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Song Detail Adapter
 *
 */
public class SongDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements SongListContract, CommentActionListener {

    private static final String TAG = SongDetailAdapter.class.getSimpleName();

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
     * Constructor
     * @param context Context Instance
     */
    public SongDetailAdapter(Context context) {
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

        // Type 1 is the song header at position 0, and type 2 is a comment row.
        RecyclerView.ViewHolder holder = null;
        switch (i) {
            case 1:
                holder = new SongHeaderViewHolder(SongFeedView_.build(contextRef.get()));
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

        if (holder instanceof SongHeaderViewHolder) {
            SongFeedView view = ((SongHeaderViewHolder)holder).songView;
            // The header always binds the current song with true, false, even before setSong has
            // been called.
            view.setData(song, true, false);
            view.setSongPlayerListener(songPlayerListener);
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
     * CommentSupport Action Interface Method - on like
     * @param comment Comment
     */
    @Override
    public void onCommentLike(Comment comment) {
        // A like updates the matching comment in place.
        int index = comments.indexOf(comment);
        if (index >= 0) {
            comments.set(index, comment);
        }
        notifyDataSetChanged();
    }

    /**
     * CommentSupport Action Interface Method - on reply
     * @param comment Comment
     */
    @Override
    public void onCommentReply(Comment comment) {
        // A reply goes to the head of the list and shows first below the header.
        comments.add(0, comment);
        notifyDataSetChanged();
    }

    /**
     * CommentSupport Action Interface Method - on delete
     * @param comment Comment
     */
    @Override
    public void onCommentDelete(Comment comment) {
        // Removes the first comment equal to the argument. If none matches, the list is unchanged
        // but notifyDataSetChanged() still runs.
        comments.remove(comment);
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
     * Add Comments
     * @param list List of Comments
     */
    public void addComments(List<Comment> list) {
        comments.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Is HEADER Position
     * @param position int
     * @return Option Boolean
     */
    public boolean isHeaderPosition(int position) {
        // Only position 0 is the header, matching type 1 in getItemViewType.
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
        // Builds a new one-element list holding only the song, even when song is null. Comments
        // are not included, and changes to the returned list do not reach the adapter.
        List<ShareableItem> list = new ArrayList<>();
        list.add(song);
        return list;
    }

    @Override
    public void setListener(BaseSongListFragment.SongListListener listener) {
        songPlayerListener = listener;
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

    /**
     * View Holder for Song Header View
     */
    public class SongHeaderViewHolder extends RecyclerView.ViewHolder {

        /**
         * Song View
         */
        public SongFeedView songView;

        /**
         * Constructor
         * @param view View
         */
        public SongHeaderViewHolder(View view) {
            super(view);
            songView = (SongFeedView) view;
        }
    }

    public void setCommentCallback(CommentSupport.CommentListener commentCallback) {
        this.commentCallback = commentCallback;
    }
}
