/*
 * Shows one video as row 0 and its comments below it, and also takes comment like, reply and
 * delete results to update that list. Every comment index is shifted by one for the header in
 * binding, in the item count and in the change notifications. The video can arrive later than the
 * list: the header row always exists and is left unbound while video is null. The comment callback
 * given through setCommentCallback is handed to every comment view when it is bound.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lornelio.music.views.CommentView;
import com.lornelio.music.views.CommentView_;
import com.lornelio.music.views.VideoFeedView;
import com.lornelio.music.views.VideoFeedView_;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Video detail list: the video as the header row at position 0, then its comments, so comment i
 * is at position i + 1. It is also the comment actions' listener, as FeedAdapter is for photos.
 */
public class VideoDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements CommentActionListener {

    /**
     * Returned only for position 0; every other position gets ITEM_TYPE_COMMENT.
     */
    public final static int ITEM_TYPE_HEADER = 1;
    public final static int ITEM_TYPE_COMMENT = 2;

    /**
     * A weak reference, so the adapter never keeps the context alive; views are built from
     * whatever get() returns.
     */
    private WeakReference<Context> contextRef;

    private CommentSupport.CommentListener commentCallback;

    /**
     * Public and set directly or through setVideo or setHeader; null until the video has loaded.
     */
    public ShareableVideo video = null;

    /**
     * setComments puts the caller's list itself here, so addComments and the comment actions
     * change that same list.
     */
    public List<Comment> comments = new ArrayList<>();

    public VideoDetailAdapter(Context context) {
        this.contextRef = new WeakReference<Context>(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_HEADER) {
            return new VideoHolder(VideoFeedView_.build(contextRef.get()));
        }
        // Every type other than the header gets a comment row.
        return new CommentHolder(CommentView_.build(contextRef.get()));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof VideoHolder) {
            // Nothing is bound until the video has arrived.
            if (video != null) {
                ((VideoHolder) holder).videoView.setData(video, true, false);
            }
        } else {
            CommentView commentView = ((CommentHolder) holder).commentView;
            // Adapter position 1 shows comments.get(0).
            commentView.setData(comments.get(position - 1));
            // The tag holds the adapter position, counted with the header, not the comment's index
            // in the list.
            commentView.setTag(position);
            commentView.setCommentCallback(commentCallback);
        }
    }

    /**
     * The header is the video the comment presenter is bound to (CommentSupport.header).
     */
    public void setHeader(ShareableVideo header) {
        this.video = header;
        // Rebinds only row 0, while setVideo refreshes every row.
        notifyItemChanged(0);
    }

    public void setCommentCallback(CommentSupport.CommentListener commentCallback) {
        this.commentCallback = commentCallback;
    }

    public void setVideo(ShareableVideo video) {
        this.video = video;
        notifyDataSetChanged();
    }

    public void setComments(List<Comment> comments) {
        this.comments = comments;
        notifyDataSetChanged();
    }

    public void addComments(List<Comment> comments) {
        // Appends to the current list, which may be the one passed to setComments.
        this.comments.addAll(comments);
        notifyDataSetChanged();
    }

    @Override
    public void onCommentLike(Comment comment) {
        // indexOf compares with equals, so the liked comment must equal the one in the list; when
        // none does, nothing changes.
        int index = comments.indexOf(comment);
        if (index >= 0) {
            comments.set(index, comment);
            // Comment index 2 is row 3, so the header offset is added here.
            notifyItemChanged(index + 1);
        }
    }

    @Override
    public void onCommentReply(Comment comment) {
        // A reply goes to the top of the comments, which is row 1 just under the header.
        comments.add(0, comment);
        notifyItemInserted(1);
    }

    @Override
    public void onCommentDelete(Comment comment) {
        // Removes only the first comment equal to the given one, then rebinds every row, which
        // also refreshes the position tags.
        comments.remove(comment);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // One more than the comments, so with no comments the list still shows the header row.
        return comments.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? ITEM_TYPE_HEADER : ITEM_TYPE_COMMENT;
    }

    public class VideoHolder extends RecyclerView.ViewHolder {

        public VideoFeedView videoView;

        public VideoHolder(View itemView) {
            super(itemView);
            this.videoView = (VideoFeedView) itemView;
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
