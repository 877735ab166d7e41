/*
 * Shows one photo feed as a header row followed by its comments. Adapter position 0 is the header,
 * built from feedOwner, and positions from 1 onward map to items at position minus one, so
 * getItemCount is the comment count plus one. The like, reply and delete callbacks edit the
 * comment list in place and notify the RecyclerView. setCommentCallback stores a listener that is
 * handed to each comment view when it is bound.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lornelio.music.views.CommentView;
import com.lornelio.music.views.CommentView_;
import com.lornelio.music.views.PhotoFeedView;
import com.lornelio.music.views.PhotoFeedView_;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class FeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements CommentActionListener {

    /**
     * These are the view type numbers that getItemViewType returns and onCreateViewHolder switches
     * on.
     */
    public final static int ITEM_TYPE_HEADER = 1;
    public final static int ITEM_TYPE_COMMENT = 2;

    private WeakReference<Context> contextRef;

    private CommentSupport.CommentListener commentCallback;

    /**
     * Null until setFeedOwner is called; it is passed to the header view as is.
     */
    public ShareablePhoto feedOwner = null;

    public List<Comment> items = new ArrayList<>();

    public FeedAdapter(Context context){
        super();
        this.contextRef = new WeakReference<Context>(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        switch (viewType){
            case ITEM_TYPE_HEADER:

                PhotoFeedView photoFeedView = PhotoFeedView_.create(contextRef.get());
                holder = new PhotoFeedHolder(photoFeedView);

                break;

            case ITEM_TYPE_COMMENT:

                CommentView commentView = CommentView_.build(contextRef.get());
                holder = new CommentHolder(commentView);

                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof PhotoFeedHolder){

            PhotoFeedView photoFeedView = ((PhotoFeedHolder) holder).photoFeedView;
            // The header is rebound from feedOwner on every bind, with fixed flag arguments.
            photoFeedView.setData(this.feedOwner, true, false);

        }

        if (holder instanceof CommentHolder){

            CommentView commentView = ((CommentHolder)holder).commentView;
            // Subtract one to skip the header, so adapter position 3 reads items.get(2).
            Comment comment = items.get(position - 1);
            commentView.setData(comment);
            // The tag holds the adapter position, header included, so the first comment is tagged
            // 1.
            commentView.setTag(position);
            commentView.setCommentCallback(commentCallback);

        }
    }

    public void setFeedOwner(ShareablePhoto shareablePhoto){

        this.feedOwner = shareablePhoto;
        notifyDataSetChanged();

    }

    @Override
    public void onCommentLike(Comment comment) {
        // indexOf depends on Comment equality. When a match is found, the stored element is
        // replaced by the passed instance so later binds read it. When none is found the list is
        // left as it was, but every row is still redrawn.
        int index = items.indexOf(comment);
        if (index >= 0) items.set(index, comment);
        notifyDataSetChanged();
    }

    @Override
    public void onCommentReply(Comment comment) {

        // A reply goes to list index 0, which is adapter position 1 just below the header, so
        // notifyItemInserted is given 1 and not 0.
        items.add(0, comment);
        notifyItemInserted(1);
    }

    @Override
    public void onCommentDelete(Comment comment) {
        // remove(Object) drops only the first equal comment and does nothing if none matches;
        // every row is redrawn either way.
        items.remove(comment);
        notifyDataSetChanged();
    }

    public void setItems(List<Comment> items){
        this.items = items;
        notifyDataSetChanged();
    }

    public void addItems(List<Comment> items){
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public boolean isHeaderPosition(int position){
        return position == 0;
    }

    @Override
    public int getItemCount() {
        // Plus one for the header, so an empty comment list still gives one row.
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position)){
            return ITEM_TYPE_HEADER;
        }

        return ITEM_TYPE_COMMENT;
    }

    public void setCommentCallback(CommentSupport.CommentListener commentCallback){
        this.commentCallback = commentCallback;
    }

    public class PhotoFeedHolder extends RecyclerView.ViewHolder {

        public PhotoFeedView photoFeedView;

        public PhotoFeedHolder(View itemView) {
            super(itemView);
            this.photoFeedView = (PhotoFeedView) itemView;
        }
    }

    public class CommentHolder extends RecyclerView.ViewHolder {

        public CommentView commentView;

        public CommentHolder(View itemView) {
            super(itemView);
            this.commentView = (CommentView) itemView;
        }
    }
}
