/*
 * Callbacks for like, reply and delete actions on one comment.
 */
package unnamed;

public interface CommentActionListener {
    void onCommentLike(Comment comment);
    void onCommentReply(Comment comment);
    void onCommentDelete(Comment comment);
}
