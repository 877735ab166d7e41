/*
 * The private constructor means Follow only groups FollowListener and cannot be instantiated from
 * outside.
 */
package unnamed;

/**
 * Outcome of a follow, unfollow, collect or uncollect request.
 */
public final class Follow {

    private Follow() {
    }

    public interface FollowListener {
        void onSuccess();

        void onFailure();
    }
}
